/*
 * Shows a picture whose plain file path arrives as the intent's data, decoded by BitmapLoadUtils
 * with the screen's pixel size as the target. When the done button is tapped, the largest centred
 * part with the screen's aspect ratio is cut out and put in the static CommanUtil_planet.bitDone.
 * Then planet_myphoto_Activity_planet is started so it can show the result, and this activity
 * finishes.
 */
package drararen.myphoto.applocktwo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import imagecrop.util.BitmapLoadUtils;

public class CropActivity_planet extends Activity {
    /**
     * Set in onCreate before the listener exists, so a tap always crops the decoded picture.
     */
    Bitmap bitmap;
    /**
     * Read once from the display metrics and used twice: as the decode target and as the ratio the
     * crop keeps.
     */
    int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity_planet);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The data Uri is the plain file path that planet_myphoto_Activity_planet decoded.
        bitmap = BitmapLoadUtils.decode(getIntent().getData().toString(), screenWidth, screenHeight, false);
        ((ImageView) findViewById(R.id.img_crop)).setImageBitmap(bitmap);
        findViewById(R.id.btn_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bitDone is filled before the next screen starts, because that screen reads it
                // when it opens.
                CommanUtil_planet.bitDone = cropToScreen(bitmap);
                startActivity(new Intent(CropActivity_planet.this, planet_myphoto_Activity_planet.class));
                finish();
            }
        });
    }

    /**
     * The largest centred part of the picture that has the screen's aspect ratio.
     */
    private Bitmap cropToScreen(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        // Compares width/height with screenWidth/screenHeight by cross-multiplying in long, so no
        // int overflow and no float division. Example: an 800x200 picture on a 480x800 screen
        // gives 800*800=640000 > 200*480=96000, so the picture is too wide.
        if ((long) width * screenHeight > (long) height * screenWidth) {
            // Continuing the example, width becomes round(200*480/800)=120 and height stays 200;
            // max(1, …) keeps a sliver-thin picture from asking createBitmap for zero width.
            width = Math.max(1, Math.round((float) height * screenWidth / screenHeight));
        } else {
            // Taller or equal ratio: a 300x600 picture on 480x800 gives height
            // round(300*800/480)=500; an exact match leaves the height unchanged.
            height = Math.max(1, Math.round((float) width * screenHeight / screenWidth));
        }
        // Half the leftover goes on each side, e.g. x=(800-120)/2=340; with an odd leftover,
        // integer division puts the extra pixel on the right or bottom.
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
