// Stand-in for the puzzle library (no registry serves it): areas in straight rows of equal cells.
package com.xiaopo.flying.puzzle.straight;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {
    private final int count;
    private final int columns;

    /** count areas, columns to a row; a short last row stretches its cells over the width. */
    public StraightPuzzleLayout(int count, int columns) {
        this.count = count;
        this.columns = columns;
    }

    @Override
    public int getAreaCount() {
        return count;
    }

    @Override
    public RectF getArea(int index, float width, float height) {
        int rows = (count + columns - 1) / columns;
        int row = index / columns;
        int inRow = Math.min(columns, count - row * columns);
        float w = width / inRow, h = height / rows;
        int col = index % columns;
        return new RectF(col * w, row * h, (col + 1) * w, (row + 1) * h);
    }
}
