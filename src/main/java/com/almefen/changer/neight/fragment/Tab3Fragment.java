/*
 * Shows the videos from VideoModel.getVideos in a vertical list. A tap stores the chosen model and
 * calls showVideoAd. The fragmentAdClose override plays the stored model with
 * SimplePlayer.playVideo and then clears it.
 */
package com.almefen.changer.neight.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.activity.SimplePlayer;
import com.almefen.changer.neight.ad.AdFragment;
import com.almefen.changer.neight.adapter.VideoAdapter;
import com.almefen.changer.neight.entity.VideoModel;

public class Tab3Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list;
    private VideoAdapter adapter1;
    private VideoModel model;
    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {

        topBar.setTitle("恶搞视频");
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the video list once, when the view is built.
        adapter1 = new VideoAdapter(VideoModel.getVideos());
        list.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored in a field because playback happens later, in fragmentAdClose, not here.
                model = adapter1.getItem(position);
                showVideoAd();
            }
        });
    }

    @Override
    protected void fragmentAdClose() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // A null model, as when no item was tapped since the last run, plays nothing.
                if (model != null) {
                    SimplePlayer.playVideo(mContext, model.title, model.url);
                }
                // Clearing after each run means one tap leads to at most one playback.
                model = null;
            }
        });
    }
}
