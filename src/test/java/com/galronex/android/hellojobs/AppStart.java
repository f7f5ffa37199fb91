/*
 * Drives the app from its launcher activity under Robolectric, against a BackendServer whose URLs
 * reach the app through system properties. In each of two passes it builds the launched activity,
 * runs the main looper until that activity starts another, then moves on to it, for at most three
 * screens a pass. Both passes share one application, so whatever the first stores is there for the
 * second. main runs it outside a test runner and exits with 0 on success and 1 otherwise.
 */
package com.galronex.android.hellojobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galronex.android.hellojobs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. Starts the backend stand-in on a free loopback port, points the
 * app at it, then runs the launcher activity twice (a first run, then a later run) and follows
 * each screen that the app opens, printing its class name and saving a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port; apiUrl and znzUrl report where the server landed.
        BackendServer server = BackendServer.start(0);
        // Set before any activity is built.
        System.setProperty("hellojobs.api.url", server.apiUrl());
        System.setProperty("hellojobs.znz.url", server.znzUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            for (String run : new String[]{"first-run", "later-run"}) {
                System.out.println("== " + run);
                Intent next = launch;
                // A pass ends when a screen opens nothing within the wait, or after its third
                // screen.
                for (int screen = 1; next != null && screen <= 3; screen++) {
                    Activity activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    next = null;
                    // Up to 80 rounds of 50 ms real sleep plus 100 ms of looper time: about 4 s of
                    // wall clock and 8 s of app time before a screen counts as the last.
                    for (int i = 0; i < 80 && next == null; i++) {
                        Thread.sleep(50);
                        // idleFor advances the paused main looper's clock so that postDelayed
                        // timers fire, and the real sleep gives network threads time to answer.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        next = shadowOf(activity).getNextStartedActivity();
                    }
                    System.out.println(activity.getClass().getName());
                    // The name joins the pass, the screen number and the class: pass first-run,
                    // screen 2 gives target/first-run-2-<class>.png.
                    save(activity, "target/" + run + "-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
                }
            }
        } finally {
            // Stopped even when a screen fails, so the port is released.
            server.stop();
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        // max(1, ...) keeps createBitmap from failing on a view not yet laid out, whose size is 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing the decor view captures the whole window, the toolbar and any splash laid over
        // the content included.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
