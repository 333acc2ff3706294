/*
 * Stand-in for the Facebook Audience Network SDK's banner (see Ad): an empty view that loads
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
