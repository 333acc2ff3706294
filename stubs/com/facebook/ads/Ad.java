/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt:
 * just enough for the project's ad code to run. No ad is fetched or shown.
 */
package com.facebook.ads;

public interface Ad {
}
