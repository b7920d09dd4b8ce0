// SKELETON: to be written (issue 8)
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        return new StraightPuzzleLayout(pieceSize);
    }
}
