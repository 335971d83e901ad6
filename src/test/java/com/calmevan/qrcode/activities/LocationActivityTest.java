/*
 * Checks where LocationActivity moves the map camera once the map is ready, using a fixed last
 * known location and fake map delegates built from dynamic proxies. The fake camera update factory
 * wraps the first argument it receives, and the fake map unwraps whatever it is given. So the
 * captured object is the CameraPosition the activity asked for.
 */
package com.calmevan.qrcode.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.*;

import com.calmevan.qrcode.Host;
import com.google.android.gms.dynamic.*;
import com.google.android.gms.maps.*;
import com.google.android.gms.maps.internal.*;
import com.google.android.gms.maps.model.*;

import java.lang.reflect.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.start();
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(21.03);
        location.setLongitude(105.85);
        // Every provider reports the same fix, whichever one the activity asks for.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    CameraPosition camera() {
        Object[] last = {null};
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, (p, m, args) -> ObjectWrapper.wrap(args[0])));
        LocationActivity screen = Host.launch(new Intent(app, LocationActivity.class));
        // camera returns null when the activity never calls the map.
        screen.onMapReady(new GoogleMap(fake(IGoogleMapDelegate.class, (p, m, args) -> last[0] = ObjectWrapper.unwrap((IObjectWrapper) args[0]))));
        return (CameraPosition) last[0];
    }

    static <T> T fake(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler));
    }

    @Test
    public void cameraMovesToLastKnownLocation() {
        CameraPosition camera = camera();
        assertEquals(new LatLng(21.03, 105.85), camera.target);
        assertEquals(15, camera.zoom, 0);
        assertEquals(90, camera.bearing, 0);
        assertEquals(40, camera.tilt, 0);
    }

    @Test
    public void withoutPermissionCameraStays() {
        // With both location permissions denied, the map must receive no camera call.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(camera());
    }
}
