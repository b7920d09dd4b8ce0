// SKELETON: to be written (issue 8)
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {
    private final int count;

    public StraightPuzzleLayout(int count) {
        this.count = count;
    }

    @Override
    public int getAreaCount() {
        return count;
    }
}
