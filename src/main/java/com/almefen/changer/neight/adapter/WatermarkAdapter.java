/*
 * Shows the same image list as the sticker adapter, from ThisUtils.getSticker(), but in
 * item_watermark rows.
 */
package com.almefen.changer.neight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.util.ThisUtils;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WatermarkAdapter() {
        super(R.layout.item_watermark, ThisUtils.getSticker());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer value) {
        // Each value is used as a drawable resource id, and these rows have no checked state.
        baseViewHolder.setImageResource(R.id.iv_item, value);
    }
}
