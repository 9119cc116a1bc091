/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    /**
     * Holds only HEIGHT_50 of the SDK's banner heights.
     */
    public enum Type {
        HEIGHT_50
    }

    /** A plain view; only a loaded banner reaches it, and this stand-in never loads one. */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
