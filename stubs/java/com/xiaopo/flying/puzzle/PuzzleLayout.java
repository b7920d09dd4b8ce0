// Stand-in for the puzzle library (no registry serves it): a layout of rectangular areas.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

public abstract class PuzzleLayout {
    public abstract int getAreaCount();

    /** The index-th area's rectangle in a puzzle of width x height. */
    public abstract RectF getArea(int index, float width, float height);
}
