/*
 * Runs in a fixed order. It puts the ThemeServer's address into the default shared preferences,
 * launches MainActivity_planet with a launcher intent, and runs the service that activity started.
 * Once that background work has finished, it reads the list on screen and the database. It asserts
 * nothing.
 */
package drararen.myphoto.applocktwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drararen.myphoto.applocktwo.planetDatabase.BackgroundDetail;
import drararen.myphoto.applocktwo.planetDatabase.DBHelper;
import drararen.myphoto.applocktwo.planetDatabase.GetDataService;
import themeserver.ThemeServer;

/**
 * Starts the app on Robolectric as the launcher does, with the stub theme server, and prints what
 * it lists and stores. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port; url() returns the address that results.
        ThemeServer server = new ThemeServer(0);
        // commit writes synchronously, so the address is stored before the service reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(GetDataService.PREF_THEME_SERVER_URL, server.url()).commit();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity_planet.class);
        MainActivity_planet activity = Robolectric.buildActivity(MainActivity_planet.class, launcher).setup().get();
        // Robolectric records started services without running them, so the intent
        // MainActivity_planet sent is taken from the shadow and driven through create and
        // startCommand.
        Robolectric.buildService(GetDataService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits for the service's AsyncTasks and their onPostExecute, so the rows are stored
        // before the server stops and the database is read.
        BackgroundWork.finish();
        server.stop();

        System.out.println("Apps listed: " + MainActivityTest.shownAppNames(activity));
        // Reads what was stored, after the server is gone.
        for (BackgroundDetail theme : new DBHelper(app).getAllFingerDetail()) {
            System.out.println("Theme stored: " + theme.getFinger_id() + " " + theme.getFinger_display()
                    + " downloaded=" + theme.getDownload_flag());
        }
    }
}
