/*
 * Lists font asset paths as rows of sample text, with index 0 standing for the system font. Every
 * other row loads its font from assets on a worker thread and applies it on the main thread. The
 * checked row, tracked by the base class, gets a highlighted background and white text.
 */
package com.almefen.changer.neight.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;

import java.util.List;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(@Nullable List<String> data) {
        super(R.layout.item_typeface, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        TextView view = baseViewHolder.getView(R.id.tv_item);
        // This index decides both the system-font case and the checked styling below.
        int position = getItemPosition(s);
        // The row's entry now; a load that ends after the row is rebound leaves it alone.
        view.setTag(s);
        if (position == 0) {
            view.setText("系统字体");
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setText("示例文字");

            // Load the font off the main thread, then apply it on the main thread
            new Thread(() -> {
                // s is used as a path inside the app's assets, and the font is read again on every
                // bind.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), s);

                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (s.equals(view.getTag())) {
                            view.setTypeface(typeface);
                        }
                    }
                }.sendEmptyMessage(0);

            }).start();
        }

        // Both branches set the background and the text color, so a recycled row never keeps the
        // checked style of its old entry.
        if (position == baseCheckPosition) {
            view.setBackgroundResource(R.mipmap.ic_txt_style_c);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.mipmap.ic_txt_style);
            view.setTextColor(Color.BLACK);
        }
    }
}
