/*
 * Tests the voice-pack lists and the IdiomAudioActivity player against a local HTTP server that
 * serves files from stubs/server/files. Lists are checked against the JSON assets bundled with the
 * app. The player is checked against ShadowMediaPlayer with a registered 20 s duration. Downloads
 * are checked through the file written, the toast and the LitePal row. Background work is awaited
 * with Loop.waitFor, which idles the main looper while it polls.
 */
package com.almefen.changer.neight;

import static com.almefen.changer.neight.Loop.idle;
import static com.almefen.changer.neight.Loop.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.almefen.changer.neight.activity.IdiomAudioActivity;
import com.almefen.changer.neight.adapter.Tab3Adapter;
import com.almefen.changer.neight.entity.RingEntity;
import com.almefen.changer.neight.fragment.HomeFrament;
import com.almefen.changer.neight.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoicePacksTest {
    private HttpServer server;
    private String voices;

    /**
     * Each test gets a fresh server on a free port, and voices is the base url of its voice
     * folder.
     */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, "stubs/server/files");
        voices = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Every path played here is given a 20000 ms duration, so the total time reads 00:20.
     */
    private static ActivityController<IdiomAudioActivity> player(String path, String title) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(20000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdiomAudioActivity.class).putExtra("path", path).putExtra("img", "").putExtra("title", title);
        ActivityController<IdiomAudioActivity> player = Robolectric.buildActivity(IdiomAudioActivity.class, intent).setup();
        idle();
        return player;
    }

    /**
     * Returns the resource id the play button's current drawable was made from, which tells which
     * icon is shown.
     */
    private static int icon(IdiomAudioActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.qib_play)).getDrawable()).getCreatedFromResId();
    }

    private static void click(IdiomAudioActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void eachPackPageListsItsAssetAndATapOpensThePlayerAfterTheAd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2);
        idle();
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFrament).findFirst().get();
        ViewPager pager = home.getView().findViewById(R.id.pager);
        for (int type = 1; type <= 3; type++) {
            // Inner page type - 1 shows the list of that type, which is backed by the asset named
            // car, man or funny.
            pager.setCurrentItem(type - 1);
            idle();
            String asset = new String[]{"car", "man", "funny"}[type - 1];
            List<RingEntity> items = new Gson().fromJson(new InputStreamReader(main.getAssets().open("voice/" + asset + ".json"), UTF_8),
                    new TypeToken<List<RingEntity>>() {}.getType());
            int t = type, n = items.size();
            // Picks the child fragment whose type argument matches, and its view is the
            // RecyclerView itself.
            RecyclerView list = (RecyclerView) home.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f.getArguments().getInt("type") == t).findFirst().get().getView();
            // The list fills asynchronously, so the test waits until its count matches the asset.
            waitFor(() -> list.getAdapter().getItemCount() == n);
            for (int i = 0; i < n; i++) assertEquals(items.get(i).getTitle(), ((Tab3Adapter) list.getAdapter()).getItem(i).getTitle());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99)); // lays out
            // The last item is tapped to check that audiourl, imgurl and title map onto the path,
            // img and title extras.
            list.findViewHolderForAdapterPosition(n - 1).itemView.performClick();
            idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            RingEntity last = items.get(n - 1);
            assertEquals(IdiomAudioActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(last.getAudiourl(), intent.getStringExtra("path"));
            assertEquals(last.getImgurl(), intent.getStringExtra("img"));
            assertEquals(last.getTitle(), intent.getStringExtra("title"));
        }
    }

    @Test
    public void playerShowsTotalTimeTogglesPlayAndSeeksWithinBounds() throws Exception {
        IdiomAudioActivity activity = player(voices + "car1.wav", "car").get();
        // 20000 ms is 20 s, shown as 00:20.
        assertEquals("00:20", ((TextView) activity.findViewById(R.id.tv_time2)).getText().toString());
        // One icon shows before playing and the other after the first click, and the first returns
        // after the last click.
        assertEquals(R.mipmap.ls_zt, icon(activity));
        click(activity, R.id.qib_play);
        assertEquals(R.mipmap.ls_bf, icon(activity));
        SeekBar bar = activity.findViewById(R.id.sb_idiom);
        bar.setProgress(12500); // a drag that ends at 12.5 s
        // setProgress alone is not a user drag, so the listener's stop-tracking call is made
        // directly to make the player seek.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        TextView time = activity.findViewById(R.id.tv_time1);
        // 12500 ms truncates to 12 s, shown as 00:12.
        waitFor(() -> time.getText().toString().equals("00:12"));
        // +5 s: 17.5 s; again would pass the end (20 s): ignored
        for (int i = 0; i < 2; i++) click(activity, R.id.qib_right);
        // Progress keeps moving while playing, so 300 ms of slack is allowed.
        waitFor(() -> Math.abs(bar.getProgress() - 17500) < 300);
        // -5 s thrice: 2.5 s; a 4th would go below 0: ignored
        for (int i = 0; i < 4; i++) click(activity, R.id.qib_left);
        waitFor(() -> Math.abs(bar.getProgress() - 2500) < 300);
        click(activity, R.id.qib_play);
        assertEquals(R.mipmap.ls_zt, icon(activity));
    }

    @Test
    public void closingThePlayerStopsItsProgressTicks() throws Exception {
        player(voices + "car1.wav", "car").destroy();
        idle();
        Thread.sleep(200);
        // The main looper still has nothing queued 200 ms after destroy, so no progress tick was
        // reposted once the activity closed.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aPathThatCannotPlayHidesTheLoadingTipAndSaysSo() {
        // An empty path cannot be played, so the loading dialog must be hidden and the failure
        // toast shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdiomAudioActivity.class).putExtra("path", "").putExtra("img", "").putExtra("title", "x");
        Robolectric.buildActivity(IdiomAudioActivity.class, intent).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the player and grants the storage permission on the shadow application so no prompt is
     * needed. It then taps the top bar's right button to start the download.
     */
    private static void download(String path, String title) {
        IdiomAudioActivity activity = player(path, title).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        activity.findViewById(com.qmuiteam.qmui.R.id.topbar_right_btn).performClick();
    }

    @Test
    public void downloadWritesTheFileSavesATypeOneRowAndToastsItsPath() throws Exception {
        download(voices + "car1.wav", "引擎轰鸣");
        // The toast marks the end of the download, so the file, toast and row are checked only
        // after it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File file = new File(App.getContext().getDownloadPath(), "引擎轰鸣.wav");
        // The written file must have the same length as the served one.
        assertEquals(new File("stubs/server/files/voice/car1.wav").length(), file.length());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.getAbsolutePath()));
        try (Cursor row = LitePal.getDatabase().rawQuery("SELECT type, filepath FROM audioentityvo", null)) {
            // The newest row is the last one, and its type must be 1 and its path the written
            // file.
            assertTrue(row.moveToLast());
            assertEquals(1, row.getInt(0));
            assertEquals(file.getAbsolutePath(), row.getString(1));
        }
    }

    @Test
    public void aFailingDownloadHidesTheLoadingTip() throws Exception {
        // The server has no missing.wav, so this download fails.
        download(voices + "missing.wav", "x");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        // No toast at all follows the failure, since Robolectric clears recorded toasts between
        // tests.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
