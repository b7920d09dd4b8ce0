// Stand-in for the puzzle library (no registry serves it): a bitmap drawn centre-cropped in its area.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PuzzlePiece {
    private final Bitmap bitmap;
    private final RectF area = new RectF();
    private final Matrix turn = new Matrix(); // rotations and flips about the bitmap's centre
    private final Matrix matrix = new Matrix();

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RectF getArea() {
        return area;
    }

    /** How the bitmap is drawn: turned, then scaled to cover the area, centred on it. */
    public Matrix getMatrix() {
        return matrix;
    }

    void setArea(RectF area) {
        this.area.set(area);
        update();
    }

    void rotate(float degrees) {
        turn.postRotate(degrees);
        update();
    }

    void flip(float sx, float sy) {
        turn.postScale(sx, sy);
        update();
    }

    private void update() {
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postConcat(turn);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float scale = Math.max(area.width() / bounds.width(), area.height() / bounds.height());
        matrix.postScale(scale, scale);
        matrix.postTranslate(area.centerX(), area.centerY());
    }

    void draw(Canvas canvas, float padding) {
        canvas.save();
        canvas.clipRect(area.left + padding, area.top + padding, area.right - padding, area.bottom - padding);
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }
}
