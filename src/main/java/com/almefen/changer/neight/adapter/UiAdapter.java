/*
 * Shows a list of drawable resource ids supplied by the caller as images in item_ui rows, one
 * image per entry, with no selection state.
 */
package com.almefen.changer.neight.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;

import java.util.List;

public class UiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public UiAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_ui, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        // The image is set directly from resources, with no Glide loading as in the other
        // adapters.
        baseViewHolder.setImageResource(R.id.img, integer);
    }
}
