// SKELETON: to be written (issue 8)
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class PuzzleView extends View {
    private int lineSize;
    private boolean needDrawLine;

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
    }

    public void setTouchEnable(boolean enable) {
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawOuterLine(boolean need) {
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int size) {
        lineSize = size;
    }

    public void setLineColor(int color) {
    }

    public void setSelectedLineColor(int color) {
    }

    public void setHandleBarColor(int color) {
    }

    public void setAnimateDuration(int duration) {
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
    }

    public void setPiecePadding(float padding) {
    }

    public void addPiece(Bitmap bitmap) {
    }

    public void addPieces(List<Bitmap> bitmaps) {
    }

    public void rotate(float degrees) {
    }

    public void flipHorizontally() {
    }

    public void flipVertically() {
    }

    public void clearHandling() {
    }
}
