// Stands in for the maker's library (znzlibray): the generated Glide entry point; hands on to
// Glide 4.9.0.
package com.znz.compass.znzlibray.views.imageloder;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
