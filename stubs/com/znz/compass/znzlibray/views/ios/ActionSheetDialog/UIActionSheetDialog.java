// Stands in for the maker's library (znzlibray): an iOS-style action sheet at the bottom of the
// screen that lists strings and answers the tapped index.
package com.znz.compass.znzlibray.views.ios.ActionSheetDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class UIActionSheetDialog {
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout llItems;
    private int pad;

    public UIActionSheetDialog(Context context) {
        this.context = context;
    }

    public UIActionSheetDialog builder() {
        pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        llItems = new LinearLayout(context);
        llItems.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llItems);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView tvCancel = newItem(context.getString(android.R.string.cancel));
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(tvCancel);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView newItem(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    // color: text colour of the items, or null for the default.
    public UIActionSheetDialog addSheetItemList(List<String> items, Integer color, OnSheetItemClickListener listener) {
        for (int i = 0; i < items.size(); i++) {
            final int which = i;
            TextView tv = newItem(items.get(i));
            if (color != null) {
                tv.setTextColor(color);
            }
            tv.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            });
            llItems.addView(tv);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
