/*
 * Drives the start-up path under Robolectric: the privacy dialog, the hand-off from StartActivity
 * to LauncherActivity to MainActivity, and the main tab bar. Work queued by clicks runs only when
 * the test idles the main looper. The stored agreement lasts within one test, and Robolectric
 * resets it between tests, so each test starts with the dialog.
 */
package com.almefen.changer.neight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.almefen.changer.neight.activity.LauncherActivity;
import com.almefen.changer.neight.activity.StartActivity;
import com.almefen.changer.neight.entity.ChangePageEventBus;
import com.almefen.changer.neight.fragment.HomeFrament;
import com.almefen.changer.neight.fragment.SettingFragment;
import com.almefen.changer.neight.fragment.Tab3Fragment;
import com.almefen.changer.neight.fragment.Tab4Fragment;
import com.almefen.changer.neight.fragment.VoiceChangeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunAsksThenAgreeingOpensMainAndLaterRunsSkipTheDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's queued work run before the finishing and started-activity
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        Intent launcher = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());

        // The splash screen is built from the intent StartActivity sent.
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the dialog record so the null check below sees only the second launch. The
        // agreement stored by the first click is what makes that launch skip the dialog.
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        // A null next activity means disagreeing only finishes StartActivity.
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    /**
     * Collects the page number of every ChangePageEventBus event posted while it is registered.
     */
    public static class PageListener {
        final List<Integer> pages = new ArrayList<>();

        @Subscribe
        public void onPage(ChangePageEventBus event) {
            pages.add(event.getPage());
        }
    }

    @Test
    public void eachTabShowsItsPageAndPostsTheChange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageListener listener = new PageListener();
        // Registered after setup, so only changes made by the loop below are recorded.
        EventBus.getDefault().register(listener);
        String[] texts = {"表情包", "变声器", "语音包", "发现乐子", "我的"};
        Class<?>[] pages = {Tab4Fragment.class, VoiceChangeFragment.class, HomeFrament.class, Tab3Fragment.class, SettingFragment.class};
        assertEquals(5, main.tabSegment.getTabCount());
        // Counting down makes each selection in the loop differ from the one before it. The
        // expected list 4, 3, 2, 1, 0 checks one event per tab, in that order.
        for (int i = 4; i >= 0; i--) {
            assertEquals(texts[i], main.tabSegment.getTab(i).getText().toString());
            main.tabSegment.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.viewPager.getCurrentItem());
            // Asks the adapter for the fragment at that position, and isResumed confirms it is the
            // page actually shown.
            Fragment shown = (Fragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, i);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isResumed());
        }
        EventBus.getDefault().unregister(listener);
        assertEquals(Arrays.asList(4, 3, 2, 1, 0), listener.pages);
    }
}
