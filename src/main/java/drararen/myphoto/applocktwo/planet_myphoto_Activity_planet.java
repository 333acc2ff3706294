/*
 * Shows the current custom background and lets the user pick a new image, which goes on to a crop
 * screen, with ads shown around these steps. Tapping the background shows a StartApp ad and then
 * opens an image chooser. The chosen picture is decoded off the main thread with an 800 by 800
 * target size; on success its uri is passed to CropActivity_planet and this screen closes. The
 * done button shows a Facebook interstitial if one is loaded and otherwise goes straight back to
 * MainActivity_planet; both paths clear one preference key first. The background image is read
 * from CommanUtil_planet.bitDone in onCreate and again in onResume.
 */
package drararen.myphoto.applocktwo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import imagecrop.util.BitmapLoadUtils;

import java.io.File;

public class planet_myphoto_Activity_planet extends Activity {
    public final static String TAG = "planet_myphoto_Activity_planet";
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    private static final int ACTION_REQUEST_GALLERY = 99;

    private File mFileTemp;

    LinearLayout mll_back, mll_done;
    TextView mtxt_navBar, mtxt_done;
    RelativeLayout mrel_main;
    ImageView imgView_bg;
    Context mContext,context;
    SharedPreferences ad_pref;

    int fingerId = 0, imageWidth, imageHeight;

