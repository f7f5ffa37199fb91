/*
 * Lays a full-screen ad image over an activity's content view, with a skip button that counts down
 * once a second. The splash is removed on timeout, on a skip or on a tap on the image.
 * updateSplashData downloads a new image on a background thread and records it with its action
 * JSON in the "splash" preferences only once the file is in place, so a later showSplashView picks
 * it up. Every timer step runs on the main looper's Handler, and the dismissed flag makes the
 * listener hear of a dismissal at most once.
 */
package com.galronex.android.hellojobs.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The splash ad: an image laid over the activity for some seconds with a counting-down skip
 * button. The image is kept in the app's files and its action (the banner as JSON) in the
 * SharedPreferences "splash".
 */
public class SplashView {
    private static final String PREFS_NAME = "splash";
    /**
     * Holds a file name under getFilesDir, not a full path; the constructor builds the path again
     * from it.
     */
    private static final String KEY_IMG_FILE = "img_file";
    private static final String KEY_ACT_URL = "act_url";
    private static final String IMG_FILE_NAME = "splash_img";

    public interface OnSplashViewActionListener {
        /**
         * The image was tapped; actionUrl is the kept action (null when none is kept).
         */
        void onSplashImageClick(String actionUrl);

        /**
         * The splash is gone: initiativeDismiss is true when the user skipped or tapped it, false
         * when its time ran out.
         */
        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Downloads imageUrl in the background; once it is stored, it is kept with actionJson for the
     * next showSplashView.
     */
    public static void updateSplashData(Activity activity, final String imageUrl, final String actionJson) {
        final Context context = activity.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                // Writing to a separate .tmp file and renaming it keeps a half-written download
                // from replacing the image that showSplashView decodes.
                File tmp = new File(context.getFilesDir(), IMG_FILE_NAME + ".tmp");
                File file = new File(context.getFilesDir(), IMG_FILE_NAME);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // The connection is closed whether the copy finishes or throws.
                        connection.disconnect();
                    }
                    // Preferences are written only when the rename succeeds after a full copy;
                    // otherwise the image and action kept before stay as they were.
                    if (tmp.renameTo(file)) {
                        prefs(context).edit()
                                .putString(KEY_IMG_FILE, file.getName())
                                .putString(KEY_ACT_URL, actionJson)
                                .apply();
                    }
                } catch (IOException e) {
                    // A failed download is only printed; the kept image and action are unchanged.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Keeps actionJson as the action of the kept image.
     */
    public static void updateSplashActUrl(Activity activity, String actionJson) {
        // Changes the action without touching the image, so a splash shown later reports the new
        // value when tapped.
        prefs(activity).edit().putString(KEY_ACT_URL, actionJson).apply();
    }

    /**
     * Lays the kept image (or defaultImageRes) over the activity's content for the given seconds.
     */
    public static void showSplashView(Activity activity, int seconds, int defaultImageRes,
                                      OnSplashViewActionListener listener) {
        new SplashView(activity, seconds, defaultImageRes, listener);
    }

    private final Activity activity;
    private final OnSplashViewActionListener listener;
    private final ViewGroup content;
    private final FrameLayout layout;
    private final TextView skipView;
    /**
     * Runs countDown on the main thread, where the views it changes live.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at the seconds given and drops by one each tick; the skip label shows it.
     */
    private int secondsLeft;
    /**
     * Set by dismiss and read by the image's click listener, so a late tap or tick cannot dismiss
     * twice.
     */
    private boolean dismissed;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // If the activity is finishing, the tick stops without rescheduling and without
            // calling the listener.
            if (activity.isFinishing()) {
                return;
            }
            secondsLeft--;
            // Worked example: seconds 3 shows "skip 3"; the ticks at 1 s and 2 s show "skip 2" and
            // "skip 1", and the tick at 3 s reaches 0 and dismisses with false. A seconds of 0 or
            // less still waits one tick, then dismisses.
            if (secondsLeft <= 0) {
                dismiss(false);
            } else {
                skipView.setText("skip " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity, int seconds, int defaultImageRes, OnSplashViewActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.secondsLeft = seconds;
        SharedPreferences sp = prefs(activity);
        // Read once here, so a later updateSplashActUrl does not change what this splash reports
        // on a tap.
        final String actionUrl = sp.getString(KEY_ACT_URL, null);
        String imgFile = sp.getString(KEY_IMG_FILE, null);
        Bitmap bitmap = null;
        if (imgFile != null) {
            File file = new File(activity.getFilesDir(), imgFile);
            if (file.exists()) {
                // decodeFile returns null for a file it cannot decode, which falls through to
                // defaultImageRes.
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }

        layout = new FrameLayout(activity);
        // A clickable layout takes touches over its whole area, so taps do not reach the activity
        // underneath while the splash shows.
        layout.setClickable(true);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultImageRes);
        }
        imageView.setOnClickListener(v -> {
            if (!dismissed) {
                // The timer stops first, and the listener hears of the click before
                // onSplashViewDismiss(true).
                handler.removeCallbacks(countDown);
                listener.onSplashImageClick(actionUrl);
                dismiss(true);
            }
        });
        layout.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        skipView = new TextView(activity);
        // Turns 8 dp into pixels. With density 2.0, pad is 16, giving 32 px padding at the sides
        // and 16 px at top and bottom; the label sits 48 px below the top and 32 px from the end.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        skipView.setPadding(2 * pad, pad, 2 * pad, pad);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // ARGB black at alpha 0x66, about 40 percent, so the label reads on any image.
        skipView.setBackgroundColor(0x66000000);
        skipView.setText("skip " + seconds);
        // Skipping counts as the user's own dismissal, like a tap, but does not call
        // onSplashImageClick.
        skipView.setOnClickListener(v -> dismiss(true));
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 3 * pad, 2 * pad, 0);
        layout.addView(skipView, skipParams);

        // android.R.id.content is the frame that holds the activity's layout. The splash is added
        // last, so it draws on top; the constructor must run on the main thread because it adds
        // views.
        content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first tick comes one second after the splash shows.
        handler.postDelayed(countDown, 1000);
    }

    /**
     * Removes the splash (once) and tells the listener.
     */
    private void dismiss(boolean initiative) {
        // Guards against a second call from the skip button, the image or the timer.
        if (dismissed) {
            return;
        }
        dismissed = true;
        // Without this, ticks would keep running after the view is gone.
        handler.removeCallbacks(countDown);
        content.removeView(layout);
        listener.onSplashViewDismiss(initiative);
    }
}
