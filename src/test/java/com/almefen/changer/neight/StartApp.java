/*
 * Walks the app's launch chain as a user would. It agrees to the privacy dialog if one appears,
 * then builds whichever activity the current one started, with the intent it sent, until one
 * starts nothing. Each screen is drawn with native graphics into a PNG named by its order, with
 * the dialog as 1 and the activities from 2.
 */
package com.almefen.changer.neight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.almefen.changer.neight.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android does: the launcher activity, then each activity the
 * app asks for, writing a PNG of every screen under target/screens/. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The null check lets the walk continue when no dialog was shown.
        if (privacy != null) {
            shot(privacy.getWindow().getDecorView(), "1-privacy-dialog");
            ((AlertDialog) privacy).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next;
        for (int i = 2; (next = shadowOf(activity).getNextStartedActivity()) != null; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName(), true, getClass().getClassLoader());
            activity = Robolectric.buildActivity(type, next).setup().get();
            // Idles so work posted during start-up is drawn, and any activity it starts is
            // recorded before the next round.
            shadowOf(Looper.getMainLooper()).idle();
            shot(activity.getWindow().getDecorView(), i + "-" + type.getSimpleName());
        }
    }

    private static void shot(View view, String name) throws IOException {
        // Width is fixed at 1080 px, and height is the view's current height when it has one, else
        // 1920 px.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight() > 0 ? view.getHeight() : 1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap takes its size from the layout just done.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
