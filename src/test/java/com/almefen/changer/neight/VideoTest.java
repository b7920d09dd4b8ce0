/*
 * Covers the video tab and the SimplePlayer screen it opens. The first test checks the list
 * against VideoModel.getVideos and the intent a row tap sends. The second plays a video through
 * Robolectric's ShadowMediaPlayer and toggles full screen. It then checks that back first leaves
 * full screen and that destroying the activity releases the player.
 */
package com.almefen.changer.neight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.changer.neight.activity.SimplePlayer;
import com.almefen.changer.neight.entity.VideoModel;
import com.almefen.changer.neight.fragment.Tab3Fragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void tabListsTheVideosAndATapOpensThePlayerAfterTheAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 3 holds Tab3Fragment, and idling lets the pager attach it before its list is looked
        // up.
        main.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Tab3Fragment) list = f.getView().findViewById(R.id.list1);
        List<VideoModel> videos = VideoModel.getVideos();
        assertEquals(videos.size(), list.getAdapter().getItemCount());
        // Position 1 is used, so at least two videos must exist, and the row must already be laid
        // out or findViewHolderForAdapterPosition returns null.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(videos.get(1).title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(videos.get(1).title, intent.getStringExtra("title"));
        // The player receives the video's url under the rawId key.
        assertEquals(videos.get(1).url, intent.getStringExtra("rawId"));
    }

    @Test
    public void playerPlaysTheUrlBackLeavesFullScreenFirstAndLeavingReleases() {
        VideoModel video = VideoModel.getVideos().get(0);
        // Registering a 3000 ms duration for the url lets the shadow player accept and prepare
        // that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> created = new ArrayList<>();
        // Captures each MediaPlayer created, so the one the activity builds can be inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", video.title).putExtra("rawId", video.url);
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SimplePlayer activity = controller.get();
        // The first player created is taken as the activity's.
        ShadowMediaPlayer media = shadowOf(created.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
        assertEquals(DataSource.toDataSource(video.url), media.getDataSource());
        assertEquals(video.title, ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());

        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends to the list, and this first call must find exactly the one
        // title view.
        player.findViewsWithText(found, video.title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        player.findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        // Since the list was appended to, index 1 is the first view showing the full-screen text,
        // after the title at index 0.
        found.get(1).performClick();
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen and keeps the activity open, and the second
        // finishes it.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // END is the shadow's state once the player has been released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }
}
