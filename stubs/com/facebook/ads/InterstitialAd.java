/*
 * Stand-in for the Facebook Audience Network SDK's interstitial (see Ad): loadAd makes it loaded
 * at once, and show tells its listener displayed, then dismissed, after which it is no longer
 * loaded. Nothing is drawn.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private boolean loaded;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports displayed and dismissed at once, unlike the SDK.
     */
    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
