package com.almefen.changer.neight.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.almefen.changer.neight.R;

/**
 * The privacy dialog of the first run: agree is remembered, so later runs skip it.
 */
public class PrivacyDialog {
    private static final String KEY_AGREED = "privacy_agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * @return true when the dialog is shown (not agreed yet), false when the user agreed before
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        String appName = activity.getString(R.string.app_name);
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用" + appName + "！请阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onNegtiveClick())
                .show();
        return true;
    }
}
