/*
 * Shows a map and moves its camera to the device's last known location. onCreate requests the map
 * asynchronously and calls moveToLastKnownLocation at once, but the camera can only move after
 * onMapReady has stored the map in googleMap, so onMapReady calls it again. Nothing here asks for
 * location permission; without fine or coarse permission the camera stays where the map starts.
 */
package com.calmevan.qrcode.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.calmevan.qrcode.R;

import androidx.fragment.app.FragmentActivity;

public class LocationActivity extends FragmentActivity implements OnMapReadyCallback {

    public static final String TAG = LocationActivity.class.getName();
    /**
     * Null until onMapReady runs, so the early call from onCreate normally finds no map and moves
     * nothing.
     */
    public GoogleMap googleMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        moveToLastKnownLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        moveToLastKnownLocation();

    }

    public final void moveToLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        // Returns early only when both fine and coarse permission are missing; either one is
        // enough to go on and read the last location.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The false argument lets getBestProvider pick a provider even when it is disabled, so the
        // result can be null if that provider has no cached fix; the null check below covers that
        // case.
        Location location = locationManager
                .getLastKnownLocation(locationManager.getBestProvider(criteria, false));

        // The map may not be ready yet
        if (location != null && googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(location.getLatitude(), location
                            .getLongitude()), 13));

            // Issued right after the zoom-13 move, this second animation targets the same point at
            // zoom 15, turned to face east and tilted 40 degrees.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location
                            .getLongitude()))      // Sets the center of the map
                    .zoom(15)                  // Sets the zoom
                    .bearing(90)                  // Sets the orientation of the camera to east
                    .tilt(40)                  // Sets the tilt of the camera to 40 degrees
                    .build();                 // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }
    }
}
