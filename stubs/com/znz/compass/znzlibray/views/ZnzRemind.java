// Stands in for the maker's library (znzlibray): the reminder bar placed in layouts; nothing in
// the app calls it, so it is an empty container.
package com.znz.compass.znzlibray.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ZnzRemind extends LinearLayout {
    public ZnzRemind(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
