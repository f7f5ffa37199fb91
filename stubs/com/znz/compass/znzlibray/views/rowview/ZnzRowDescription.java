// Stands in for the maker's library (znzlibray): the description of one row of a
// ZnzRowGroupView, made with its Builder. Mode 2 is an input row, mode 4 a picker row.
package com.znz.compass.znzlibray.views.rowview;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Holds the settings of one row; the nested Builder's chained setters each write one field of a
 * single instance created with the builder and return the builder, and build returns that same
 * instance, so builder calls made after build still change it.
 */
public class ZnzRowDescription {
    String title;
    int titleColor;
    String hint;
    String value;
    int rowMode;
    int inputMode;
    int iconResId;
    boolean enableArraw;
    boolean enableLongLine;
    boolean enableNoLine;
    boolean enableSwitch;
    boolean isSwitchChecked;
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    View.OnClickListener onClickListener;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSwitchChecked(boolean checked) {
        isSwitchChecked = checked;
    }

    public static class Builder {
        private final ZnzRowDescription d = new ZnzRowDescription();

        public Builder withTitle(String title) {
            d.title = title;
            return this;
        }

        public Builder withTitleColor(int color) {
            d.titleColor = color;
            return this;
        }

        public Builder withHint(String hint) {
            d.hint = hint;
            return this;
        }

        public Builder withRowMode(int mode) {
            d.rowMode = mode;
            return this;
        }

        // The input row's mode: 35 is a hidden text-password input, other values are
        // android.text.InputType values.
        public Builder withInputMode(int inputMode) {
            d.inputMode = inputMode;
            return this;
        }

        public Builder withIconResId(int resId) {
            d.iconResId = resId;
            return this;
        }

        public Builder withEnableArraw(boolean enable) {
            d.enableArraw = enable;
            return this;
        }

        public Builder withEnableLongLine(boolean enable) {
            d.enableLongLine = enable;
            return this;
        }

        public Builder withEnableNoLine(boolean enable) {
            d.enableNoLine = enable;
            return this;
        }

        public Builder withEnableSwitch(boolean enable) {
            d.enableSwitch = enable;
            return this;
        }

        public Builder withIsSwitchChecked(boolean checked) {
            d.isSwitchChecked = checked;
            return this;
        }

        public Builder withOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            d.onCheckedChangeListener = listener;
            return this;
        }

        public Builder withOnClickListener(View.OnClickListener listener) {
            d.onClickListener = listener;
            return this;
        }

        public ZnzRowDescription build() {
            return d;
        }
    }
}
