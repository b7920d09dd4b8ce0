package com.almefen.changer.neight;

import static com.almefen.changer.neight.Loop.idle;
import static com.almefen.changer.neight.Loop.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoicePacksTest {
    private HttpServer server;
    private String voices;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, "stubs/server/files");
        voices = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static IdiomAudioActivity player(String path, String title) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdiomAudioActivity.class)
                .putExtra("path", path).putExtra("img", "file:///android_asset/voice/img/car1.png").putExtra("title", title);
        IdiomAudioActivity activity = Robolectric.buildActivity(IdiomAudioActivity.class, intent).setup().get();
        idle();
        return activity;
    }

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
        HomeFrament home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFrament) home = (HomeFrament) f;
        ViewPager pager = home.getView().findViewById(R.id.pager);
        String[] assets = {"voice/car.json", "voice/man.json", "voice/funny.json"};
        for (int type = 1; type <= 3; type++) {
            pager.setCurrentItem(type - 1);
            idle();
            List<RingEntity> items = new Gson().fromJson(new InputStreamReader(main.getAssets().open(assets[type - 1]), StandardCharsets.UTF_8),
                    new TypeToken<List<RingEntity>>() {}.getType());
            assertTrue(items.size() >= 3);
            RecyclerView list = null;
            for (Fragment f : home.getChildFragmentManager().getFragments())
                if (f.getArguments().getInt("type") == type) list = (RecyclerView) f.getView();
            RecyclerView shown = list;
            waitFor(() -> shown.getAdapter().getItemCount() == items.size());
            for (int i = 0; i < items.size(); i++)
                assertEquals(items.get(i).getTitle(), ((Tab3Adapter) shown.getAdapter()).getItem(i).getTitle());

            RingEntity last = items.get(items.size() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(items.size() - 1).itemView.performClick();
            idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(IdiomAudioActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(last.getAudiourl(), intent.getStringExtra("path"));
            assertEquals(last.getImgurl(), intent.getStringExtra("img"));
            assertEquals(last.getTitle(), intent.getStringExtra("title"));
        }
    }

    @Test
    public void playerShowsTotalTimeTogglesPlayAndSeeksWithinBounds() {
        IdiomAudioActivity activity = player(voices + "car1.wav", "引擎轰鸣");
        assertEquals("00:20", ((TextView) activity.findViewById(R.id.tv_time2)).getText().toString());
        assertEquals(R.mipmap.ls_zt, icon(activity));
        click(activity, R.id.qib_play);
        assertEquals(R.mipmap.ls_bf, icon(activity));
        SeekBar bar = activity.findViewById(R.id.sb_idiom);
        bar.setProgress(12500); // a drag that ends at 12.5 s
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals("00:12", ((TextView) activity.findViewById(R.id.tv_time1)).getText().toString());
        // +5 s reaches 17.5 s; a second would pass the end (20 s) and is ignored (the clock runs a few ms meanwhile)
        for (int i = 0; i < 2; i++) click(activity, R.id.qib_right);
        assertEquals(17500, bar.getProgress(), 300);
        // -5 s thrice reaches 2.5 s; a fourth would go below 0 and is ignored
        for (int i = 0; i < 4; i++) click(activity, R.id.qib_left);
        assertEquals(2500, bar.getProgress(), 300);
        click(activity, R.id.qib_play);
        assertEquals(R.mipmap.ls_zt, icon(activity));
    }

    @Test
    public void downloadWritesTheFileSavesATypeOneRowAndToastsItsPath() throws Exception {
        IdiomAudioActivity activity = player(voices + "car1.wav", "引擎轰鸣");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(activity, com.qmuiteam.qmui.R.id.topbar_right_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File file = new File(App.getContext().getDownloadPath(), "引擎轰鸣.wav");
        assertEquals(new File("stubs/server/files/voice/car1.wav").length(), file.length());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.getAbsolutePath()));
        try (Cursor row = LitePal.getDatabase().rawQuery("SELECT type, filepath, name FROM audioentityvo", null)) {
            assertTrue(row.moveToLast());
            assertEquals(1, row.getInt(0));
            assertEquals(file.getAbsolutePath(), row.getString(1));
            assertEquals("引擎轰鸣.wav", row.getString(2));
        }
    }

    @Test
    public void aFailingDownloadHidesTheLoadingTipAndSavesNothing() throws Exception {
        IdiomAudioActivity activity = player(voices + "missing.wav", "没有");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        activity.findViewById(com.qmuiteam.qmui.R.id.topbar_right_btn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(App.getContext().getDownloadPath(), "没有.wav").exists());
    }
}
