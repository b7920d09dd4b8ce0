package com.almefen.changer.neight.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * An adapter with one checked item, at baseCheckPosition.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

    /** Checks the item at position and redraws the old and the new one. */
    public void setBaseCheckPosition(int position) {
        int last = baseCheckPosition;
        baseCheckPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(position);
    }
}
