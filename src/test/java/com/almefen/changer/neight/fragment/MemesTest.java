/*
 * Walks the meme screens on Robolectric. Taps in MainActivity's meme list and ShareActivity's grid
 * must start ImagePreviewActivity on the tapped position, which assertPreview confirms by building
 * that activity and reading its ViewPager page. The DIY test follows one picture from a pick
 * result through PictureEditActivity into PhotoActivity, which receives the edited bitmap through
 * the static ThisUtils.currentPhoto and then saves and shares it. The last test clears that static
 * and expects PhotoActivity to give up at once.
 */
package com.almefen.changer.neight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almefen.changer.neight.App;
import com.almefen.changer.neight.MainActivity;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.activity.PhotoActivity;
import com.almefen.changer.neight.activity.ShareActivity;
import com.almefen.changer.neight.activity.picture.edit.PictureEditActivity;
import com.almefen.changer.neight.entity.MemeModel;
import com.almefen.changer.neight.util.ThisUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cc.shinichi.library.ImagePreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class MemesTest {

    /**
     * Runs every task queued on the main looper, such as work posted by a click or by activity
     * setup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Each list gets a fixed 1080x1920 size by hand so the tapped row has a view holder; a row
        // further down would give null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The click is followed by idle so that whatever the listener posts, including starting a
        // screen, has run before the caller reads the result.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The preview opened at index over list shows that item. */
    private static void assertPreview(Intent intent, int index, List<String> list) {
        // The intent must name the preview screen and carry the whole list under "list"; the index
        // is checked on the built screen rather than read from the extras.
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(list, intent.getStringArrayListExtra("list"));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // In the ImagePreviewActivity used here, the content's first child is a FrameLayout whose
        // first child is the ViewPager, added before the button row.
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(index, ((ViewPager) root.getChildAt(0)).getCurrentItem());
    }

    @Test
    public void tappingAMemePreviewsItAfterTheAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Position 4 of the first list must open the preview on item 4 of MemeModel.getDatas().
        tapRow(main, R.id.list1, 4);
        assertPreview(shadowOf(main).getNextStartedActivity(), 4, MemeModel.getDatas());
    }

    @Test
    public void moreMemesFillTheGridAndPreviewTheTappedOne() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        idle();
        // The grid shows every entry of getDatas5, one row each.
        assertEquals(MemeModel.getDatas5().size(), ((RecyclerView) share.findViewById(R.id.list)).getAdapter().getItemCount());
        tapRow(share, R.id.list, 3);
        assertPreview(shadowOf(share).getNextStartedActivity(), 3, MemeModel.getDatas5());
    }

    @Test
    public void diyPicksAPictureEditsItAndPhotoSavesAndShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // DIY asks for any image through ACTION_GET_CONTENT with a for-result launch, so the
        // request is read from the recorded for-result start.
        main.findViewById(R.id.iv_diy).performClick();
        idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 40x30 PNG in the cache folder becomes the picked picture and is returned as a file Uri
        // with RESULT_OK.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // On that result the main screen opens the editor with the picked file's path under
        // "path".
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture.getPath(), edit.getStringExtra("path"));

        // The editor: caption, a colour (the check mark moves to it), a sticker, done.
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_caption)).setText("Hi");
        // Picking colour 2 hides the check mark on colour 0 and shows it on colour 2.
        tapRow(editor, R.id.rv_color, 2);
        RecyclerView colors = editor.findViewById(R.id.rv_color);
        assertEquals(View.INVISIBLE, colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item).getVisibility());
        assertEquals(View.VISIBLE, colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_item).getVisibility());
        tapRow(editor, R.id.rv_sticker, 1);
        // Done starts PhotoActivity and leaves the edited bitmap in ThisUtils.currentPhoto, which
        // keeps the picked picture's 40x30 size.
        editor.findViewById(R.id.btn_done).performClick();
        Intent photoIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photoIntent.getComponent().getClassName());
        Bitmap made = ThisUtils.currentPhoto;
        assertEquals(40, made.getWidth());
        assertEquals(30, made.getHeight());

        // Save waits for the permission, then writes a JPEG into the Pictures folder.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, photoIntent).setup().get();
        // PhotoActivity shows that exact Bitmap object, since assertSame compares identity rather
        // than pixels.
        assertSame(made, ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
        // Before the permission is granted, a save shows no toast and the screen stays open.
        photo.findViewById(R.id.qtv_save).performClick();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(photo.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        photo.findViewById(R.id.qtv_save).performClick();
        idle();
        // Once the permission is granted, the same button saves, shows the success toast and
        // closes, leaving one .jpg file in the image folder.
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());
        File[] saved = new File(App.getContext().getImgPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));

        // Share sends the newly written file (as on a device, Pictures sits in external storage).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // A new PhotoActivity is built from the same intent, because the previous one is already
        // finishing.
        photo = Robolectric.buildActivity(PhotoActivity.class, photoIntent).setup().get();
        photo.findViewById(R.id.qtv_share).performClick();
        idle();
        // Share opens a chooser wrapping an ACTION_SEND intent whose stream is a content Uri under
        // the app's FileProvider authority.
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.almefen.changer.neight.fileprovider", uri.getAuthority());
        // Sharing writes a second file next to the saved one, and the Uri's last path segment
        // names that file in the image folder.
        assertEquals(2, new File(App.getContext().getImgPath()).listFiles().length);
        assertTrue(new File(App.getContext().getImgPath(), uri.getLastPathSegment()).isFile());
    }

    @Test
    public void photoWithoutAPictureToastsAndCloses() {
        // currentPhoto is static, so a bitmap left by an earlier test is cleared first; with no
        // picture, PhotoActivity shows the failure toast and finishes during setup.
        ThisUtils.currentPhoto = null;
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());
    }
}
