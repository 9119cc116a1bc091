/* Stand-in for Google Mobile Ads (AdMob; an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height here, unlike the SDK's sizes.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
