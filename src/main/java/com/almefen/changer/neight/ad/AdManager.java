package com.almefen.changer.neight.ad;

import android.app.Activity;

/**
 * Stand-in for the ad network: it shows no ad, and a video ad closes at once, so its close
 * action runs straight away.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private Runnable onClose;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        return this;
    }

    public AdManager setOnClose(Runnable onClose) {
        this.onClose = onClose;
        return this;
    }

    /**
     * Shows nothing: the ad closes at once and the close action, if any, runs.
     */
    public void loadFullVideoAd(boolean reward) {
        Runnable close = onClose;
        onClose = null;
        if (close != null) {
            close.run();
        }
    }
}
