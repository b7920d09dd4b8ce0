// Stand-in for NiceVideoPlayer's controller (no registry serves it): the title over the video and
// a "全屏" button that puts the player into full screen. The called members only.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 16, 24, 16);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView full = new TextView(context);
        full.setText("全屏");
        full.setTextColor(Color.WHITE);
        full.setPadding(24, 16, 24, 16);
        full.setOnClickListener(v -> {
            if (player != null) player.enterFullScreen();
        });
        addView(full, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
