/*
 * Lists WatermarkModel entries as rows, each with an on/off icon, a title and a description.
 */
package com.almefen.changer.neight.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.entity.WatermarkModel;

import java.util.List;

/**
 * 水印编辑器属性管理器
 */
public class WatermarkEditorAdapter extends BaseQuickAdapter<WatermarkModel, BaseViewHolder> {

    public WatermarkEditorAdapter(@Nullable List<WatermarkModel> data) {
        super(R.layout.item_watermark_editor, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, WatermarkModel model) {
        // One of the two icons is set on every bind, so a recycled row never shows the previous
        // model's state; isOpen picks ic_watermark_open, otherwise ic_watermark_close.
        if (model.isOpen()) {
            baseViewHolder.setImageResource(R.id.iv_item, R.mipmap.ic_watermark_open);
        } else {
            baseViewHolder.setImageResource(R.id.iv_item, R.mipmap.ic_watermark_close);
        }
        // The title and the description go to two separate text views, tv_item1 and tv_item2.
        baseViewHolder.setText(R.id.tv_item1, model.getTitle());
        baseViewHolder.setText(R.id.tv_item2, model.getDes());
    }
}
