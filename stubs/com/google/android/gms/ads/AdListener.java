/* Stand-in for Google Mobile Ads (AdMob; an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The SDK defines this code on AdRequest, not here.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
