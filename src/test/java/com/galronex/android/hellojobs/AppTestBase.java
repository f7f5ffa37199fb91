package com.galronex.android.hellojobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galronex.android.hellojobs.backend.BackendServer;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.znz.compass.znzlibray.common.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on a free loopback port, with the app's
 * singletons dropped so that each test starts from a new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final String[] SINGLETONS = {
            "com.znz.compass.znzlibray.common.DataManager",
            "com.galronex.android.hellojobs.db.DbManagerField",
            "com.galronex.android.hellojobs.db.DbManagerIndustry",
            "com.galronex.android.hellojobs.db.DbManagerEmploymentStatus",
            "com.galronex.android.hellojobs.db.DbManagerManagerialLevel",
            "com.galronex.android.hellojobs.db.DbManagerSearch",
            "com.galronex.android.hellojobs.utils.PopupWindowManager",
    };

    protected BackendServer server;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts a new backend stand-in, which knows no earlier session, and points the app at it. */
    protected void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("hellojobs.api.url", server.apiUrl());
        System.setProperty("hellojobs.znz.url", server.znzUrl());
    }

    /** A field of the backend stand-in's state, read by reflection; callers lock on server. */
    @SuppressWarnings("unchecked")
    protected <T> T backendState(String name) throws Exception {
        Field field = BackendServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(server);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected DataManager data() {
        return DataManager.getInstance(context);
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    /** The screen that the activity opened last, waiting for it. */
    protected Intent next(Activity activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    protected String toast() throws Exception {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the stand-in's user in through the login screen. */
    protected void logIn() throws Exception {
        LoginAct login = start(LoginAct.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText("demo");
        ((EditText) login.findViewById(R.id.etPsd)).setText("demo123");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> data().readBooleanTempData("is_login"));
    }

    /** Taps the view with the backend gone: its progress dialog shows, then closes as the fetch fails. */
    protected void progressClosesWhenTheFetchFails(View view) throws Exception {
        server.stop();
        startServer();
        view.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
