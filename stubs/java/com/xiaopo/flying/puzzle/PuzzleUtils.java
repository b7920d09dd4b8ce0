// Stand-in for the puzzle library (no registry serves it): picks a layout by type, size and theme.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {
    /**
     * Type 0 (straight) with 2..9 pieces; theme 0 puts them side by side, 1 one above another,
     * 2 in a near-square grid. Null for any other combination.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        if (type != 0 || pieceSize < 2 || pieceSize > 9 || themeId < 0 || themeId > 2) return null;
        int columns = themeId == 0 ? pieceSize : themeId == 1 ? 1 : (int) Math.ceil(Math.sqrt(pieceSize));
        return new StraightPuzzleLayout(pieceSize, columns);
    }
}
