package drararen.myphoto.applocktwo;

import android.graphics.Bitmap;

/**
 * Static, so the value lasts only as long as the app's process.
 */
public class CommanUtil_planet {
    /**
     * The cropped custom background; null until CropActivity_planet finishes a crop.
     */
    public static Bitmap bitDone;
}
