/*
 * Holds an app's display label and launcher icon as public fields;
 * MainActivity_planet.getListOfInstalledApp fills them and ApplicationListAdapter shows them.
 */
package drararen.myphoto.applocktwo.planetData;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public String name;
    public Drawable icon;

    public AppInfo(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
