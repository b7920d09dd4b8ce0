/*
 * Binds VideoModel entries to item_video rows, showing a thumbnail, a title and a time label read
 * straight from the model's fields.
 */
package com.almefen.changer.neight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.entity.VideoModel;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(@Nullable List<VideoModel> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VideoModel videoModel) {

            // Glide loads img in the background and shows ic_empty until it is ready, so the text
            // is set before the image appears.
            Glide.with(getContext())
                    .load(videoModel.img)
                    .placeholder(R.mipmap.ic_empty)
                    .into((ImageView) baseViewHolder.findView(R.id.img));

            // title and time are shown as they are, so the model's builder decides their format.
            baseViewHolder.setText(R.id.title,videoModel.title);

            baseViewHolder.setText(R.id.time,videoModel.time);
    }
}
