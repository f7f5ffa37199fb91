/*
 * Binds the two list views of CompanyDetialAct by resource id: bind looks each one up as a
 * required view, casts it and stores it in the matching field of the target. unbind sets both
 * fields back to null.
 */
package com.galronex.android.hellojobs.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class CompanyDetialAct$$ViewBinder<T extends CompanyDetialAct> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
		target.rvCommonRefresh = (RecyclerView) finder.castView(view, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");

		view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		// Nulling both fields lets the bound views be released after unbinding.
		target.rvCommonRefresh = null;
		target.mSwipeRefreshLayout = null;
	}
}
