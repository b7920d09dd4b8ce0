/*
 * Shows wallpapers from a list of image strings, and Glide loads each one into an item_wallpaper
 * row.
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

/**
 * 壁纸适配器
 */
public class WallPaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WallPaperAdapter(@Nullable List<String> data) {
        super(R.layout.item_wallpaper, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        // Each string goes straight to Glide, which loads it in the background and shows ic_empty
        // until the image is ready.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) baseViewHolder.findView(R.id.img));
    }
}
