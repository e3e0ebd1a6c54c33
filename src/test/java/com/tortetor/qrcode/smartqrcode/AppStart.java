/*
 * Robolectric helper that boots the app the way a launcher does, follows each activity hop until
 * an activity starts no other, then renders the final screen to a PNG. start() is shared with
 * Host.startMain, so every test begins from this same launch path. run() measures and lays out the
 * decor view at a fixed 480 by 800 so that drawing has a size to fill.
 */
package com.tortetor.qrcode.smartqrcode;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a start (README: "Start the app"): starts the launcher activity that the
 * manifest names, as a phone would, lets the splash's 3 s pass, prints the activity that then
 * shows and draws it into target/start.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the launcher activity and follows the activities it starts until one stays. */
    static ActivityController<? extends Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone has a back camera, and the user has granted it, as where the app ran before.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // This is null when the manifest names no launcher activity; then the loop never runs and
        // start returns null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = null;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the new activity through create, start, post-create, resume and
            // visible, as a real launch would.
            controller = Robolectric.buildActivity(cls, intent).setup();
            // Advancing the main looper's clock by 3 seconds fires delayed starts such as the
            // splash's. getNextStartedActivity then takes the started intent, or returns null once
            // nothing was started, which ends the loop.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
        return controller;
    }

    @Test
    public void run() throws Exception {
        Activity activity = start().get();
        System.out.println("Showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces the 480 by 800 size whatever the layout asks for, matching the bitmap
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, so the target folder must
        // already exist. Try-with-resources closes the file even if compress throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // Quality 100 does not matter for PNG, which is lossless.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
