package com.almefen.changer.neight.ad;

/**
 * Ad switches read by the screens.
 */
public class AdConfig {
    public static String UmengId = "";
    public static boolean adDisable = false;
    /**
     * 2 also shows a full-screen video on the main screen.
     */
    public static int vacation = 0;
}
