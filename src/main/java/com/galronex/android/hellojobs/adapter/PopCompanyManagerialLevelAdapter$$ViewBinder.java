/*
 * Finds the tvContent, line and llItem views of a row in a source view and stores them on
 * PopCompanyManagerialLevelAdapter. unbind sets all three back to null.
 */
package com.galronex.android.hellojobs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PopCompanyManagerialLevelAdapter$$ViewBinder<T extends PopCompanyManagerialLevelAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is kept as a plain View, so it needs no castView step; the other two are checked
        // against their field types.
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
