/*
 * Covers the custom background flow under Robolectric. The background screen shows a placeholder
 * or the cropped bitmap. Picking a file through the chooser opens the crop screen with its path,
 * or shows a toast if it is no picture. Cropping keeps the screen's ratio and reopens the
 * background screen. Done clears a preference and returns to MainActivity_planet with or without
 * the interstitial.
 */
package drararen.myphoto.applocktwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CustomBackgroundTest {

    /**
     * These statics persist across tests in the same JVM; without the reset, a bitDone left by one
     * test would replace the placeholder in the next.
     */
    @After
    public void reset() {
        CommanUtil_planet.bitDone = null;
        planetConst.isActive_adMob = true;
        StartAppAd.noFill = false;
    }

    private static File picture(int width, int height) throws Exception {
        // Fixed name, so each call overwrites the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank image at full PNG quality; only its size matters to the crop.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the background screen the way the app does, from MainActivity_planet's button. */
    private static planet_myphoto_Activity_planet openFromMain() {
        MainActivity_planet main = Robolectric.buildActivity(MainActivity_planet.class).setup().get();
        main.findViewById(R.id.btn_custom_bg).performClick();
        // The click only records the intent; building the activity from it gives it the same
        // intent the app would.
        Intent opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(planet_myphoto_Activity_planet.class, opened).setup().get();
    }

    /** Taps the background and answers the gallery chooser with the given file. */
    private static planet_myphoto_Activity_planet pick(File file) throws Exception {
        planet_myphoto_Activity_planet activity = openFromMain();
        activity.findViewById(R.id.imgView_background).performClick();
        // The chooser wraps the gallery intent in EXTRA_INTENT, so its type is read from there.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Delivers RESULT_OK with the file's Uri to the activity, as if the user had picked it in
        // the gallery.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for the background decode and runs its onPostExecute, so the crop intent or the
        // toast exists before callers check.
        BackgroundWork.finish();
        return activity;
    }

    private static Bitmap shownBackground(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgView_background)).getDrawable()).getBitmap();
    }

    @Test
    public void showsPlaceholderOrCroppedBackgroundAndBackFinishes() {
        planet_myphoto_Activity_planet activity = openFromMain();
        // Expected placeholder colour at the top-left pixel while bitDone is null.
        assertEquals(0xFF5C6BC0, shownBackground(activity).getPixel(0, 0));
        // The ad container holds exactly one child, the banner.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());

        CommanUtil_planet.bitDone = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
        // assertSame: the screen shows the very bitmap stored in bitDone.
        assertSame(CommanUtil_planet.bitDone, shownBackground(openFromMain()));
    }

    @Test
    public void pickedPictureOpensCrop() throws Exception {
        File file = picture(40, 30);
        Intent crop = shadowOf(pick(file)).getNextStartedActivity();
        assertEquals(CropActivity_planet.class.getName(), crop.getComponent().getClassName());
        // The data is the bare path, which CropActivity_planet reads back with toString.
        assertEquals(file.getPath(), crop.getData().toString());
    }

    @Test
    public void backgroundOpensGalleryWhenNoAdIsShown() {
        // With noFill set, StartAppAd.showAd reports not displayed, so this checks that the
        // gallery still opens on that path.
        StartAppAd.noFill = true;
        planet_myphoto_Activity_planet activity = openFromMain();
        activity.findViewById(R.id.imgView_background).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void fileThatIsNoPictureGivesToast() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        planet_myphoto_Activity_planet activity = pick(file);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load image"));
        // A failed decode starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cropKeepsScreenRatioAndReopensBackground() throws Exception {
        // A bare path parsed as a Uri, like the one the pick flow passes on.
        Intent intent = new Intent().setData(Uri.parse(picture(800, 200).getPath()));
        CropActivity_planet crop = Robolectric.buildActivity(CropActivity_planet.class, intent).setup().get();
        crop.findViewById(R.id.btn_crop_done).performClick();

        DisplayMetrics screen = crop.getResources().getDisplayMetrics();
        Bitmap done = CommanUtil_planet.bitDone;
        // The tolerance of 0.05 absorbs rounding of the cut side to whole pixels.
        assertEquals((float) screen.widthPixels / screen.heightPixels, (float) done.getWidth() / done.getHeight(), 0.05f);
        assertEquals(planet_myphoto_Activity_planet.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    private static void assertDoneReturnsToMain() {
        planet_myphoto_Activity_planet activity = openFromMain();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Set first so its removal by done can be observed.
        prefs.edit().putBoolean("CONNECT_BACKGROUND_CUSTOM", true).commit();
        activity.findViewById(R.id.ll_done).performClick();
        assertFalse(prefs.contains("CONNECT_BACKGROUND_CUSTOM"));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_planet.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP brings back the MainActivity_planet already in the task and drops the screens
        // above it, instead of stacking a new copy.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void doneReturnsToMainThroughInterstitial() {
        assertDoneReturnsToMain();
    }

    @Test
    public void doneReturnsToMainWithoutInterstitial() {
        // Turns ads off, so done must reach MainActivity_planet without the interstitial; @After
        // turns them back on.
        planetConst.isActive_adMob = false;
        assertDoneReturnsToMain();
    }
}
