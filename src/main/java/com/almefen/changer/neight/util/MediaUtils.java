package com.almefen.changer.neight.util;

public class MediaUtils {

    /**
     * A time in milliseconds as "mm:ss", e.g. 65000 -> "01:05".
     */
    public static String formatTime(int ms) {
        return StringUtils.getShowTimeByDuration(ms / 1000);
    }
}
