/*
 * A single-screen in-app browser with download interception and rotating ad networks. Text from
 * the address bar goes through loadEnteredUrl, which opens it as a URL or as a search query. The
 * WebViewClient sends links to non-HTML files to DownloadManager, showing an interstitial now and
 * then. The banner and the interstitials follow AppConstants.adNetwork, with fallbacks among the
 * Facebook, AdMob and StartApp SDKs. onCreate's order matters: startAppAd must exist before
 * loadAllInterstitials, and trackRunCount sets up prefs and prefEditor, which the rate dialog's
 * Yes button writes through.
 */
package zendavel.navigate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.calralia.ares.musica.online.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class vue_main extends AppCompatActivity {
    public static String baseUrl = "";
    /**
     * With maxRunCount this sets the inclusive window of stored launch counts that show the rate
     * dialog. The first launch reads 0, so the dialog appears on the second through fourth
     * launches, when counts 1, 2 and 3 are read.
     */
    private final int minRunCount = 1;
    private final int maxRunCount = 3;
    /**
     * Stays null when the Facebook interstitial id is empty, so every reader checks for null
     * before use.
     */
    InterstitialAd fbInterstitialAd;
    /**
     * Created in loadAdMobInterstitial. showInterstitial calls isLoaded on it without a null
     * check, so loadAllInterstitials must run before any interstitial is requested, as onCreate
     * ensures.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Holds the URL of the last finished page, mirrored into the address bar.
     */
    private String currentUrl = "";
    private StartAppAd startAppAd;
    private AdView adView;
    private boolean exitConfirmed = false;
    /**
     * Assigned in trackRunCount and points at the "MyPref" file, not the default preferences that
     * savePermissionAccepted writes to.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;
    @BindView(R.id.vue_web)
    WebView mWebView;
    @BindView(R.id.vue_url)
    EditText mEtUrl;
    @BindView(R.id.vue_go)
    RoundRectView mViewGo;

    @BindView(R.id.activity_vue_icon)
    ImageView mImageView;

    @BindView(R.id.rate_layout)
    LinearLayout viewRate;

    @BindView(R.id.view_home)
    RoundRectView mViewHome;
    @BindView(R.id.vue_refresh)
    RoundRectView mViewRefresh;
    @BindView(R.id.activity_vue_splash)
    ConstraintLayout mViewSplash;

    @BindView(R.id.vue_back)
    RoundRectView mVieawBack;
    @BindView(R.id.vue_foward)
    RoundRectView mViewFoward;

    @BindView(R.id.vue_download)
    RoundRectView mViewDownload;

    @BindView(R.id.view_share)
    RoundRectView mViewShare;
    @BindView(R.id.vue_clear)
    RoundRectView mViewClear;

    @BindView(R.id.linear_layout_2)
    LinearLayout mLinearLayout2;

    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.adsViewContainer)
    LinearLayout mAdsViewContainer;

    /**
     * Counts intercepted downloads for this activity instance only. It is not persisted, so the
     * interstitial schedule starts over when the activity is created again.
     */
    int downloadCount = 0;

    String searchQuery = "";
    String pendingUrl = "";
    String lastMessage = "";

    /**
     * Records a granted storage permission as the string "1" in the default shared preferences.
     * commit writes synchronously on the calling thread.
     */
    public void savePermissionAccepted() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("permession_accepted", "1");
        editor.commit();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_vue);
        ButterKnife.bind(this);

        MusicNotificationJob.scheduleJob();
        // The update dialog is shown before the permission request and the ad setup below. Both
        // still run, because the builder's show call does not block.
        showUpdateDialog();


        RxPermissions rxPermissions = new RxPermissions(this);

        // The result arrives asynchronously. A refusal only shows a toast, and later downloads
        // still get enqueued and are handled in the SecurityException path.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    Log.d("booll", "refused");
                    Toast.makeText(vue_main.this, getString(R.string.v_permision), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("booll", "accepted");
                    savePermissionAccepted();
                }
            }
        });

        // Only the keyboard's search action loads the address. Returning true consumes that
        // action, and any other action returns false so the default editor handling still applies.
        mEtUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadEnteredUrl();
                    return true;
                }
                return false;
            }
        });

        /* Ad SDKs initialization & ad calls */
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        // The StartApp SDK must be initialised before the StartAppAd instance is built on the next
        // lines.
        StartAppSDK.init(this, AppConstants.saId, true);
        StartAppAd.disableSplash();
        // Must exist before loadAllInterstitials and showInterstitial, both of which use it
        // without a null check.
        startAppAd = new StartAppAd(this);
        loadAdsBanner();
        loadAllInterstitials();
        // setupWebView can already load a page when the watch flag is set. trackRunCount then runs
        // last, so the rate dialog's 1000 ms delay counts from the end of setup.
        setupWebView();
        trackRunCount();
    }

    @Override
    public void onBackPressed() {
        // The back key walks the WebView history first. The exit dialog appears only when there is
        // no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            showExitDialog();
        }
    }

    /**
     * Reads and increments the persisted launch counter, and schedules the rate dialog when the
     * value read falls inside the min/max window.
     */
    private void trackRunCount() {
// Restore preferences

        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        prefEditor = prefs.edit();
        int RunCount = prefs.getInt("Count_run_app", 0);

        if (RunCount >= minRunCount && RunCount <= maxRunCount) {
            // The Handler is created on the main thread here, so showRateDialog runs on it one
            // second later, after the layout and ads have started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRateDialog();
                }
            }, 1000);
        }
        // Pre-increment stores the value read plus one. For example, reading 3 shows the dialog
        // and stores 4, so the next launch reads 4 and skips the prompt.
        prefEditor.putInt("Count_run_app", ++RunCount);
        prefEditor.commit();
    }

    private void setupWebView() {
        // Scale 1 together with overview mode and a wide viewport starts each page zoomed out to
        // fit the screen width.
        mWebView.setInitialScale(1);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setScrollbarFadingEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires after redirects too, so the address bar shows the URL that actually loaded
                // rather than what was typed.
                currentUrl = url;
                mEtUrl.setText(currentUrl);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL whose extension maps to a known MIME type other than text/html is treated
                // as a download and handed to DownloadManager instead of being shown in the WebView.
                // Web pages and links without a recognised extension fall through and load normally.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
                if (fileExtension != null) {
                    String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    if (mimetype != null && !"text/html".equals(mimetype)) {

                        if (downloadCount % 3 == 0) { //show interstitial on every third download, starting with the first
                            showInterstitial();
                        }
                        // The counter is incremented after the check. Counts 0, 3 and 6 trigger
                        // the ad, which means the 1st, 4th and 7th downloads.
                        downloadCount++;
                        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                        // Without a Content-Disposition header, the name is built from the URL
                        // alone.
                        String filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                        request.setDescription(getString(R.string.v_download));   //appears the same in Notification bar while downloading
                        // The system notification stays visible while downloading and remains
                        // after completion.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file lands in the external-storage folder named after the package,
                        // the one ui_vue lists. This relies on the WRITE_EXTERNAL_STORAGE request
                        // made in onCreate; where it was refused, the system refuses the download.
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), getPackageName() + "/" + filename)));
                        // A refused storage permission surfaces here as a SecurityException, which
                        // is turned into the same toast onCreate shows.
                        try {
                            dm.enqueue(request);
                        } catch (SecurityException e) {
                            Toast.makeText(vue_main.this, getString(R.string.v_permision), Toast.LENGTH_SHORT).show();
                        }
                        // True in both the success and the failure case, so the WebView never
                        // tries to render the file itself.
                        return true;
                    }
                }
                // False hands the URL back to the WebView for normal navigation.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                try {
                    // Runs on every resource load, so elements added later are removed too. The
                    // script calls $, so it only works on pages that provide jQuery. Failures
                    // inside the page's JavaScript do not reach this Java catch.
                    view.loadUrl("javascript:(function() { $('#ad_bottom, .navbar.navbar-default, .row.footer-nav-area, .copyright, .mgbox').remove() })()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onLoadResource(view, url);
            }
        });
        // When the watch flag is "1", the page loads straight from whatever text the address bar
        // holds at startup, which also hides the splash view.
        if ("1".equals(AppConstants.watchFlag)) {
            loadEnteredUrl();
        }

    }

    /**
     * ButterKnife routes clicks on all these ids here, and each case is matched by view id.
     */
    @OnClick({R.id.vue_back, R.id.vue_clear, R.id.vue_foward, R.id.vue_go,
            R.id.vue_refresh, R.id.view_share, R.id.vue_download, R.id.view_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.vue_back:
                mWebView.goBack();
                // Clearing here is temporary, because onPageFinished writes the new page's URL
                // back once navigation completes.
                mEtUrl.setText("");
                break;
            case R.id.vue_clear:
                mEtUrl.setText("");
                break;
            case R.id.view_home:
                // Loads the search base URL with no query appended.
                mWebView.loadUrl(AppConstants.searchUrl);
                mEtUrl.setText("");
                break;
            case R.id.vue_foward:
                mWebView.goForward();
                mEtUrl.setText("");
                break;
            case R.id.vue_download:
                startActivity(new Intent(this, ui_vue.class));
                break;
            case R.id.vue_go:
                loadEnteredUrl();
                break;
            case R.id.vue_refresh:
                mWebView.reload();
                break;
            case R.id.view_share:
                shareApp(this);
                break;
        }
    }

    private void loadEnteredUrl() {
        FileUtils.hideKeyboard(this);
        // The splash view is hidden on the first explicit load and stays hidden, since nothing in
        // this class shows it again.
        mViewSplash.setVisibility(View.GONE);
        String url = mEtUrl.getText().toString();
        if (Patterns.WEB_URL.matcher(url).matches()) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(AppConstants.searchUrl + Uri.encode(mEtUrl.getText().toString()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the WebView so it pauses and resumes with
        // the screen.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shares plain text with the app's Google Play store page for this package, built from
     * getPackageName. The chooser is titled with the app name.
     */
    private static void shareApp(final Context context) {
        final String appName = context.getString(R.string.app_name);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    /**
     * Opens this package's store page through ACTION_VIEW, handled by whatever app claims that web
     * address.
     */
    private static void openPlayStore(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * The rate_layout view opens the rating dialog at any time, regardless of the launch counter.
     */
    @OnClick(R.id.rate_layout)
    public void onViewClicked() {
        showRateDialog();
    }

    /**
     * On API 17 and above, getRealSize includes the system bar areas. On older versions getSize
     * returns only the usable area.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        return size.x;
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        return size.y;
    }


    /**
     * Shows a full-screen rating prompt. Yes opens the store page and stores 4 as the launch
     * count, which is above maxRunCount, so trackRunCount never prompts again. No and Later only
     * dismiss, so the prompt can still return on the remaining launches inside the window.
     */
    private void showRateDialog() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
        ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog content is sized to the full screen size measured above.
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);
        dialog.setContentView(v);
        // A touch outside the dialog does not dismiss it, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Button btNo = dialog.findViewById(R.id.btn_no);
        Button btLater = dialog.findViewById(R.id.bt_later);
        Button btYes = dialog.findViewById(R.id.bt_yes);
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPlayStore(vue_main.this);
                prefEditor.putInt("Count_run_app", 4);
                prefEditor.commit();

            }
        });
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(vue_main.this, getString(R.string.v_content_no),
                        Toast.LENGTH_SHORT).show();
            }
        });

        btLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a full-screen exit confirmation. Yes can show an interstitial and then finishes the
     * activity. No only dismisses it with a toast, leaving the user on the current page.
     */
    private void showExitDialog() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        final Dialog dialog = new Dialog(vue_main.this, R.style.Theme_AppCompat_Dialog);
        View v = LayoutInflater.from(vue_main.this).inflate(R.layout.dialog_exit, null);
        ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);
        dialog.setContentView(v);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Button btNo = dialog.findViewById(R.id.btn_no);
        Button btMore = dialog.findViewById(R.id.btn_more);
        Button btYes = dialog.findViewById(R.id.bt_yes);
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check only tests whether the Facebook interstitial object exists.
                // showInterstitial still picks whichever network is ready, by the adNetwork
                // priority order.
                if (fbInterstitialAd != null) {
                    Log.d("FbAds", "btYes: to show interstitialAd isLoad=" + "");
                    showInterstitial();
                }
                dialog.dismiss();
                exitConfirmed = true;
                finish();
            }
        });
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(vue_main.this, getString(R.string.v_content_no),
                        Toast.LENGTH_SHORT).show();
            }
        });

        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                emptyAction(vue_main.this);
            }
        });
        dialog.show();
    }

    /**
     * When the flag is "1", shows a dialog that cannot be cancelled and whose only button opens
     * the new app address and finishes this activity, so the browser cannot be used past it.
     */
    void showUpdateDialog() {
        if ("1".equals(AppConstants.updateLaterText)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Our App got Update");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);

            builder.setMessage(AppConstants.updateMessage)
                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.newAppUrl)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.newAppUrl)));
                            }
                            finish();
                        }
                    });


            AlertDialog updateDialog = builder.create();
            updateDialog.show();
        }
    }

    /**
     * Loads a Facebook native banner into the layout. If the placement id is empty, only a toast
     * appears and no other network is tried. A load error falls back to the AdMob banner.
     */
    private void loadFacebookBanner(final LinearLayout layout) {

        System.out.println("fb_banner : " + AppConstants.fbNativeHome);
        if (AppConstants.fbNativeHome.equals("")) {
            Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
        } else {
            final NativeBannerAd nativeBanner = new NativeBannerAd(this, AppConstants.fbNativeHome);
            nativeBanner.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadAdMobBanner(layout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks that do not belong to the banner created in this call.
                    if (nativeBanner == null || nativeBanner != ad) {
                        return;
                    }

                    final NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                            .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                            .setTitleTextColor(Color.WHITE)
                            .setDescriptionTextColor(Color.LTGRAY)
                            .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                            .setButtonTextColor(Color.WHITE);
                    // Renders the ad as a 50-pixel-high native banner styled with the app's ad
                    // colours, then appends it to the container.
                    final View adView = NativeBannerAdView.render(vue_main.this, nativeBanner, NativeBannerAdView.Type.HEIGHT_50, attributes);
                    layout.addView(adView);

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            nativeBanner.loadAd();
        }
    }

    /**
     * Places a smart-size AdMob banner in the layout, replacing whatever it held. If loading
     * fails, the StartApp banner replaces it in turn, the last step of the fallback chain.
     */
    public void loadAdMobBanner(final LinearLayout layout) {
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppConstants.admobBannerHome);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("admob_banner failed", "failed");
                loadStartAppBanner(layout);
            }
        });
        layout.removeAllViews();
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Picks where the banner chain starts. The string literal is on the left of equals, so a null
     * or unknown network value falls to StartApp.
     */
    private void loadAdsBanner() {
        if ("facebook".equals(AppConstants.adNetwork)) {
            loadFacebookBanner(mAdsViewContainer);
        } else if ("admob".equals(AppConstants.adNetwork)) {
            loadAdMobBanner(mAdsViewContainer);
        } else {
            loadStartAppBanner(mAdsViewContainer);
        }
    }

    /**
     * Replaces the container's contents with a StartApp banner. Its listener only logs, so a
     * failure here leaves that banner with no further fallback.
     */
    private void loadStartAppBanner(final LinearLayout layout) {
        Banner startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Log.d("sa_banner loaded", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Log.d("sa_banner failed", "failed");
            }

            @Override
            public void onClick(View view) {
            }
        });
        layout.removeAllViews();
        layout.addView(startAppBanner);
    }

    /**
     * Creates and starts loading the Facebook interstitial. No listener is attached at load time;
     * showFacebookInterstitial attaches one only after the first display.
     */
    private void loadFacebookInterstitial() {
        if (AppConstants.fbInterHome.equals("")) {
            Toast.makeText(this, "Fcaebook Intersital Id not found", Toast.LENGTH_LONG).show();
        } else {
            String id = AppConstants.fbInterHome;
            if (id != null) {
                fbInterstitialAd = new InterstitialAd(this, id);
            }
            fbInterstitialAd.loadAd();
        }
    }

    /**
     * Creates the AdMob interstitial and requests an ad. Each close triggers a fresh request, so
     * an ad is usually ready for the next showInterstitial call.
     */
    void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConstants.admobInterHome);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("onAdLoaded", "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("onAdFailedToLoad", "onAdLoaded");

            }

            @Override
            public void onAdClosed() {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * Preloads the StartApp interstitial. Both callbacks only log, and showInterstitial checks
     * isReady before showing.
     */
    private void loadStartAppAd() {
        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d("onReceiveAdstartapp", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d("adFailedstartrapp", ad.getErrorMessage());
            }
        });
    }

    /**
     * All three networks are preloaded whatever adNetwork says, so showInterstitial can fall back
     * to any of them.
     */
    public void loadAllInterstitials() {
        loadFacebookInterstitial();
        loadAdMobInterstitial();
        loadStartAppAd();
    }

    /**
     * Shows at most one interstitial. For "facebook" the order is Facebook, AdMob, then StartApp.
     * For "admob" it is AdMob, Facebook, then StartApp. Any other value uses StartApp alone. When
     * nothing is ready, StartApp starts loading for a later call and no ad is shown now.
     */
    public void showInterstitial() {
        Log.d("showinter", "--" + (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()));

        try {
            if ("facebook".equals(AppConstants.adNetwork)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    showFacebookInterstitial();
                } else if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else if (startAppAd.isReady()) {
                    startAppAd.showAd();
                } else {
                    startAppAd.loadAd();
                }
            } else if ("admob".equals(AppConstants.adNetwork)) {
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    showFacebookInterstitial();
                } else if (startAppAd.isReady()) {
                    startAppAd.showAd();
                } else {
                    startAppAd.loadAd();
                }
            } else {
                if (startAppAd.isReady()) {
                    startAppAd.showAd();
                } else {
                    startAppAd.loadAd();
                }
            }
        } catch (Exception e) {
            Log.d("showintererr", "showintererr");
            e.printStackTrace();
        }
    }

    /**
     * Shows the loaded Facebook interstitial, then attaches a listener whose only action is to
     * reload after dismissal, keeping an ad ready for the next call.
     */
    private void showFacebookInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    fbInterstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }


                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    private static void emptyAction(Context context) {
    }
}
