// Stands in for the maker's library (znzlibray): findViewById shorthand.
package com.znz.compass.znzlibray.utils;

import android.app.Activity;
import android.view.View;

public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T init(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T init(View view, int id) {
        return (T) view.findViewById(id);
    }
}
