/*
 * Shows a vertical list of the installed apps that can be launched and are neither system apps nor
 * updated system apps, with a back button that closes the screen. onCreate inflates the layout,
 * bindViews looks up the views, and then loadApps filters the package list, hands it to
 * AppListAdapter and wires the back button. This order matters because loadApps uses the views
 * that bindViews sets.
 */
package com.calmevan.qrcode.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppListAdapter;
import unnamed.BaseActivity;

public class AppActivity extends BaseActivity {
    // View
    public RecyclerView recyclerView;
    public ImageView backButton;

    // Data
    public List<ApplicationInfo> apps = new ArrayList<>();

    // Adapter
    public AppListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        bindViews();
        loadApps();
    }

    public final void bindViews() {
        recyclerView = findViewById(R.id.rcvApp);
        backButton = findViewById(R.id.btnBack);
    }

    public final void loadApps() {
        PackageManager manager = getPackageManager();
        List<ApplicationInfo> appInfo = manager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < appInfo.size(); i++) {
            // An app is kept only when it has a launch intent and neither system flag is set, so a
            // preinstalled app that was later updated is dropped too.
            if (manager.getLaunchIntentForPackage(appInfo.get(i).packageName) != null && (appInfo.get(i).flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                    && (appInfo.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                //check system app
                apps.add(appInfo.get(i));
            }
        }
        adapter = new AppListAdapter(this, apps);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
