/*
 * Plays one video whose source string and title arrive as intent extras written by playVideo,
 * under a top bar with a back button and two ad banners. The back key first leaves full screen
 * before doing the normal back action, and the shared player manager is released when the activity
 * is destroyed.
 */
package com.almefen.changer.neight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.ad.AdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    /**
     * rawId is a String that is passed unchanged to the player's setUp, despite the name.
     */
    public static void playVideo(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener((view) -> {
            finish();
        });
        videoPlayer.setPlayerType(222);
        // The source is set before the controller is attached and playback starts; start comes
        // last so the controller is in place when playback begins.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
        // banner_view2 is found by id here rather than bound, so it is looked up only after the
        // layout is set.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.banner_view2));
    }

    @BindView(R.id.banner_view)
    ViewGroup bannerView;

    @Override
    protected void onDestroy() {
        // The global player manager is released before super.onDestroy, so the video stops along
        // with this screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // The null check covers a back press before binding. In full screen, the first back press
        // only restores the normal view, and a second one leaves.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_play;
    }
}
