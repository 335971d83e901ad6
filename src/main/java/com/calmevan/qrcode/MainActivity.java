/*
 * Hosts the main screen: one fragment container switched between the scan and create fragments,
 * plus buttons that open the purchases and location screens as separate activities.
 */
package com.calmevan.qrcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calmevan.qrcode.activities.LocationActivity;
import com.calmevan.qrcode.activities.PurchasesActivity;

import unnamed.BaseActivity;
import unnamed.CreateFragment;
import unnamed.ScanQrFragment;

/**
 * Shows the scan screen or the create screen, and opens the purchases and location screens.
 */
public class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A non-null bundle means the system is recreating the activity and restores the last
        // fragment, which a new scan fragment would replace.
        if (savedInstanceState == null) {
            showFragment(new ScanQrFragment());
        }
        findViewById(R.id.btnScan).setOnClickListener(v -> showFragment(new ScanQrFragment()));
        findViewById(R.id.btnCreate).setOnClickListener(v -> showFragment(new CreateFragment()));
        findViewById(R.id.btnPurchases).setOnClickListener(v -> startActivity(new Intent(this, PurchasesActivity.class)));
        findViewById(R.id.btnLocation).setOnClickListener(v -> startActivity(new Intent(this, LocationActivity.class)));
    }

    /**
     * Each call replaces the container's current fragment without adding to the back stack, so
     * Back does not return to the previous fragment.
     */
    public final void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
