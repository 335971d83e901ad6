package com.calmevan.qrcode;

import android.app.*;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.time.Duration;
import java.util.*;

/**
 * Starts the app as a device would (README: mvn -B test -Dtest=AppStart): launches the launcher
 * activity, lets the splash run out, follows the screens that the app opens, then prints the
 * screen in front and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        if (System.getProperty("qrcode.remoteconfig") == null) {
            System.setProperty("qrcode.remoteconfig", "remote-config.properties");
        }
        Application app = Host.start();
        Activity front = Host.launchApp(app);
        for (int second = 0; second < 15; second++) {
            Host.idle(Duration.ofSeconds(1));
            Activity next = Host.follow(app);
            front = next != null ? next : front;
        }
        View root = front.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Host.texts(root, texts);
        System.out.println("In front: " + front.getClass().getName() + " " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
