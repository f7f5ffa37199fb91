/*
 * Looks up the three row views of PopManagerialLevelAdapter in a source view and assigns them to
 * tvContent, line and llItem. unbind clears them in the same order.
 */
package com.galronex.android.hellojobs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PopManagerialLevelAdapter$$ViewBinder<T extends PopManagerialLevelAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws if its id is missing, naming the field from the quoted text, so the
        // row layout must contain all three ids.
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
