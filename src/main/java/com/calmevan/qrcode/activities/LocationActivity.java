package com.calmevan.qrcode.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.calmevan.qrcode.R;

import unnamed.hz6;
import unnamed.iz6;
import unnamed.kz6;
import androidx.fragment.app.FragmentActivity;
import unnamed.pz6;

public class LocationActivity extends FragmentActivity implements kz6 {

    public static final String TAG = LocationActivity.class.getName();
    public iz6 googleMap;

    @Override
    public void j(iz6 googleMap) {
        this.googleMap = googleMap;
        moveToLastKnownLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        pz6 mapFragment = (pz6) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.M1(this);

        moveToLastKnownLocation();

    }

    public final void moveToLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager
                .getLastKnownLocation(locationManager.getBestProvider(criteria, false));

        // The map may not be ready yet
        if (location != null && googleMap != null) {
            googleMap.a(hz6
                    .b(new LatLng(location.getLatitude(), location
                            .getLongitude()), 13));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location
                            .getLongitude()))      // Sets the center of the map
                    .zoom(15)                  // Sets the zoom
                    .bearing(90)                  // Sets the orientation of the camera to east
                    .tilt(40)                  // Sets the tilt of the camera to 40 degrees
                    .build();                 // Creates a CameraPosition from the builder
            googleMap.a(hz6.a(cameraPosition));

        }
    }
}
