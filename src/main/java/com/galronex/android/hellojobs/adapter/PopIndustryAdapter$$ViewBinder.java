/*
 * Finds tvContent, line and llItem for PopIndustryAdapter in a source view and stores them on its
 * fields. unbind nulls all three, and they stay null until the next bind.
 */
package com.galronex.android.hellojobs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PopIndustryAdapter$$ViewBinder<T extends PopIndustryAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is stored as a plain View without castView.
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
