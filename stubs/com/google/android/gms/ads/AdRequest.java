/* Stand-in for Google Mobile Ads (AdMob; an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    private AdRequest() {
    }

    /** The answer of the absent ad server, posted on the main looper as a network answer would be. */
    void answer(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Takes no targeting or test-device settings, unlike the SDK's builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
