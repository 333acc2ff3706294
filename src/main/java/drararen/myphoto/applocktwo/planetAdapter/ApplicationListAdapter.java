/*
 * Binds a list of AppInfo to rows inflated from row_app_planet, and each row shows the icon and
 * name at its position. The list is held by reference, so the rows reflect what the caller's list
 * contains when they are bound. onCreateViewHolder makes a row, onBindViewHolder fills it, and
 * getItemCount sets how many positions are bound.
 */
package drararen.myphoto.applocktwo.planetAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import drararen.myphoto.applocktwo.R;
import drararen.myphoto.applocktwo.planetData.AppInfo;

public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ViewHolder> {
    /**
     * Not copied: changes the caller makes show up at the next bind and in getItemCount.
     */
    List<AppInfo> appInfoList;
    Context context;
    String requiredAppsType;

    public ApplicationListAdapter(List<AppInfo> appInfoList, Context context, String requiredAppsType) {
        this.appInfoList = appInfoList;
        this.context = context;
        this.requiredAppsType = requiredAppsType;
    }

    /**
     * Finds the icon and name views once per row, so binding only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        public ViewHolder(View v) {
            super(v);
            imgAppIcon = v.findViewById(R.id.img_app_icon);
            txtAppName = v.findViewById(R.id.txt_app_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.row_app_planet, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position runs from 0 to getItemCount()-1.
        AppInfo appInfo = appInfoList.get(position);
        holder.imgAppIcon.setImageDrawable(appInfo.icon);
        holder.txtAppName.setText(appInfo.name);
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }
}
