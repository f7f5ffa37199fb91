/*
 * Binds the container layout and the three tab radio buttons of a TabHomeActivity to its fields,
 * and sends clicks on every one of those buttons to the activity's single onViewClicked handler.
 * bind looks up each view by id, casts it to the field's declared type, stores it on the target
 * and, for the buttons, attaches a click listener. unbind nulls the same four fields, so the
 * activity stops holding references to the views.
 */
package com.galronex.android.hellojobs.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronex.android.hellojobs.R;

public class TabHomeActivity$$ViewBinder<T extends TabHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
        // Butter Knife's findRequiredView fails when the id is absent from the layout, and the
        // quoted text names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onViewClicked'");
        target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
        // Butter Knife's debouncing listener drops a click that comes right after another before
        // the UI thread moves on, and forwards the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'onViewClicked'");
        target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onViewClicked'");
        target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mainContainer = null;
        target.radioButton1 = null;
        target.radioButton3 = null;
        target.radioButton2 = null;
    }
}
