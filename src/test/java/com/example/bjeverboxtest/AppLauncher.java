/*
 * Runs the app once under Robolectric as a launch smoke check. main runs the launch test through
 * JUnitCore, prints any failure traces and a status line, and exits with 0 or 1. launch starts
 * AppServer on a free port and puts its URL in the app.server system property. It then resolves
 * the launcher activity from the manifest, brings it up to resumed and idles the main looper.
 * Finally it prints the visible view tree and saves a PNG of the window.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here, the way a home screen would: the server
 * stand-in on a free port with app.server pointing at it, the Application from the manifest, then
 * the MAIN/LAUNCHER activity. Prints the view tree and writes target/screenshots/launch.png.
 * Run: mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // Request.method runs only launch, still through the Robolectric runner named by @RunWith.
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "APP STARTED OK" : "APP START FAILED");
        // System.exit ends the JVM even if non-daemon threads remain, and hands the result to the
        // build as the exit status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Port 0 asks for a free port; url() then reports the address actually bound.
        AppServer server = AppServer.start(0);
        // Set before the activity is built so that code reading app.server sees this server.
        System.setProperty("app.server", server.url());
        System.out.println("Server stand-in: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        System.out.println("Launcher activity: " + intent.getComponent().getClassName());

        // Loads the launcher class by the name found in the resolved intent.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible; idling the main looper
        // afterwards runs work the activity posted during those steps.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        dump(root, "");
        System.out.println("Screenshot: " + screenshot(root, "launch.png").getAbsolutePath());
    }

    static File screenshot(View root, String name) throws IOException {
        // Sized from the laid-out root; a root with zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs does nothing when the directory
        // already exists.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value of 100 is ignored, because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A view is printed only if it is visible and has a nonzero width. The recursion below
        // still visits the children of skipped views, and each child is checked on its own.
        if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + text
                    + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
