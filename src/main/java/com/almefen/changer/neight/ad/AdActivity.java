package com.almefen.changer.neight.ad;

import android.view.ViewGroup;

import com.almefen.changer.neight.base.BaseActivity;

/**
 * A screen that may show banners; the stand-in ad network has none, so they stay empty.
 */
public abstract class AdActivity extends BaseActivity {

    public void showSecondPageAd_TwoBanner(ViewGroup banner1, ViewGroup banner2) {
        if (AdConfig.adDisable) return;
        if (banner1 != null) banner1.removeAllViews();
        if (banner2 != null) banner2.removeAllViews();
    }
}
