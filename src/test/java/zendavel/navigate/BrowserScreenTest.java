/*
 * Drives vue_main under Robolectric as a user would: launching it, typing in the URL bar, tapping
 * its buttons, pressing back, answering dialogs and the storage permission, and feeding page
 * events straight to its WebViewClient. Results are read from the shadow WebView's loaded URLs and
 * history counters, and from started intents, toasts, log tags, shared preferences and shown
 * dialogs. Taps go through tap, which idles the main looper so the screen's click gate is reset
 * before the next tap. Preferences persist within a test, so repeated launches in one test keep
 * counting up Count_run_app.
 */
package zendavel.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;

import com.calralia.ares.musica.online.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The browser screen's jobs, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {
    /**
     * The store address that the share button and the rate dialog's yes button hand out.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.calralia.ares.musica.online";

    /**
     * Only these two flags are changed by the tests here; the other settings stay at their
     * defaults.
     */
    @After
    public void restoreSettings() {
        AppConstants.watchFlag = "0";
        AppConstants.updateLaterText = "0";
    }

    /** Launches the screen; the permission request it starts is left unanswered. */
    private static vue_main launch() {
        vue_main screen = Robolectric.buildActivity(vue_main.class).setup().get();
        // Drops the activities started during launch, so getNextStartedActivity later sees only
        // what a tap started.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /** Two pages loaded one after the other, as the WebView's history holds them. */
    private static void visitTwoPages(vue_main screen) {
        // Two entries put the history index on the second page, so the screen can go back exactly
        // once.
        web(screen).pushEntryToHistory("https://example.com/");
        web(screen).pushEntryToHistory("https://example.org/");
    }

    /** Taps a view, then lets the main looper run the posted reset of the click gate. */
    private static void tap(View view) {
        view.performClick();
        // Without this idle, the screen's click gate would drop the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowWebView web(vue_main screen) {
        return shadowOf(screen.mWebView);
    }

    private static void go(vue_main screen, String text) {
        screen.mEtUrl.setText(text);
        tap(screen.mViewGo);
    }

    private static void answerPermission(vue_main screen, int result) {
        // The request must be for external-storage writes; one result is passed for that one
        // permission.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
    }

    private static Dialog clickInDialog(int buttonId) {
        // Returns the dialog so the caller can check whether the button closed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(buttonId));
        return dialog;
    }

    /**
     * On a first launch every view field is bound, JavaScript is on, a WebViewClient is set,
     * nothing is loaded yet and Count_run_app is 1; granting the permission stores "1" under
     * permession_accepted.
     */
    @Test
    public void launchBindsTheLayoutAndSetsUpTheScreen() {
        vue_main screen = launch();
        for (Object field : new Object[] {screen.mWebView, screen.mEtUrl, screen.mViewGo, screen.mImageView,
                screen.viewRate, screen.mViewHome, screen.mViewRefresh, screen.mViewSplash, screen.mVieawBack,
                screen.mViewFoward, screen.mViewDownload, screen.mViewShare, screen.mViewClear,
                screen.mLinearLayout2, screen.mLinearLayout, screen.mAdsViewContainer}) {
            assertNotNull(field);
        }
        assertTrue(screen.mWebView.getSettings().getJavaScriptEnabled());
        assertNotNull(web(screen).getWebViewClient());
        assertNull(web(screen).getLastLoadedUrl());
        assertEquals(1, screen.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("Count_run_app", 0));

        answerPermission(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(screen).getString("permession_accepted", null));
    }

    /**
     * A refusal shows v_permision and writes no permession_accepted value.
     */
    @Test
    public void refusedPermissionShowsTheToast() {
        vue_main screen = launch();
        answerPermission(screen, PackageManager.PERMISSION_DENIED);
        assertEquals(screen.getString(R.string.v_permision), ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceManager.getDefaultSharedPreferences(screen).getString("permession_accepted", null));
    }

    @Test
    public void goLoadsAddressesAndSearchesAndHidesTheSplash() {
        vue_main screen = launch();
        assertEquals(View.VISIBLE, screen.mViewSplash.getVisibility());
        go(screen, "example.com/music");
        assertEquals("http://example.com/music", web(screen).getLastLoadedUrl());
        assertEquals(View.GONE, screen.mViewSplash.getVisibility());
        go(screen, "https://example.com/");
        assertEquals("https://example.com/", web(screen).getLastLoadedUrl());
        go(screen, "rock songs");
        assertEquals(AppConstants.searchUrl + "rock%20songs", web(screen).getLastLoadedUrl());
        go(screen, "");
        assertEquals(AppConstants.searchUrl, web(screen).getLastLoadedUrl());

        screen.mEtUrl.setText("jazz");
        screen.mEtUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(AppConstants.searchUrl + "jazz", web(screen).getLastLoadedUrl());
    }

    /**
     * onPageFinished overwrites what was typed with the page's address, and onLoadResource makes
     * the WebView run a javascript: URL that removes elements.
     */
    @Test
    public void pageEventsFillTheBarAndRunTheCleanUpScript() {
        vue_main screen = launch();
        WebViewClient client = web(screen).getWebViewClient();
        screen.mEtUrl.setText("typed");
        client.onPageFinished(screen.mWebView, "https://example.com/page");
        assertEquals("https://example.com/page", screen.mEtUrl.getText().toString());
        client.onLoadResource(screen.mWebView, "https://example.com/app.js");
        assertTrue(web(screen).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web(screen).getLastLoadedUrl().contains(".remove()"));
    }

    /**
     * Back and forward move through history and empty the bar, refresh reloads, clear empties the
     * bar, and home loads the search prefix with an empty bar.
     */
    @Test
    public void navigationButtonsDriveTheWebView() {
        vue_main screen = launch();
        visitTwoPages(screen);
        screen.mEtUrl.setText("x");
        tap(screen.mVieawBack);
        assertEquals("https://example.com/", screen.mWebView.getOriginalUrl());
        assertEquals("", screen.mEtUrl.getText().toString());
        screen.mEtUrl.setText("x");
        tap(screen.mViewFoward);
        assertEquals(1, web(screen).getGoForwardInvocations());
        assertEquals("", screen.mEtUrl.getText().toString());
        tap(screen.mViewRefresh);
        assertEquals(1, web(screen).getReloadInvocations());
        screen.mEtUrl.setText("x");
        tap(screen.mViewClear);
        assertEquals("", screen.mEtUrl.getText().toString());
        screen.mEtUrl.setText("x");
        tap(screen.mViewHome);
        assertEquals(AppConstants.searchUrl, web(screen).getLastLoadedUrl());
        assertEquals("", screen.mEtUrl.getText().toString());
    }

    /**
     * With two pages, the first back press goes back; the history index is then at the first
     * entry, so the second press opens the exit dialog instead of going back again.
     */
    @Test
    public void backKeyWalksTheHistoryThenOpensTheExitDialog() {
        vue_main screen = launch();
        visitTwoPages(screen);
        screen.onBackPressed();
        assertEquals(1, web(screen).getGoBackInvocations());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        screen.onBackPressed();
        assertEquals(1, web(screen).getGoBackInvocations());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_more));
    }

    /**
     * Each back press reopens the exit dialog: more only closes it, no shows the v_content_no
     * toast, and yes closes it, tries the interstitial once and finishes the screen.
     */
    @Test
    public void exitDialogYesClosesNoToastsMoreStays() {
        vue_main screen = launch();
        screen.onBackPressed();
        assertFalse(clickInDialog(R.id.btn_more).isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        clickInDialog(R.id.btn_no);
        assertEquals(screen.getString(R.string.v_content_no), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertFalse(clickInDialog(R.id.bt_yes).isShowing());
        assertEquals(1, ShadowLog.getLogsForTag("showinter").size());
        assertTrue(screen.isFinishing());
    }

    /**
     * A link ending in a file extension such as .mp3 is taken from the WebView and queued with
     * DownloadManager; page links, .html included, return false and load normally.
     */
    @Test
    public void knownFileLinksAreDownloadedIntoThePackageFolder() {
        vue_main screen = launch();
        WebViewClient client = web(screen).getWebViewClient();
        DownloadManager dm = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);

        assertFalse(client.shouldOverrideUrlLoading(screen.mWebView, "https://example.com/page"));
        assertFalse(client.shouldOverrideUrlLoading(screen.mWebView, "https://example.com/page.html"));
        assertEquals(0, shadowOf(dm).getRequestCount());

        assertTrue(client.shouldOverrideUrlLoading(screen.mWebView, "https://example.com/files/song.mp3"));
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse("https://example.com/files/song.mp3"), shadowOf(request).getUri());
        File expected = new File(Environment.getExternalStorageDirectory(), screen.getPackageName() + "/song.mp3");
        // The destination is the external storage folder, then the package name, then the file
        // name taken from the link.
        assertEquals(Uri.fromFile(expected), shadowOf(request).getDestination());
        assertEquals(screen.getString(R.string.v_download), shadowOf(request).getDescription());
        assertNull(web(screen).getLastLoadedUrl());

        // The interstitial is tried on the 1st and 4th download only.
        assertEquals(1, ShadowLog.getLogsForTag("showinter").size());
        // After downloads 2, 3 and 4, the showinter count reads 1, 1 and 2.
        for (int i = 2; i <= 4; i++) {
            client.shouldOverrideUrlLoading(screen.mWebView, "https://example.com/files/song" + i + ".mp3");
            assertEquals(i == 4 ? 2 : 1, ShadowLog.getLogsForTag("showinter").size());
        }
        assertEquals(4, shadowOf(dm).getRequestCount());
    }

    /** DownloadManager as an older system answers when the storage permission was refused. */
    @Implements(DownloadManager.class)
    public static class RefusingDownloadManager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            throw new SecurityException("No permission to write to the destination");
        }
    }

    /**
     * The link is still taken from the WebView, and the SecurityException becomes the v_permision
     * toast.
     */
    @Test
    @Config(shadows = RefusingDownloadManager.class)
    public void aRefusedDownloadToastsInsteadOfCrashing() {
        vue_main screen = launch();
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(screen.mWebView, "https://example.com/song.mp3"));
        assertEquals(screen.getString(R.string.v_permision), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadButtonOpensTheDownloadsScreen() {
        vue_main screen = launch();
        tap(screen.mViewDownload);
        assertEquals(ui_vue.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sharing wraps an ACTION_SEND that carries the store link as text inside a chooser.
     */
    @Test
    public void shareButtonOffersTheStoreLink() {
        vue_main screen = launch();
        tap(screen.mViewShare);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The rate button opens the dialog with bt_later: later closes it and starts nothing, no shows
     * the v_content_no toast, and yes opens the store link with ACTION_VIEW.
     */
    @Test
    public void rateDialogFromTheButtonAnswersEachChoice() {
        vue_main screen = launch();
        tap(screen.viewRate);
        assertFalse(clickInDialog(R.id.bt_later).isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        tap(screen.viewRate);
        clickInDialog(R.id.btn_no);
        assertEquals(screen.getString(R.string.v_content_no), ShadowToast.getTextOfLatestToast());
        tap(screen.viewRate);
        clickInDialog(R.id.bt_yes);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());
    }

    private static boolean launchShowsTheRatePrompt() {
        // Forgets earlier dialogs, so one left from a previous launch is not mistaken for a new
        // prompt.
        ShadowDialog.reset();
        launch();
        // Runs the main-looper tasks due within one second, so a prompt posted with a delay of up
        // to a second gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rate prompt is told apart from other dialogs by its bt_later button.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bt_later) != null;
    }

    /**
     * Launches one to five share preferences within this test, so Count_run_app runs from 1 to 5,
     * and only launches 2, 3 and 4 prompt.
     */
    @Test
    public void ratePromptComesByItselfOnTheSecondToFourthLaunch() {
        boolean[] expected = {false, true, true, true, false};
        for (boolean prompt : expected) {
            assertEquals(prompt, launchShowsTheRatePrompt());
        }
    }

    /**
     * Launch 2 prompts; answering yes stops launch 3 from prompting, even though 3 lies inside the
     * 2 to 4 range.
     */
    @Test
    public void ratingStopsTheAutomaticPrompt() {
        launch();
        assertTrue(launchShowsTheRatePrompt());
        clickInDialog(R.id.bt_yes);
        assertFalse(launchShowsTheRatePrompt());
    }

    /**
     * With updateLaterText "1", launch shows an AlertDialog that cannot be cancelled; its positive
     * button opens newAppUrl and finishes the screen.
     */
    @Test
    public void updatePromptOpensTheNewAppAndCloses() {
        AppConstants.updateLaterText = "1";
        vue_main screen = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(AppConstants.newAppUrl), open.getData());
        assertTrue(screen.isFinishing());
    }

    /**
     * With watchFlag "1", the empty bar is loaded at launch, which yields the search prefix and
     * hides the splash.
     */
    @Test
    public void watchFlagLoadsTheBarAtOnce() {
        AppConstants.watchFlag = "1";
        vue_main screen = launch();
        assertEquals(AppConstants.searchUrl, web(screen).getLastLoadedUrl());
        assertEquals(View.GONE, screen.mViewSplash.getVisibility());
    }

    /**
     * A tap closes a gate that only a task posted to the main looper reopens, so clear is ignored
     * right after go and works after idling; the final idle leaves nothing pending.
     */
    @Test
    public void aSecondQuickTapIsDroppedUntilTheResetRuns() {
        vue_main screen = launch();
        screen.mEtUrl.setText("example.com");
        screen.mViewGo.performClick();
        screen.mViewClear.performClick();
        assertEquals("example.com", screen.mEtUrl.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        screen.mViewClear.performClick();
        assertEquals("", screen.mEtUrl.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
