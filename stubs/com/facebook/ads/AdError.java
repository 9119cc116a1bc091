/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Carries no code or message, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
    private static final AdError NO_FILL = new AdError();

    /** The answer of the absent ad server, posted on the main looper as a network answer would be. */
    static void answer(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, NO_FILL);
            }
        });
    }
}
