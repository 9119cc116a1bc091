/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): there is no ad server, so every load answers "no fill". */
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
