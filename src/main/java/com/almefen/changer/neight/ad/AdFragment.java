package com.almefen.changer.neight.ad;

import com.almefen.changer.neight.base.BaseFragment;

/**
 * A page that can show a video ad; fragmentAdClose() runs when the ad closes.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showVideoAd() {
        AdManager.getInstance().setActivity(getActivity()).setOnClose(this::fragmentAdClose).loadFullVideoAd(false);
    }

    protected void fragmentAdClose() {
    }
}
