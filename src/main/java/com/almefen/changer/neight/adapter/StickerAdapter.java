/*
 * Shows each sticker from ThisUtils.getSticker() as an image in an item_sticker row, and uses each
 * list entry directly as a drawable resource id.
 */
package com.almefen.changer.neight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.util.ThisUtils;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker, ThisUtils.getSticker());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        // Binding only sets the image, so a reused row has no other state to reset.
        baseViewHolder.setImageResource(R.id.iv_item, integer);
    }
}
