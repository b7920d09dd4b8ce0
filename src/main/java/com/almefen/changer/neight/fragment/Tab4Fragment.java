/*
 * Shows a three-column grid of images from MemeModel.getDatas() and puts two actions behind a
 * video ad: tapping a grid item opens a full-screen preview starting at that item, and tapping the
 * DIY image opens a picture picker whose first chosen path is passed to PictureEditActivity. A tap
 * only records which action is pending (clickPos or imgPos) and calls showVideoAd. The overridden
 * fragmentAdClose then runs the pending action and resets both markers to -1. The picker launcher
 * is registered in onAttach, ahead of any launch.
 */
package com.almefen.changer.neight.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.activity.picture.edit.PictureEditActivity;
import com.almefen.changer.neight.ad.AdFragment;
import com.almefen.changer.neight.adapter.WallPaperAdapter;
import com.almefen.changer.neight.decoration.GridSpaceItemDecoration;
import com.almefen.changer.neight.entity.MemeModel;
import com.almefen.changer.neight.entity.PickerMediaParameter;
import com.almefen.changer.neight.view.PickerMediaContract;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.iv_diy)
    ImageView iv_diy;
    private WallPaperAdapter adapter1;
    /**
     * -1 means no grid item is pending. Otherwise it holds the tapped adapter position, which is
     * used as the preview start index when the ad closes.
     */
    private int clickPos = -1;
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    private Intent intent;
    /**
     * 1 means a DIY pick is pending and -1 means none. It is checked only when clickPos is -1, so
     * a pending grid tap takes precedence.
     */
    private int imgPos = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX requires registerForActivityResult to be called before the fragment is created,
        // so onAttach is used. The callback acts only on request code 1, the code used by
        // fragmentAdClose, and reads only the first returned item.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker() && result.getRequestCode() == 1) {
                intent = new Intent(getContext(), PictureEditActivity.class);
                intent.putExtra("path", result.getResultData().get(0).getPath());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {
        topBar.setTitle("表情包");

        iv_diy.setOnClickListener(view -> {
            imgPos = 1;
            showVideoAd();
        });
        // Three columns, matching the span count passed to GridSpaceItemDecoration, with 10dp
        // converted to pixels for both gaps.
        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));

        adapter1 = new WallPaperAdapter(MemeModel.getDatas());
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            clickPos = position;
            showVideoAd();
        });
    }


    @Override
    protected void fragmentAdClose() {
        // View.post runs the action on the UI thread, where the preview and picker can be started.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (clickPos != -1) {
                    ImagePreview
                            .getInstance()
                            .setContext(requireContext())
                            // 设置从第几个开始看（索引从0开始）
                            .setIndex(clickPos)
                            .setImageList(MemeModel.getDatas())
                            // true：显示关闭按钮;
                            .setShowCloseButton(true)
                            // true：显示下载按钮;
                            .setShowDownButton(true)
                            // 开始预览
                            .start();
                } else if (imgPos == 1) {
                    // Request code 1 must match the check in the onAttach result callback, or the
                    // picked image is ignored.
                    pickerMedia.launch(new PickerMediaParameter().picture().min(1).requestCode(1));
                }
                // Both markers are cleared whichever branch ran, so a later ad close without a new
                // tap opens nothing.
                imgPos = -1;
                clickPos = -1;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

}
