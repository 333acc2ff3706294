/*
 * Stand-in for the Facebook Audience Network SDK's banner (see Ad): a grey view that loads
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Loads nothing, unlike the SDK.
     */
    public void loadAd() {
    }
}
