/*
 * Shows installed apps in a vertical list. newInstance stores a type string in the arguments,
 * onCreate reads it back, and onCreateView builds the list with
 * MainActivity_planet.getListOfInstalledApp and hands it, the activity and the type to
 * ApplicationListAdapter.
 */
package drararen.myphoto.applocktwo.planetFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import drararen.myphoto.applocktwo.MainActivity_planet;
import drararen.myphoto.applocktwo.R;
import drararen.myphoto.applocktwo.planetAdapter.ApplicationListAdapter;
import drararen.myphoto.applocktwo.planetData.AppInfo;

public class AllAppFragment extends Fragment {

    String requiredAppsType;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;


    /**
     * The type is kept in the fragment arguments, so each instance keeps its own and it survives
     * the process being recreated.
     */
    public static AllAppFragment newInstance(String requiredApps) {
        AllAppFragment f = new AllAppFragment();
        Bundle args = new Bundle();
        args.putString("requiredAppsType", requiredApps);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance; a fragment built
        // with the plain constructor would fail here.
        requiredAppsType = getArguments().getString("requiredAppsType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_apps_planet, container, false);
        mRecyclerView = v.findViewById(R.id.my_recycler_view);
        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // it can skip extra layout passes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list is gathered on the main thread each time the view is created, such as on return
        // from the back stack, so the adapter always gets a fresh list.
        List<AppInfo> appInfoList = MainActivity_planet.getListOfInstalledApp(getActivity());
        mAdapter = new ApplicationListAdapter(appInfoList, getActivity(), requiredAppsType);
        mRecyclerView.setAdapter(mAdapter);
        return v;
    }
}
