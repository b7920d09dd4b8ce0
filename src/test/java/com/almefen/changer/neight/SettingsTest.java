/*
 * Checks the settings rows, the feedback form, the privacy and agreement pages, the notice switch
 * and the about screen. The settings rows are exercised both on MainActivity's fifth tab and in
 * the separate SettingActivity. The policy page is driven against local HTTP servers by changing
 * RxHttp's base url.
 */
package com.almefen.changer.neight;

import static com.almefen.changer.neight.Loop.idle;
import static com.almefen.changer.neight.Loop.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.almefen.changer.neight.activity.AboutActivity;
import com.almefen.changer.neight.activity.FeedbackActivity;
import com.almefen.changer.neight.activity.PrivacyActivity;
import com.almefen.changer.neight.ad.TTAdManagerHolder;
import com.almefen.changer.neight.fragment.SettingActivity;
import com.almefen.changer.neight.fragment.SettingFragment;
import com.almefen.changer.neight.server.StandInServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import java.nio.file.Files;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Selecting page 4 and idling lets the pager attach SettingFragment before its view is looked
     * up. get() throws if the fragment is absent.
     */
    private static View settingsPage(MainActivity main) {
        main.viewPager.setCurrentItem(4);
        idle();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).findFirst().get().getView();
    }

    /**
     * The type extra is read with a default of -1, so expecting -1 means the intent carries no
     * type extra or carries -1.
     */
    private static void assertOpens(Activity host, View page, int row, Class<?> activity, int type) {
        click(page.findViewById(row));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    // ButterKnife's debouncer re-enables clicks via the main looper
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Builds PrivacyActivity with the given type extra and returns the shadow of its WebView,
     * which records what the page loaded.
     */
    private static ShadowWebView privacy(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return shadowOf((WebView) Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView));
    }

    @Test
    public void feedbackPolicyAndAgreementRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The same three rows are checked on both hosts, and each host must start the activity
        // itself.
        View[] pages = {settingsPage(main), settings.getWindow().getDecorView()};
        Activity[] hosts = {main, settings};
        for (int i = 0; i < 2; i++) {
            assertOpens(hosts[i], pages[i], R.id.feedback, FeedbackActivity.class, -1);
            assertOpens(hosts[i], pages[i], R.id.layoutPrivacy, PrivacyActivity.class, 0);
            assertOpens(hosts[i], pages[i], R.id.policy, PrivacyActivity.class, 1);
        }
    }

    @Test
    public void feedbackWithAnEmptyFieldStaysOpenWithATipElseCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("很好用");
        // With the phone field empty the activity stays open and shows a dialog. After the field
        // is filled, the same click finishes the activity.
        click(feedback.findViewById(R.id.btnSubmit));
        assertFalse(feedback.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) feedback.findViewById(R.id.etphonenum)).setText("123456");
        click(feedback.findViewById(R.id.btnSubmit));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyShowsTheServersTextElseTheBundledPageAndAgreementItsPage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = StandInServer.start(0, "stubs/server/files");
        // a server without policy.html answers code 404
        HttpServer empty = StandInServer.start(0, Files.createTempDirectory("empty").toString());
        RxHttp.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ShadowWebView web = privacy(0);
        // The server's text arrives asynchronously and is shown with loadDataWithBaseURL, not as a
        // url.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("隐私政策（服务器版）"));
        // another code, then no answer (nothing listens on port 1)
        for (String base : new String[]{"http://127.0.0.1:" + empty.getAddress().getPort() + "/", "http://127.0.0.1:1/"}) {
            RxHttp.setBaseUrl(base);
            ShadowWebView bundled = privacy(0);
            waitFor(() -> bundled.getLastLoadedUrl() != null);
            // Both a non-success code and a refused connection fall back to the bundled asset.
            assertEquals("file:///android_asset/privacy_policy.html", bundled.getLastLoadedUrl());
        }
        server.stop(0);
        empty.stop(0);
        // Checked after the servers stop and with no waitFor: the agreement page's asset url is
        // already set when setup returns.
        assertEquals("file:///android_asset/user_agreement.html", privacy(1).getLastLoadedUrl());
    }

    @Test
    public void noticeSwitchFlipsItsIconAndStoredState() {
        ImageView notice = settingsPage(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.qib_user_notice);
        assertEquals(View.GONE, notice.getVisibility()); // the build's channel is huawei
        // Each pass checks the icon and the stored state, then clicks, so the switch must start on
        // and flip to off and back to on. The clicks still work on the gone view, because
        // performClick calls the listener whatever the visibility.
        for (boolean on : new boolean[]{true, false, true}) {
            assertEquals(on ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
            assertEquals(on, TTAdManagerHolder.getNoticeState());
            click(notice);
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        TextView version = Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.version);
        assertEquals("V1.1", version.getText().toString());
    }
}
