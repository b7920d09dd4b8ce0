// Stand-in for the puzzle library (no registry serves it): a bar dragged along to pick a value.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private int min;
    private int max = 100;
    private ScrollingListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void setCurrentDegrees(int degrees) {
        current = degrees;
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
        canvas.drawCircle(getWidth() * (current - min) / (float) (max - min), y, y / 2, paint);
    }

    /** The touch's x across the width picks the value, from min at the left to max at the right. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (listener != null && action == MotionEvent.ACTION_DOWN) listener.onScrollStart();
        float f = Math.max(0, Math.min(1, event.getX() / getWidth()));
        setCurrentDegrees(Math.round(min + f * (max - min)));
        if (listener != null) listener.onScroll(current);
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) listener.onScrollEnd();
        return true;
    }
}
