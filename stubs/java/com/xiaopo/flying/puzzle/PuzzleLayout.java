// SKELETON: to be written (issue 8)
package com.xiaopo.flying.puzzle;

public abstract class PuzzleLayout {
    public abstract int getAreaCount();
}
