// SKELETON: to be written (issue 6)
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class TxVideoPlayerController extends FrameLayout {
    public TxVideoPlayerController(Context context) {
        super(context);
    }

    public void setTitle(String title) {
    }
}