    Uri mImageCaptureUri = null, nImageUri;
    /**
     * Built in a field initializer with this, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    //============fb intersAd===========
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The StartApp SDK is initialized before super.onCreate and before the click handler can
        // show any ad.
        StartAppSDK.init(this, planetConst.StartApp_id, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphoto_bg_activity_planet);
        mContext = this;
        // Target size handed to BitmapLoadUtils.decode for the picked image.
        imageWidth = 800;
        imageHeight = 800;

        // When this flag is false, interstitialAd stays null and no banner is added, so the done
        // button takes the direct navigation branch.
        if (planetConst.isActive_adMob) {
            interstitialAd = new InterstitialAd(this, planetConst.FB_INTRESTITIAL_AD_PUB_ID);
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // ad_pref is assigned later in onCreate, but this callback runs only after
                        // an ad is shown from the done button and dismissed, and by then onCreate
                        // has finished.
                        if (ad_pref.contains("CONNECT_BACKGROUND_CUSTOM")) {
                            SharedPreferences.Editor editor = ad_pref.edit();
                            editor.remove("CONNECT_BACKGROUND_CUSTOM");
                            editor.commit();
                        }
                        Intent intent = new Intent(planet_myphoto_Activity_planet.this, MainActivity_planet.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Starts loading the next interstitial so that a later press of done can
                        // show one.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            } catch (Exception e) {
            }
            RelativeLayout adViewContainer = findViewById(R.id.adView);
            adView = new AdView(this, planetConst.FB_BANNER_PUB_ID, AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();
        }

        context = getApplicationContext();
        ad_pref = PreferenceManager.getDefaultSharedPreferences(planet_myphoto_Activity_planet.this);
        imgView_bg = findViewById(R.id.imgView_background);
        mll_done = findViewById(R.id.ll_done);
        mll_back = findViewById(R.id.ll_back);
        mtxt_navBar = findViewById(R.id.txt_navBar);
        mtxt_done = findViewById(R.id.txt_done);
        mrel_main = findViewById(R.id.rel_main);
        // Falls back to the bundled drawable when CommanUtil_planet.bitDone holds no custom
        // bitmap; onResume repeats this check.
        if (CommanUtil_planet.bitDone == null) {
            imgView_bg.setImageResource(R.drawable.custom_theme_bg);
        } else {
            imgView_bg.setImageBitmap(CommanUtil_planet.bitDone);
        }

        mll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgView_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens once the ad is hidden, or at once when StartApp shows none
                // (adNotDisplayed).
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        pickFromGallery();
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        pickFromGallery();
                    }
                });
            }
        });
        mll_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded interstitial, the steps of onInterstitialDismissed run here
                // directly: drop CONNECT_BACKGROUND_CUSTOM, then reopen MainActivity_planet with
                // FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an existing instance
                // of it in the task.
                if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (ad_pref.contains("CONNECT_BACKGROUND_CUSTOM")) {
                        SharedPreferences.Editor editor = ad_pref.edit();
                        editor.remove("CONNECT_BACKGROUND_CUSTOM");
                        editor.commit();
                    }
                    Intent intent = new Intent(planet_myphoto_Activity_planet.this, MainActivity_planet.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // mFileTemp goes on external storage when it is mounted and otherwise in the app's private
        // files directory; only the REQUEST_CODE_TAKE_PICTURE branch reads it.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    } // /ONCREATE


    /**
     * When the view has not been measured yet, it is measured, laid out at the origin and drawn
     * into a bitmap of the measured size. Otherwise the bitmap takes the view's current size, and
     * the view is laid out again at its current bounds before drawing.
     */
    private Bitmap loadBitmapFromView(RelativeLayout view) {
        Bitmap b;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        } else {
            b = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(view.getLeft(), view.getTop(),
                    view.getRight(), view.getBottom());
            view.draw(c);
        }
        return b;
    }


    @Override
    public void onBackPressed() {
        // finish marks the activity to close, then super.onBackPressed runs the default back
        // handling.
        finish();
        super.onBackPressed();
    }

    /**
     * Select image from gallery
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "Choose a Picture");
        startActivityForResult(chooser, ACTION_REQUEST_GALLERY);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed picks are ignored, and super.onActivityResult is reached only for
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PICTURE:
                    // The camera result is read from mFileTemp's path, and the activity finishes
                    // right after the load is started.
                    loadAsync(Uri.parse(mFileTemp.getPath()));
                    finish();
                    break;
                case ACTION_REQUEST_GALLERY:

                    // The content uri is turned into a file path and back into a Uri, so decode
                    // receives a path string.
                    String selectedImage = BitmapLoadUtils.getPathFromUri(planet_myphoto_Activity_planet.this, data.getData());
                    loadAsync(Uri.parse(selectedImage));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadAsync(Uri uri) {
        Log.i(TAG, "loadAsync: " + uri);
        // Cleared here and set again only in setImageURI, after a successful decode.
        nImageUri = null;
        new DownloadAsync().execute(uri);
    }

    /**
     * Shows a cancellable progress dialog and decodes the image on a worker thread. Back on the
     * main thread, it either hands the uri to setImageURI or shows a failure toast.
     */
    class DownloadAsync extends AsyncTask<Uri, Void, Bitmap>
            implements DialogInterface.OnCancelListener {

        ProgressDialog mProgress;
        private Uri mUri;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(planet_myphoto_Activity_planet.this);
            mProgress.setIndeterminate(true);
            mProgress.setCancelable(true);
            mProgress.setMessage("Loading image...");
            // Cancelling the dialog calls onCancel, which cancels the task; AsyncTask then calls
            // onCancelled instead of onPostExecute.
            mProgress.setOnCancelListener(this);
            mProgress.show();
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            // Kept in a field because onPostExecute needs the uri for the crop step or for the
            // error message.
            mUri = params[0];

            return BitmapLoadUtils.decode(mUri.toString(), imageWidth,
                    imageHeight, true);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Dismisses only while the dialog still has a window.
            if (mProgress.getWindow() != null) {
                mProgress.dismiss();
            }

            if (result != null) {
                setImageURI(mUri, result);
            } else {
                Toast.makeText(planet_myphoto_Activity_planet.this,
                        "Failed to load image " + mUri, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            Log.i(TAG, "onProgressCancel");
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.i(TAG, "onCancelled");
        }
    }

    private void startCrop(Uri imageUri) {

        // The crop screen receives the picked image by uri as intent data, and this activity
        // finishes once that screen is started.
        Intent in = new Intent(this, CropActivity_planet.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.setData(imageUri);
        startActivity(in);
        finish();
    }

    private boolean setImageURI(final Uri mUri, Bitmap bitmap) {

        // The decoded bitmap is used only for this size log; the crop step gets the uri, not the
        // bitmap.
        Log.d(TAG, "image size: " + bitmap.getWidth() + "x"
                + bitmap.getHeight());

        nImageUri = mUri;
        startCrop(nImageUri);
        // Always returns true, and onPostExecute does not read the result.
        return true;
    }

    @Override
    protected void onResume() {
        // Re-reads CommanUtil_planet.bitDone each time the screen returns to the foreground, so a
        // bitmap set while it was away is shown.
        if (CommanUtil_planet.bitDone == null) {
            imgView_bg.setImageResource(R.drawable.custom_theme_bg);
        } else {
            imgView_bg.setImageBitmap(CommanUtil_planet.bitDone);
        }
        super.onResume();
    }
}
