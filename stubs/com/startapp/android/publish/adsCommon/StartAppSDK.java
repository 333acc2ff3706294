/*
 * Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt: just enough for
 * the project's ad code to run. No ad is fetched or shown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
