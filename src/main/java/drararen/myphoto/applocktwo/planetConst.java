package drararen.myphoto.applocktwo;

/**
 * The fields are static, so a change made by a test stays until it is reset.
 */
public class planetConst {
    // Ads run only while this is set; the ad ids below are placeholders for the stand-in SDKs.
    public static boolean isActive_adMob = true;
    public static final String FB_INTRESTITIAL_AD_PUB_ID = "FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String FB_BANNER_PUB_ID = "FB_BANNER_PLACEMENT_ID";
    public static final String StartApp_id = "STARTAPP_APP_ID";
}
