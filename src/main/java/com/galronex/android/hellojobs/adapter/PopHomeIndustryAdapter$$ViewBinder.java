/*
 * Binds the tvContent view of PopHomeIndustryAdapter from a source view, failing if the id is
 * absent. unbind sets the field back to null until the next bind.
 */
package com.galronex.android.hellojobs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PopHomeIndustryAdapter$$ViewBinder<T extends PopHomeIndustryAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
    }
}
