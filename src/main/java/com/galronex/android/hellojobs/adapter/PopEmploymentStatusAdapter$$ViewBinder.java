/*
 * Binds the three row views of PopEmploymentStatusAdapter from a source view onto its fields and
 * clears them in unbind, so the adapter must be bound before convert touches tvContent.
 */
package com.galronex.android.hellojobs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PopEmploymentStatusAdapter$$ViewBinder<T extends PopEmploymentStatusAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        // castView throws if the found view is not the field's type, here a TextView.
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.line = null;
        target.llItem = null;
    }
}
