package com.almefen.changer.neight.util;

import java.util.Locale;

public class StringUtils {

    /**
     * A duration in seconds as "mm:ss", e.g. 65 -> "01:05".
     */
    public static String getShowTimeByDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
