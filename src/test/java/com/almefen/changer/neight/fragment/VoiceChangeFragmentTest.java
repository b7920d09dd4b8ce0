/*
 * Tests the voice-change page, which is page 1 of MainActivity's ViewPager. The recording test
 * feeds a fixed sawtooth to ShadowAudioRecord, counting handed-out samples in fed, then saves the
 * clip under two effects. savedWav reads each saved WAV back as 16-bit samples and checks its
 * LitePal row, while a ShadowAudioTrack listener totals the bytes played. Other tests check that
 * only the tapped effect is highlighted, and that a denied microphone permission leaves nothing
 * recorded or saved.
 */
package com.almefen.changer.neight.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.almefen.changer.neight.App;
import com.almefen.changer.neight.MainActivity;
import com.almefen.changer.neight.R;
import com.hjq.permissions.XXPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VoiceChangeFragmentTest {
    /**
     * 8820 samples: at the 44100 Hz rate that savedWav assumes, this is 8820 * 1000 / 44100 = 200
     * ms of audio.
     */
    static final int N = 8820;
    /**
     * volatile because the recorder source below updates it on whichever thread reads the
     * microphone, while the test thread polls it.
     */
    volatile int fed;

    /**
     * Kept so the refused-permission test can reach the activity's framework fragment manager.
     */
    MainActivity main;

    VoiceChangeFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling lets the pager create page 1's fragment before the fragment manager is searched;
        // the AssertionError fires if no such fragment was created.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof VoiceChangeFragment) return (VoiceChangeFragment) f;
        throw new AssertionError();
    }

    short[] savedWav(VoiceChangeFragment f, int effect) throws Exception {
        f.recycler_voice.findViewHolderForAdapterPosition(effect).itemView.performClick();
        f.iv_save.performClick();
        // The saved file's path is taken from the toast by removing its "已保存到 " prefix.
        String path = ShadowToast.getTextOfLatestToast().toString().replace("已保存到 ", "");
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        // The test treats the first 44 bytes as the header and the rest as 16-bit little-endian
        // samples, so a file of 17684 bytes gives 8820 samples.
        short[] pcm = new short[(wav.length - 44) / 2];
        ByteBuffer.wrap(wav, 44, wav.length - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
        // The clip must also be listed in LitePal's audioentityvo table under the same path, with
        // type 0 and a duration in whole milliseconds: samples * 1000 / 44100, rounded down.
        Cursor c = LitePal.getDatabase().rawQuery("SELECT type, duration FROM audioentityvo WHERE filepath = ?", new String[]{path});
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(0));
        assertEquals(pcm.length * 1000 / 44100, c.getInt(1));
        c.close();
        return pcm;
    }

    @Test
    public void recordsTheMicrophoneThenPlaysAndSavesItChangedByTheEffect() throws Exception {
        short[] signal = new short[N];
        // A sawtooth from 0 to 19900 in steps of 100 that repeats every 200 samples, so it fits in
        // a short and any change of length or order is visible.
        for (int i = 0; i < N; i++) signal[i] = (short) (i % 200 * 100);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                // Hands out at most the samples not yet sent; once all N have gone, it sleeps 5 ms
                // and returns 0, so the reading loop waits instead of spinning.
                int n = Math.min(size, N - fed);
                if (n <= 0) {
                    try { Thread.sleep(5); } catch (InterruptedException ignored) { }
                    return 0;
                }
                System.arraycopy(signal, fed, a, off, n);
                fed += n;
                return n;
            }
        });
        // Granting RECORD_AUDIO before opening lets the record click start at once, without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceChangeFragment f = open();
        f.record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录音中，点击停止", f.record.getText().toString());
        // Waits up to about 5 s for the source to hand out all N samples before stopping, so the
        // recording holds the whole signal.
        for (int i = 0; i < 250 && fed < N; i++) Thread.sleep(20);
        f.record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击开始录音", f.record.getText().toString());

        AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> played.addAndGet(bytes.length));
        // Effect 1 rescales the length to N / FACTORS[1] samples, truncated to an int; effect 0
        // must give back the signal unchanged.
        int changed = (int) (N / VoiceChangeFragment.FACTORS[1]);
        assertEquals(changed, savedWav(f, 1).length);
        assertArrayEquals(signal, savedWav(f, 0));
        // Both clips are expected to play once each at 2 bytes per 16-bit sample, so the total is
        // 2 * (changed + N) bytes; the loop waits up to about 5 s for it.
        for (int i = 0; i < 250 && played.get() < 2 * (changed + N); i++) Thread.sleep(20);
        assertEquals(2 * (changed + N), played.get());
    }

    @Test
    public void theTappedEffectIsTheOneHighlighted() {
        VoiceChangeFragment f = open();
        f.recycler_voice.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Runs only the tasks due within 99 ms of the tap, after which row 2 alone must be fully
        // opaque (alpha 255).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        for (int i = 0; i < 3; i++)
            assertEquals(i == 2, ((ImageView) f.recycler_voice.findViewHolderForAdapterPosition(i).itemView).getImageAlpha() == 255);
    }

    @Test
    public void refusedPermissionRecordsNothingAndNothingIsSaved() {
        VoiceChangeFragment f = open();
        f.record.performClick();
        // Idling lets the permission request fragment be added; its result is then delivered by
        // hand as denied, with request code 1.
        shadowOf(Looper.getMainLooper()).idle();
        ((XXPermissions.RequestFragment) main.getFragmentManager().findFragmentByTag("XXPermissions"))
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请先授予所需权限", ShadowToast.getTextOfLatestToast());
        assertEquals("点击开始录音", f.record.getText().toString());

        // With nothing recorded, save refuses with a toast, and the audio folder must stay empty.
        f.iv_save.performClick();
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(App.getContext().getAudioPath()).list().length);
    }
}
