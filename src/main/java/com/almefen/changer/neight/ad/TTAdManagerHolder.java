/*
 * Stores one boolean under "notice" in the private "ad" preferences file. Reads return true until
 * updateNotice writes a value, and apply() commits the write in the background.
 */
package com.almefen.changer.neight.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.almefen.changer.neight.App;

/**
 * The personalised-recommendation switch, kept across restarts.
 */
public class TTAdManagerHolder {
    private static final String KEY_NOTICE = "notice";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static boolean getNoticeState() {
        return prefs().getBoolean(KEY_NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        prefs().edit().putBoolean(KEY_NOTICE, open).apply();
    }
}
