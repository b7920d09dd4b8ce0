/*
 * Shows a three-column grid of the images returned by MemeModel.getDatas5(), with a back button
 * and a fixed title. Tapping a cell opens a full-screen preview of the same list, starting at the
 * tapped position, with close and download buttons.
 */
package com.almefen.changer.neight.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.ad.AdActivity;
import com.almefen.changer.neight.adapter.WallPaperAdapter;
import com.almefen.changer.neight.decoration.GridSpaceItemDecoration;
import com.almefen.changer.neight.entity.MemeModel;

public class ShareActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private WallPaperAdapter adapter2;

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener((view) -> {
            finish();
        });
        list1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The same 10 dp is used for both spacing arguments, converted to pixels for the current
        // screen density; the span count of 3 must match the layout manager.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 10),
                QMUIDisplayHelper.dp2px(mActivity, 10)));
        topBar.setTitle("更多");
        // adapter2 is kept as a field because the click listener is attached after setAdapter.
        adapter2 = new WallPaperAdapter(MemeModel.getDatas5());
        list1.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The list is fetched again rather than taken from the adapter. The index lines up
                // only if getDatas5() returns the same items in the same order each call.
                ImagePreview.getInstance()
                        .setContext(mActivity)
                        .setIndex(position)
                        .setImageList(MemeModel.getDatas5())
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    @BindView(R.id.banner_view)
    FrameLayout bannerView;
}
