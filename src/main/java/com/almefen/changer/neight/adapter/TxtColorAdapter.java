/*
 * Shows each color from ThisUtils.getTxtColor() as a swatch and marks the checked color with an
 * overlay icon.
 */
package com.almefen.changer.neight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.util.ThisUtils;

/**
 * 文字颜色adapter
 */

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public TxtColorAdapter() {
        super(R.layout.item_txt_color, ThisUtils.getTxtColor());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setBackgroundColor(R.id.qiv2_item, integer);
        // The mark shows only when this color's index in the data equals the checked position held
        // by the base class.
        baseViewHolder.setVisible(R.id.iv_item, getItemPosition(integer) == baseCheckPosition);
    }
}
