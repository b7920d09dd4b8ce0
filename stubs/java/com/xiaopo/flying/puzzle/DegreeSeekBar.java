// SKELETON: to be written (issue 8)
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentDegrees(int degrees) {
    }

    public void setDegreeRange(int min, int max) {
    }

    public void setScrollingListener(ScrollingListener listener) {
    }
}
