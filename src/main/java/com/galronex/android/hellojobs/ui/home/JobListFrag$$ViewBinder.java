/*
 * Wires a JobListFrag's view fields and two click handlers to its inflated layout. bind finds each
 * required view by id in source through the finder, casts it to the field's type and stores it on
 * the target. For llMatch and ivShanchu it also sets a click listener that forwards to the
 * target's onViewClicked. unbind sets the same fourteen fields back to null so the fragment stops
 * referencing its views.
 */
package com.galronex.android.hellojobs.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronex.android.hellojobs.R;

public class JobListFrag$$ViewBinder<T extends com.galronex.android.hellojobs.ui.home.JobListFrag> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the description string
    // becomes part of that error, so a layout lacking any of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.svNone, "field 'svNone'");
    target.svNone = finder.castView(view, R.id.svNone, "field 'svNone'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The description names both the field and the click method, since a missing view breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.llMatch, "field 'llMatch' and method 'onViewClicked'");
    target.llMatch = finder.castView(view, R.id.llMatch, "field 'llMatch'");
    // DebouncingOnClickListener ignores a further click until the current one has been dispatched,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.llHead, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.llHead, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.flBanner, "field 'flBanner'");
    target.flBanner = finder.castView(view, R.id.flBanner, "field 'flBanner'");
    view = finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    target.rvCommonRefresh = finder.castView(view, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    view = finder.findRequiredView(source, R.id.ivShanchu, "field 'ivShanchu' and method 'onViewClicked'");
    target.ivShanchu = finder.castView(view, R.id.ivShanchu, "field 'ivShanchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
  }

  /**
   * The click listeners set in bind stay on the views; only the fragment's references are cleared
   * here.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.svNone = null;
    target.mSwipeRefreshLayout = null;
    target.llMatch = null;
    target.banner = null;
    target.llHead = null;
    target.flBanner = null;
    target.rvCommonRefresh = null;
    target.ivShanchu = null;
    target.llContainer = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvResult = null;
    target.llSearch = null;
  }
}
