/*
 * Sets up the launcher screen: on first creation it adds an AllAppFragment into
 * fragment_container, and it wires the custom background button to open
 * planet_myphoto_Activity_planet. It also starts GetDataService on every creation. The static
 * getListOfInstalledApp builds AppInfo entries by asking the package manager which activities a
 * launcher would show.
 */
package drararen.myphoto.applocktwo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import drararen.myphoto.applocktwo.planetData.AppInfo;
import drararen.myphoto.applocktwo.planetDatabase.GetDataService;
import drararen.myphoto.applocktwo.planetFragments.AllAppFragment;

public class MainActivity_planet extends FragmentActivity {
    /**
     * Type string handed to AllAppFragment.newInstance.
     */
    public static final String ALL_APPS = "all_apps";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_planet);
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding one again would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AllAppFragment.newInstance(ALL_APPS))
                    .commit();
        }
        findViewById(R.id.btn_custom_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_planet.this, planet_myphoto_Activity_planet.class));
            }
        });
        // Runs on each onCreate, rotations included; GetDataServiceTest shows that a repeat start
        // leaves the stored theme count unchanged.
        startService(new Intent(this, GetDataService.class));
    }

    /**
     * One entry per launchable installed app, with its label and icon.
     */
    public static List<AppInfo> getListOfInstalledApp(Context context) {
        PackageManager pm = context.getPackageManager();
        // MAIN plus LAUNCHER matches the activities a home screen lists. An app with two such
        // activities yields two entries, and one with none yields none.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> appInfoList = new ArrayList<AppInfo>();
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
            // Label and icon are loaded at once for each match, in the order queryIntentActivities
            // returns; no matches give an empty list, not null.
            appInfoList.add(new AppInfo(resolveInfo.loadLabel(pm).toString(), resolveInfo.loadIcon(pm)));
        }
        return appInfoList;
    }
}
