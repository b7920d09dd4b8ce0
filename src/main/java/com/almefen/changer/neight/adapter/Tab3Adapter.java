/*
 * Lists RingEntity items as rows in item_tab3, each with a title and a picture loaded from the
 * entity's image URL. The adapter starts with no data, so items are supplied later through the
 * base adapter.
 */
package com.almefen.changer.neight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.entity.DownRingListener;
import com.almefen.changer.neight.entity.MoreListener;
import com.almefen.changer.neight.entity.RingEntity;
import com.almefen.changer.neight.entity.SetRingListener;

public class Tab3Adapter extends BaseQuickAdapter<RingEntity, BaseViewHolder> {

    private int clickpos;
    private SetRingListener setRingListener;

    private DownRingListener downRingListener;

    private MoreListener moreListener;

    public Tab3Adapter() {
        super(R.layout.item_tab3);
        // clickpos starts at index 0, and the listener fields stay null here.
        clickpos = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RingEntity item) {

        baseViewHolder.setText(R.id.title, item.getTitle());
        // Glide loads the picture in the background and shows the launcher icon until it arrives,
        // so the title appears before the picture.
        Glide.with(getContext())
                .load(item.getImgurl())
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) baseViewHolder.getView(R.id.img));
    }
}
