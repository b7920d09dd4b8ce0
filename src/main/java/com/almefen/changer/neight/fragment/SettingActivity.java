/*
 * Settings screen as an activity. It shows a titled top bar whose back button finishes the
 * activity. Taps on three rows go to the feedback screen or to PrivacyActivity.showRule with one
 * of two rule constants.
 */
package com.almefen.changer.neight.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.activity.FeedbackActivity;
import com.almefen.changer.neight.activity.PrivacyActivity;
import com.almefen.changer.neight.ad.AdActivity;

public class SettingActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        // The back button only finishes this activity; no result is set.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * layoutPrivacy opens the privacy policy and policy opens the user agreement.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // Only the three ids in the annotation reach this method through the binding, and an id
        // not in the switch does nothing.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowPolicy);
                break;
            case R.id.policy:
                PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowUserAgreement);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
