/* Stand-in for Google Mobile Ads (AdMob; an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view. */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Size and unit id are ignored; the SDK requires both before loadAd.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(listener);
    }
}
