/*
 * Mutable static settings that the browser screen vue_main and the downloads screen ui_vue read;
 * the tests assign them and put them back, so a reader always sees the value assigned last.
 */
package zendavel.navigate;

/**
 * The app's settings: which ad network leads, the ad unit ids of both screens, the search address
 * and the update prompt. Not final, so they can be changed at run time.
 */
public class AppConstants {
    /** "facebook", "admob" or anything else for StartApp. */
    public static String adNetwork = "facebook";
    public static String saId = "200000000";

    /**
     * Home ids serve vue_main and Download ids serve ui_vue; blanking a pair makes that screen
     * show a toast and skip Facebook.
     */
    public static String fbNativeHome = "IMG_16_9_APP_INSTALL#000000000000000_000000000000001";
    public static String fbNativeDownload = "IMG_16_9_APP_INSTALL#000000000000000_000000000000002";
    public static String fbInterHome = "IMG_16_9_APP_INSTALL#000000000000000_000000000000003";
    public static String fbInterDownload = "IMG_16_9_APP_INSTALL#000000000000000_000000000000004";

    public static String admobBannerHome = "ca-app-pub-3940256099942544/6300978111";
    public static String admobBannerDownload = "ca-app-pub-3940256099942544/6300978111";
    public static String admobInterHome = "ca-app-pub-3940256099942544/1033173712";
    public static String admobInterDownload = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Bar text that is not an address is URL-encoded onto this prefix: "rock songs" loads it plus
     * "rock%20songs", and empty text loads the prefix alone.
     */
    public static String searchUrl = "https://www.google.com/search?q=";
    /** "1": the URL bar's text is loaded as soon as the browser is set up. */
    public static String watchFlag = "0";
    /** "1": the browser opens with the update prompt. */
    public static String updateLaterText = "0";
    public static String updateMessage = "A new version of this app is out. Please update to keep downloading music.";
    public static String newAppUrl = "https://play.google.com/store/apps/details?id=com.calralia.ares.musica.online";
}
