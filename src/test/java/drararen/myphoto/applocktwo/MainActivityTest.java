/*
 * Checks that launching MainActivity_planet lists an installed launchable app and starts
 * GetDataService. Before the activity is built, a package labelled Notes is registered in
 * Robolectric's package manager. It has one activity that carries a MAIN/LAUNCHER intent filter,
 * so the query for launchable apps finds it. shownAppNames is public and static so AppStart can
 * reuse it.
 */
package drararen.myphoto.applocktwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import drararen.myphoto.applocktwo.planetDatabase.GetDataService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app names that the list on screen shows. */
    public static List<String> shownAppNames(MainActivity_planet activity) {
        // The RecyclerView here is a ScrollView whose only child is the vertical LinearLayout of
        // rows, so child 0 holds one view per bound item.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_recycler_view)).getChildAt(0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row comes from row_app_planet, which carries txt_app_name.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_app_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsInstalledLaunchableApps() {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        // nonLocalizedLabel is the label loadLabel returns when no label resource is given.
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(notes);
        ComponentName notesMain = new ComponentName(notes.packageName, "com.example.notes.Main");
        // The activity must exist in the package before an intent filter can be attached to it.
        packageManager.addActivityIfNotPresent(notesMain);
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter the MAIN/LAUNCHER query would not return the activity, and Notes
        // would not be listed.
        packageManager.addIntentFilterForActivity(notesMain, launcherFilter);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

        MainActivity_planet activity = Robolectric.buildActivity(MainActivity_planet.class, launcher).setup().get();

        // contains rather than equals, since other launchable entries may also be listed; the
        // message prints the whole list on failure.
        assertTrue(shownAppNames(activity).toString(), shownAppNames(activity).contains("Notes"));
        // getNextStartedService returns the intent that onCreate passed to startService.
        assertEquals(GetDataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
