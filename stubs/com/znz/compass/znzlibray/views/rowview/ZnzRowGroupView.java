// Stands in for the maker's library (znzlibray): a vertical group of rows built from
// ZnzRowDescription objects; input rows write the typed text back to their description.
package com.znz.compass.znzlibray.views.rowview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

/**
 * Rebuilds the whole group on each notifyDataChanged call, turning each description into a
 * horizontal row with an optional icon, a title, a value (an editable field when rowMode is 2,
 * otherwise right-aligned text), an optional switch and an optional ">" arrow. Typed text and
 * switch changes are written back into that description, and a divider follows a row unless
 * enableNoLine is set.
 */
public class ZnzRowGroupView extends LinearLayout {
    public ZnzRowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // Rebuilds every row from the descriptions.
    public void notifyDataChanged(List<ZnzRowDescription> list) {
        removeAllViews();
        for (ZnzRowDescription d : list) {
            addView(buildRow(d));
            if (!d.enableNoLine) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFE5E5E5);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = d.enableLongLine ? 0 : dp(15);
                addView(line, lp);
            }
        }
    }

    private View buildRow(ZnzRowDescription d) {
        Context c = getContext();
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(48));
        row.setPadding(dp(15), 0, dp(15), 0);
        if (d.iconResId != 0) {
            ImageView icon = new ImageView(c);
            icon.setImageResource(d.iconResId);
            icon.setPadding(0, 0, dp(10), 0);
            row.addView(icon);
        }
        TextView tvTitle = new TextView(c);
        tvTitle.setText(d.title);
        if (d.titleColor != 0) {
            tvTitle.setTextColor(d.titleColor);
        }
        row.addView(tvTitle);
        LayoutParams valueLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueLp.leftMargin = dp(10);
        if (d.rowMode == 2) {
            EditText etValue = new EditText(c);
            etValue.setBackground(null);
            etValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            etValue.setHint(d.hint);
            if (d.inputMode != 0) {
                etValue.setInputType(d.inputMode == 35
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : d.inputMode);
            }
            etValue.setText(d.value);
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    d.value = s.toString();
                }
            });
            row.addView(etValue, valueLp);
        } else {
            TextView tvValue = new TextView(c);
            tvValue.setGravity(Gravity.END);
            tvValue.setHint(d.hint);
            tvValue.setText(d.value);
            row.addView(tvValue, valueLp);
        }
        if (d.enableSwitch) {
            Switch sw = new Switch(c);
            sw.setChecked(d.isSwitchChecked);
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
                d.isSwitchChecked = isChecked;
                if (d.onCheckedChangeListener != null) {
                    d.onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            });
            row.addView(sw);
        }
        if (d.enableArraw) {
            TextView tvArrow = new TextView(c);
            tvArrow.setText(">");
            tvArrow.setPadding(dp(10), 0, 0, 0);
            row.addView(tvArrow);
        }
        if (d.onClickListener != null) {
            row.setOnClickListener(d.onClickListener);
        }
        return row;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
