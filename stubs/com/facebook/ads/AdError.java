/*
 * Stand-in for the Facebook Audience Network SDK's AdError (see Ad); the stand-in reports none.
 */
package com.facebook.ads;

public class AdError {
}
