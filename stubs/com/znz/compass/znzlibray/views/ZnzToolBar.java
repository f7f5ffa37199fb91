// Stands in for the maker's library (znzlibray): the title bar placed in layouts, with a back
// arrow on the left, a centred title and an optional text on the right.
package com.znz.compass.znzlibray.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ZnzToolBar extends FrameLayout {
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public ZnzToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        setMinimumHeight(dp(48));
        tvLeft = addText("<", Gravity.START | Gravity.CENTER_VERTICAL, pad);
        tvTitle = addText("", Gravity.CENTER, pad);
        tvRight = addText("", Gravity.END | Gravity.CENTER_VERTICAL, pad);
        tvRight.setVisibility(GONE);
        tvLeft.setOnClickListener(v -> {
            Context c = getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    private TextView addText(String text, int gravity, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setNavTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnNavLeftClickListener(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setNavLeftGone() {
        tvLeft.setVisibility(GONE);
    }

    public void setNavRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setOnNavRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
