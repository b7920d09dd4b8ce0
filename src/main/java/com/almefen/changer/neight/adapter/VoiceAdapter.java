/*
 * Shows image resource ids loaded through Glide and keeps one of them checked. updateCheck moves
 * the check and refreshes only the old and new rows. convert dims every row except the checked
 * one.
 */
package com.almefen.changer.neight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;

import java.util.List;

public class VoiceAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * An index into the data list, and 0 means the first row starts checked.
     */
    private int checkPosition = 0;

    public VoiceAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_voice, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer value) {
        Glide.with(getContext())
                .load(value)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) baseViewHolder.findView(R.id.img));
        // The checked effect is drawn whole, the others dimmed.
        ImageView img = baseViewHolder.getView(R.id.img);
        img.setImageAlpha(getItemPosition(value) == checkPosition ? 255 : 100);
    }

    /**
     * 更新选择的位置
     *
     * @param position 位置
     */
    public void updateCheck(int position) {
        // Picking the same position again redraws nothing.
        if (position == checkPosition) {
            return;
        }
        int lastPos = checkPosition;
        checkPosition = position;
        // The old row is refreshed first. For example, moving from 2 to 5 redraws row 2 dimmed and
        // row 5 at full alpha.
        notifyItemChanged(lastPos);
        notifyItemChanged(checkPosition);
    }

    public int getCheckPosition() {
        return this.checkPosition;
    }
}
