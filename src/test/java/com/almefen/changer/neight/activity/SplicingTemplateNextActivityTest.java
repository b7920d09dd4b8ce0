/*
 * Drives the splicing screen on Robolectric from launch to save. open writes n solid PNGs to the
 * cache folder, starts the screen through the static show entry point from a bare host activity,
 * and builds the screen from the intent that host recorded. loaded then polls until the puzzle
 * view holds four pieces, because the pieces appear only after work that waitFor lets finish by
 * idling the main looper. The tests cover reuse of images across areas, the early close with one
 * image, the piece and border buttons, a successful JPEG save, and a save whose target folder
 * cannot be written.
 */
package com.almefen.changer.neight.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.almefen.changer.neight.App;
import com.almefen.changer.neight.R;
import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplicingTemplateNextActivityTest {

    /** Opens the screen through show() with n images, 4 pieces in a grid. */
    private SplicingTemplateNextActivity open(int n) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each image gets its own file named by its index, so the n files never overwrite one
            // another.
            File file = new File(app.getCacheDir(), "img" + i + ".png");
            // Widths grow by 30 px and the green channel by 60 per index: image 0 is 40x60 with
            // green 0, and image 2 is 100x60 with green 120, so no two files are alike.
            Bitmap bitmap = Bitmap.createBitmap(40 + 30 * i, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(250, 60 * i, 0));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // The host only issues the launch. Robolectric records the intent instead of starting
        // anything, so the intent is taken back from the host's shadow and used to build the real
        // screen with exactly the extras show put in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SplicingTemplateNextActivity.show(host, paths, 0, 4, 2);
        return Robolectric.buildActivity(SplicingTemplateNextActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls the condition up to 250 times with 20 ms sleeps, about 5 s in all, idling the main
     * looper after each sleep so results posted from background work get delivered. On timeout it
     * returns quietly, and the caller's own assertion reports the failure.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private SquarePuzzleView loaded(SplicingTemplateNextActivity activity) throws Exception {
        SquarePuzzleView view = activity.findViewById(R.id.puzzle_view);
        // Four is the piece count of the grid that open asks for; fewer means loading has not
        // finished.
        waitFor(() -> view.getPieces().size() == 4);
        return view;
    }

    @Test
    public void threeImagesFillAllFourAreasCyclingFromTheFirst() throws Exception {
        SquarePuzzleView view = loaded(open(3));
        assertEquals(4, view.getPieces().size());
        // Three images over four areas: the fourth area reuses the first image, and assertSame
        // demands the very same Bitmap object, not an equal copy.
        assertSame(view.getPieces().get(0).getBitmap(), view.getPieces().get(3).getBitmap());
    }

    @Test
    public void fewerThanTwoImagesClosesTheScreen() throws Exception {
        // With one image the screen finishes during setup, so no waiting is needed.
        assertTrue(open(1).isFinishing());
    }

    @Test
    public void rotateAndFlipTurnTheTouchedPieceAndBorderTogglesTheSeekBar() throws Exception {
        SplicingTemplateNextActivity activity = open(3);
        SquarePuzzleView view = loaded(activity);
        long t = SystemClock.uptimeMillis();
        // A down event 5 px in from the top-right corner selects the piece there, which the next
        // assertion expects to be piece 1.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 5, 5, 0));
        PuzzlePiece piece = view.getHandlingPiece();
        assertSame(view.getPieces().get(1), piece);
        for (int id : new int[]{R.id.btn_rotate, R.id.btn_flip_horizontal, R.id.btn_flip_vertical}) {
            // The matrix is copied before the click so the comparison still works if getMatrix
            // hands back the live object that the button changes.
            Matrix before = new Matrix(piece.getMatrix());
            activity.findViewById(id).performClick();
            assertNotEquals(before, piece.getMatrix());
        }

        View bar = activity.findViewById(R.id.degree_seek_bar);
        // The first border click turns line drawing on and shows the degree seek bar; the second
        // click hides the bar again as INVISIBLE, not GONE.
        activity.findViewById(R.id.btn_border).performClick();
        assertTrue(view.isNeedDrawLine());
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.btn_border).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void saveWritesAJpegIntoThePicturesFolderAndCloses() throws Exception {
        // Granting the storage permission up front lets the save go ahead without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        SplicingTemplateNextActivity activity = open(2);
        SquarePuzzleView view = loaded(activity);
        File dir = new File(App.getContext().getImgPath());
        activity.findViewById(R.id.top_bar_right_image).performClick();
        // The save finishes off the main thread, so the test waits until the screen starts
        // finishing.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNull(view.getHandlingPiece());
        File[] files = dir.listFiles();
        // The image folder is expected to be empty before the save, so the one file found is the
        // one just written.
        assertEquals(1, files.length);
        try (FileInputStream in = new FileInputStream(files[0])) {
            // 0xFF 0xD8 is the start-of-image marker that every JPEG file begins with.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void aSaveThatCannotWriteHidesTheLoadingTipAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        SplicingTemplateNextActivity activity = open(2);
        loaded(activity);
        File dir = new File(App.getContext().getImgPath());
        // The image folder is swapped for a plain file of the same name, so writing into it fails;
        // delete returns true only when the folder exists and is empty.
        assertTrue(dir.delete() && dir.createNewFile());
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be dismissed again, and the screen stays open after the failure
        // toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
