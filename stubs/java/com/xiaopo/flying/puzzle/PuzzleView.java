// Stand-in for the puzzle library (no registry serves it): draws pieces in a layout's areas.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleLayout layout;
    private PuzzlePiece handling;
    private OnPieceSelectedListener listener;
    private int lineSize;
    private int lineColor;
    private int selectedLineColor;
    private boolean needDrawLine;
    private float piecePadding;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        pieces.clear();
        handling = null;
        invalidate();
    }

    public List<PuzzlePiece> getPieces() {
        return pieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handling;
    }

    /** Puts the bitmap into the next free area; ignored once every area has a piece. */
    public void addPiece(Bitmap bitmap) {
        if (layout == null || pieces.size() >= layout.getAreaCount()) return;
        PuzzlePiece piece = new PuzzlePiece(bitmap);
        piece.setArea(layout.getArea(pieces.size(), getWidth(), getHeight()));
        pieces.add(piece);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) addPiece(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (int i = 0; i < pieces.size(); i++) pieces.get(i).setArea(layout.getArea(i, w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, piecePadding);
            if (needDrawLine || piece == handling) {
                linePaint.setColor(piece == handling ? selectedLineColor : lineColor);
                linePaint.setStrokeWidth(lineSize);
                canvas.drawRect(piece.getArea(), linePaint);
            }
        }
    }

    /** A touch selects the piece under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        for (int i = 0; i < pieces.size(); i++) {
            RectF area = pieces.get(i).getArea();
            if (area.contains(event.getX(), event.getY())) {
                handling = pieces.get(i);
                if (listener != null) listener.onPieceSelected(handling, i);
                invalidate();
                return true;
            }
        }
        return false;
    }

    public void rotate(float degrees) {
        if (handling != null) handling.rotate(degrees);
        invalidate();
    }

    public void flipHorizontally() {
        if (handling != null) handling.flip(-1, 1);
        invalidate();
    }

    public void flipVertically() {
        if (handling != null) handling.flip(1, -1);
        invalidate();
    }

    public void clearHandling() {
        handling = null;
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.listener = listener;
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
        invalidate();
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int size) {
        lineSize = size;
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    // Nothing here animates, draws handle bars or an outer line apart from the others, and touch
    // is always on, so these four keep nothing.
    public void setTouchEnable(boolean enable) {
    }

    public void setNeedDrawOuterLine(boolean need) {
    }

    public void setHandleBarColor(int color) {
    }

    public void setAnimateDuration(int duration) {
    }
}
