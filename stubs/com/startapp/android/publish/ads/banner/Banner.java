/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A plain view that asks for its ad when it is made. */
public class Banner extends View {
    public Banner(Context context, final BannerListener listener) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
