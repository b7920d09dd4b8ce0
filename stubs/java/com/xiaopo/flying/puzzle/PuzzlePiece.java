// SKELETON: to be written (issue 8)
package com.xiaopo.flying.puzzle;

public class PuzzlePiece {
}
