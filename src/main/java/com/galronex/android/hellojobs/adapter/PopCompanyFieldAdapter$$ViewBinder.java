/*
 * Finds the three row views of PopCompanyFieldAdapter in a source view and puts them on its
 * fields. unbind clears the same three fields, so bind must run before the adapter reads them.
 */
package com.galronex.android.hellojobs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PopCompanyFieldAdapter$$ViewBinder<T extends PopCompanyFieldAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and names the field from the given text.
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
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
