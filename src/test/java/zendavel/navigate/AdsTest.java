/*
 * Checks under Robolectric, with no ad server reachable, how both screens choose and chain ad
 * networks from AppConstants. Each test loops over vue_main and ui_vue. launch clears the logs and
 * toasts so that the counts seen belong to one launch, and restoreSettings puts back the five
 * settings the tests change. Outcomes are read from log tags written on load failures, from
 * toasts, and from the banner container's children. ReadyInterstitial replaces a screen's Facebook
 * interstitial so that calls down the show path can be counted.
 */
package zendavel.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;

import com.calralia.ares.musica.online.R;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The banner chain and the interstitials of both screens, with no ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Read once when the class loads, before any test changes the settings, so every restore
     * returns to the launch defaults.
     */
    private static final String[] SAVED = {AppConstants.adNetwork, AppConstants.fbNativeHome,
            AppConstants.fbNativeDownload, AppConstants.fbInterHome, AppConstants.fbInterDownload};
    /**
     * Every test repeats its checks on both screens.
     */
    private static final Class<?>[] SCREENS = {vue_main.class, ui_vue.class};

    @After
    public void restoreSettings() {
        AppConstants.adNetwork = SAVED[0];
        AppConstants.fbNativeHome = SAVED[1];
        AppConstants.fbNativeDownload = SAVED[2];
        AppConstants.fbInterHome = SAVED[3];
        AppConstants.fbInterDownload = SAVED[4];
    }

    /** A Facebook interstitial that is ready, as a filled ad would be. */
    static class ReadyInterstitial extends InterstitialAd {
        /**
         * Counts show() calls; the real show is never reached.
         */
        int shown;

        ReadyInterstitial(Context context) {
            super(context, "ready");
        }

        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Class<?> screen) {
        ShadowLog.clear();
        ShadowToast.reset();
        return Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
    }

    private static void blankFacebookIds(Class<?> screen) {
        // Blanks only the chosen screen's ids, so the other screen keeps its own.
        if (screen == vue_main.class) {
            AppConstants.fbNativeHome = "";
            AppConstants.fbInterHome = "";
        } else {
            AppConstants.fbNativeDownload = "";
            AppConstants.fbInterDownload = "";
        }
    }

    private static InterstitialAd facebookInterstitial(Activity screen) {
        // The two screens name the field differently: fbInterstitialAd in vue_main and
        // fbInterstitial in ui_vue.
        return screen instanceof vue_main ? ((vue_main) screen).fbInterstitialAd : ((ui_vue) screen).fbInterstitial;
    }

    private static ReadyInterstitial makeFacebookReady(Activity screen) {
        ReadyInterstitial ready = new ReadyInterstitial(screen);
        if (screen instanceof vue_main) {
            ((vue_main) screen).fbInterstitialAd = ready;
        } else {
            ((ui_vue) screen).fbInterstitial = ready;
        }
        return ready;
    }

    private static void showInterstitial(Activity screen) {
        if (screen instanceof vue_main) {
            ((vue_main) screen).showInterstitial();
        } else {
            ((ui_vue) screen).showInterstitial();
        }
    }

    /** The chain ran to its end: StartApp's banner is the container's only view. */
    private static void assertChainEndsAtStartApp(Activity screen, boolean admobTried) {
        LinearLayout container = screen.findViewById(R.id.adsViewContainer);
        // A single child means that none of the banners tried before StartApp is left in the
        // container.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof Banner);
        // The AdMob failure is logged once when the chain passed through AdMob, and not at all
        // when the chain began at StartApp.
        assertEquals(admobTried ? 1 : 0, ShadowLog.getLogsForTag("admob_banner failed").size());
        assertEquals(1, ShadowLog.getLogsForTag("sa_banner failed").size());
    }

    /**
     * "facebook" runs Facebook, then AdMob, then StartApp; "startapp" and null go straight to
     * StartApp, so no AdMob failure is logged for them.
     */
    @Test
    public void bannerChainStartsWhereAdNetworkSays() {
        for (Class<?> screen : SCREENS) {
            AppConstants.adNetwork = "facebook";
            assertChainEndsAtStartApp(launch(screen), true);
            AppConstants.adNetwork = "startapp";
            assertChainEndsAtStartApp(launch(screen), false);
            AppConstants.adNetwork = null;
            assertChainEndsAtStartApp(launch(screen), false);

            // With no Facebook ids, "admob" still runs its chain: it does not start at Facebook.
            blankFacebookIds(screen);
            AppConstants.adNetwork = "admob";
            assertChainEndsAtStartApp(launch(screen), true);
            assertEquals("Fcaebook Intersital Id not found", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * With blank ids and the default "facebook", the chain stops at once: no banner, AdMob never
     * tried, exactly two toasts, and no Facebook interstitial object.
     */
    @Test
    public void emptyFacebookIdsToastAndStop() {
        for (Class<?> screen : SCREENS) {
            blankFacebookIds(screen);
            Activity shown = launch(screen);
            assertEquals(0, ((LinearLayout) shown.findViewById(R.id.adsViewContainer)).getChildCount());
            assertEquals(0, ShadowLog.getLogsForTag("admob_banner failed").size());
            assertEquals(2, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.showedToast("The Facebook banner wasn't loaded yet."));
            assertTrue(ShadowToast.showedToast("Fcaebook Intersital Id not found"));
            assertNull(facebookInterstitial(shown));
        }
    }

    /**
     * At launch the Facebook interstitial object exists, and the AdMob and StartApp loads each
     * fail once because no request can be filled; StartApp's failure carries a message.
     */
    @Test
    public void allThreeInterstitialsLoadAtLaunch() {
        for (Class<?> screen : SCREENS) {
            Activity shown = launch(screen);
            assertNotNull(facebookInterstitial(shown));
            assertEquals(1, ShadowLog.getLogsForTag("onAdFailedToLoad").size());
            assertEquals(1, ShadowLog.getLogsForTag("adFailedstartrapp").size());
            assertNotNull(ShadowLog.getLogsForTag("adFailedstartrapp").get(0).msg);
        }
    }

    @Test
    public void showInterstitialFollowsTheNetworkOrder() {
        for (Class<?> screen : SCREENS) {
            Activity shown = launch(screen);
            // Nothing is ready: StartApp is asked to load again, and its answer is on its way.
            showInterstitial(shown);
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            // Idling delivers that answer, so the next isIdle check reflects only the next call.
            shadowOf(Looper.getMainLooper()).idle();

            ReadyInterstitial facebook = makeFacebookReady(shown);
            AppConstants.adNetwork = "facebook";
            showInterstitial(shown);
            assertEquals(1, facebook.shown);
            AppConstants.adNetwork = "admob";
            // "admob" still shows Facebook when AdMob has nothing loaded, so the count goes from 1
            // to 2.
            showInterstitial(shown);
            assertEquals(2, facebook.shown);
            AppConstants.adNetwork = "startapp";
            // "startapp" skips Facebook: the count stays at 2 and a StartApp reload is queued.
            showInterstitial(shown);
            assertEquals(2, facebook.shown);
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            shadowOf(Looper.getMainLooper()).idle();

            // With no Facebook id there is no Facebook interstitial: the others are still tried.
            blankFacebookIds(screen);
            // Whichever network leads, with no Facebook id each launch still ends with a StartApp
            // load queued.
            for (String network : new String[] {"facebook", "admob"}) {
                AppConstants.adNetwork = network;
                shown = launch(screen);
                shadowOf(Looper.getMainLooper()).idle();
                showInterstitial(shown);
                assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            }
            // Resets before the next screen, since blankFacebookIds changed this screen's ids.
            restoreSettings();
        }
    }
}
