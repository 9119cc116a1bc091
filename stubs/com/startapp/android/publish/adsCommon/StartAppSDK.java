/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores its arguments, while the SDK's init registers the app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
