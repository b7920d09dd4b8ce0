package com.almefen.changer.neight.activity;

import android.content.Intent;

import com.almefen.changer.neight.MainActivity;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.ad.AdActivity;
import com.almefen.changer.neight.ad.AdManager;

/**
 * Splash screen: its splash ad comes from the stand-in ad network, which closes at once, so the
 * main screen opens.
 */
public class LauncherActivity extends AdActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        AdManager.getInstance().setActivity(this).setOnClose(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }).loadFullVideoAd(false);
    }
}
