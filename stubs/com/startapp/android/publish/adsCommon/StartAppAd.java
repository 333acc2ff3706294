/*
 * Stand-in for the StartApp ad SDK's StartAppAd (see StartAppSDK): showAd tells its listener
 * displayed, then hidden, at once, or not displayed while noFill is set (a test sets it). Nothing
 * is drawn.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd implements Ad {
    public static boolean noFill;

    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        if (noFill) {
            listener.adNotDisplayed(this);
            return;
        }
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
