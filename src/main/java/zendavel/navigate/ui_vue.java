/*
 * Lists the files in a folder on external storage named after the app's package, in the reverse of
 * the order FileUtils returns, and lets the user open, share or delete them while showing ads.
 * onCreate starts three ad SDKs, picks a banner by AppConstants.adNetwork with a
 * Facebook→AdMob→StartApp fallback, and preloads interstitials from all three. Row taps alternate
 * between showing an interstitial and opening the file through a FileProvider URI. A child-view
 * click opens a share/delete dialog that rebuilds the list after deletion. The files field is read
 * by both click handlers, so its order must match the adapter's rows.
 */
package zendavel.navigate;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.calralia.ares.musica.online.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ui_vue extends AppCompatActivity {
    @BindView(R.id.rv_file)
    RecyclerView rvFile;

    @BindView(R.id.adsViewContainer)
    LinearLayout mAdsViewContainer;
    /**
     * Flipped on every row tap. While true, the tap shows an interstitial instead of opening the
     * file, so taps go ad, open, ad, open.
     */
    boolean showAdOnClick = true;

    private DownloadAdapter fileAdapter;
    /**
     * Backing list for the adapter and for position lookups in the click handlers. It is
     * reassigned, not edited, after a delete, and is non-null once onCreate has run.
     */
    private List<File> files;

    int adInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Concatenating with "" turns the File into its path string.
        final String path = Environment.getExternalStorageDirectory() + "";
        final String folderName = this.getPackageName();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        StartAppSDK.init(this, AppConstants.saId, true);
        StartAppAd.disableSplash();
        // Must be assigned before loadAllInterstitials runs, because loadStartAppInterstitial
        // calls loadAd on it.
        startAppAd = new StartAppAd(this);
        loadBanner();

        loadAllInterstitials();

        // check files exist or not.
        files = FileUtils.listFiles(path + "/" + folderName);
        // Handles a null result from listFiles with an empty list, so reverse and the adapter
        // always get a list.
        if (files == null) {
            files = new ArrayList<>();
        }

        adInterval = 4;

        // Reverses in place before the adapter gets the list, so adapter positions index the
        // reversed order.
        Collections.reverse(files);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new DownloadAdapter(files);
        fileAdapter.openLoadAnimation(3);
        rvFile.setAdapter(fileAdapter);


        fileAdapter.setOnItemClickListener((adapter, view, position) -> onFileClicked(this, adapter, view, position));

        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes files directly. This only lines up while the adapter holds
                // the same list instance that the field holds.
                showFileOptionsDialog(files.get(position));
            }
        });

    }

    /**
     * Uses the activity passed in, not this, for the list and the context. When an intent is
     * built, the MIME type comes from the path's extension, e.g. "track.mp3" gives "mp3" and its
     * mapped type. An unknown extension gives a null type.
     */
    public void onFileClicked(ui_vue downloadsActivity, BaseQuickAdapter
            baseQuickAdapter, View view, int position) {
        if (showAdOnClick) {
            showInterstitial();
            showAdOnClick = false;
        } else {
            showAdOnClick = true;
            String type;
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String extension = MimeTypeMap.getFileExtensionFromUrl(downloadsActivity.files.get(position).getAbsolutePath());
            type = myMime.getMimeTypeFromExtension(extension);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(Uri.fromFile(downloadsActivity.files.get(position)), type);

            // The authority is the package name plus ".provider". It must match a declared
            // FileProvider, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(downloadsActivity, downloadsActivity.getApplicationContext().getPackageName() + ".provider", downloadsActivity.files.get(position));

            intent.setDataAndType(uri, type);
            // Lets the receiving app read the content URI. Without this grant the viewer cannot
            // open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            downloadsActivity.startActivity(intent);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no break, the home case finishes the activity and then still returns super's
        // result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFileOptionsDialog(File file) {

        // The URI is built when the dialog opens, so the share action uses this file even if the
        // list changes meanwhile.
        final Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String folderName = this.getPackageName();
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.v_title));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1);
        // Add order fixes the indexes: 0 is share and 1 is delete, which the click handler below
        // relies on.
        arrayAdapter.add(getString(R.string.v_share));
        arrayAdapter.add(getString(R.string.v_delete));

        builder.setNegativeButton(getString(R.string.v_cancel), (dialog, which) -> dialog.dismiss());

        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            if (which == 0) {
                //share
                Intent share = new Intent(Intent.ACTION_SEND);
                // The type is declared as audio whatever the file's real extension is.
                share.setType("audio/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(share, getString(R.string.v_share_content)));
            } else if (which == 1) {
                //delete
                FileUtils.deleteFile(file);
                // Rebuilt from disk with the same path as onCreate and reversed the same way, so
                // row order stays consistent. The field is reassigned, so later position lookups
                // use the new list.
                this.files = FileUtils.listFiles(Environment.getExternalStorageDirectory() + "/" + folderName);
                if (files == null) {
                    files = new ArrayList<>();
                }
                Collections.reverse(files);
                // Replaces the adapter's data with the new list so the rows match files again.
                fileAdapter.setNewData(files);
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadFacebookBanner(LinearLayout linearLayout) {

        System.out.println("fb_banner : " + AppConstants.fbNativeDownload);
        // With an empty placement id, only a toast is shown and no other network's banner is
        // tried.
        if (AppConstants.fbNativeDownload.equals("")) {
            Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
        } else {

            NativeBannerAd banner = new NativeBannerAd(this, AppConstants.fbNativeDownload);
            // Set the Listener.
            banner.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                // A failed load falls back to an AdMob banner in the same container.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Banner failed to load
                    loadAdMobBanner(linearLayout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Banner is ready to render
                    if (banner != null && banner == ad) {
                        // Inflate Native Banner Ad into Container
                        NativeAdViewAttributes attrs = new NativeAdViewAttributes()
                                .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                                .setButtonTextColor(Color.WHITE);

                        View adView = NativeBannerAdView.render(ui_vue.this, banner, NativeBannerAdView.Type.HEIGHT_50, attrs);
                        // Add the Ad view into the ad container.
                        linearLayout.addView(adView);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Request an ad.
            banner.loadAd();

        }
    }


    /**
     * Clears the container before adding the view, so only the AdMob banner is shown. On a failed
     * load it hands the container to the StartApp banner, which clears it again.
     */
    public void loadAdMobBanner(final LinearLayout linearLayout) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConstants.admobBannerDownload);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("admob_banner failed", "failed");
                loadStartAppBanner(linearLayout);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        linearLayout.removeAllViews();
        linearLayout.addView(adView);

        adView.loadAd(adRequest);
    }

    /**
     * Any other value, including null, falls to StartApp, because "facebook".equals(null) and
     * "admob".equals(null) are false.
     */
    private void loadBanner() {
        if ("facebook".equals(AppConstants.adNetwork)) {
            loadFacebookBanner(mAdsViewContainer);
        } else if ("admob".equals(AppConstants.adNetwork)) {
            loadAdMobBanner(mAdsViewContainer);
        } else {
            loadStartAppBanner(mAdsViewContainer);
        }
    }

    /**
     * Last link of the banner fallback chain. Its listener only logs, so a failure leaves the
     * container holding this banner view.
     */
    private void loadStartAppBanner(final LinearLayout linearLayout) {

        Banner banner = new Banner(this, new com.startapp.android.publish.ads.banner.BannerListener() {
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

        linearLayout.removeAllViews();
        linearLayout.addView(banner);
    }


    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd fbInterstitial;
    private StartAppAd startAppAd;

    /**
     * With an empty placement id, a toast is shown and fbInterstitial stays unset.
     * showInterstitial checks it for null before use.
     */
    private void loadFacebookInterstitial() {
        if (AppConstants.fbInterDownload.equals("")) {
            Toast.makeText(this, "Fcaebook Intersital Id not found", Toast.LENGTH_LONG).show();
        } else {
            if (AppConstants.fbInterDownload != null) {
                fbInterstitial = new InterstitialAd(this, AppConstants.fbInterDownload);
            }
            fbInterstitial.loadAd();
        }
    }

    /**
     * Reloads a fresh ad after each close, so a later ad tap has one ready.
     */
    void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConstants.admobInterDownload);
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("onAdFailedToLoad", "onAdLoaded");
            }

            @Override
            public void onAdLoaded() {
                Log.d("onAdLoaded", "onAdLoaded");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * Preloads into the StartAppAd built in onCreate. Load results are only logged.
     */
    private void loadStartAppInterstitial() {
        startAppAd.loadAd(new com.startapp.android.publish.adsCommon.adListeners.AdEventListener() {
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
     * Loads all three networks whatever adNetwork says, because showInterstitial falls back across
     * them.
     */
    public void loadAllInterstitials() {
        loadFacebookInterstitial();
        loadAdMobInterstitial();
        loadStartAppInterstitial();
    }

    /**
     * Tries the configured network first, then the other one, then StartApp. If StartApp is not
     * ready, the call only starts a load, so that tap shows no ad. Exceptions from the SDK calls
     * are caught and logged. In every case onFileClicked has already cleared showAdOnClick, so the
     * next tap opens the file.
     */
    public void showInterstitial() {
        Log.d("showinter", "--" + (fbInterstitial != null && fbInterstitial.isAdLoaded()));
        try {
            if ("facebook".equals(AppConstants.adNetwork)) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    showFacebookInterstitial();
                } else {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        if (startAppAd.isReady()) {
                            startAppAd.showAd();
                        } else {
                            startAppAd.loadAd();
                        }
                    }
                }
            } else if ("admob".equals(AppConstants.adNetwork)) {
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        showFacebookInterstitial();
                    } else {
                        if (startAppAd.isReady()) {
                            startAppAd.showAd();
                        } else {
                            startAppAd.loadAd();
                        }
                    }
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
     * The listener is attached right after show. Its dismiss callback reloads the interstitial so
     * the next ad tap can show it.
     */
    private void showFacebookInterstitial() {
        if (fbInterstitial.isAdLoaded()) {

            fbInterstitial.show();

            fbInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    fbInterstitial.loadAd();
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });
        }

    }
}
