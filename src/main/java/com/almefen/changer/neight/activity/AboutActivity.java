/*
 * About screen. It sets the top bar title, adds a back button that finishes the activity, and
 * shows the version as V plus BuildConfig.VERSION_NAME, giving "V1.1" for version name 1.1.
 */
package com.almefen.changer.neight.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.BuildConfig;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.ad.AdActivity;

public class AboutActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_right_image).setOnClickListener(v -> finish());
        version.setText("V" + BuildConfig.VERSION_NAME);
    }
}
