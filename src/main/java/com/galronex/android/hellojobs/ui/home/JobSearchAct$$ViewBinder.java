/*
 * Binds each view field of a JobSearchAct to the view with the matching resource id, and releases
 * those fields again. bind finds every view through the supplied Finder, casts it to the field's
 * declared type and stores it on the target. It also gives llMatch and ivShanchu a click listener
 * that forwards to target.onViewClicked. unbind nulls the same nineteen fields so the target no
 * longer holds views; it leaves the click listeners in place.
 */
package com.galronex.android.hellojobs.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galronex.android.hellojobs.R;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;

public class JobSearchAct$$ViewBinder<T extends JobSearchAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and the quoted description is used
   * in that error; castView fails the same way when the view's type does not match the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so the listener calls below must follow the
    // lookup of their own view and come before the next one.
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.svNone, "field 'svNone'");
    target.svNone = (ScrollView) finder.castView(view, R.id.svNone, "field 'svNone'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The description names both the field and the method because this view also drives
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.llMatch, "field 'llMatch' and method 'onViewClicked'");
    target.llMatch = (LinearLayout) finder.castView(view, R.id.llMatch, "field 'llMatch'");
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (BGABanner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.llHead, "field 'llHead'");
    target.llHead = (LinearLayout) finder.castView(view, R.id.llHead, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.flBanner, "field 'flBanner'");
    target.flBanner = (FrameLayout) finder.castView(view, R.id.flBanner, "field 'flBanner'");
    view = finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    target.rvCommonRefresh = (RecyclerView) finder.castView(view, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    // ivShanchu shares the same handler as llMatch; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ivShanchu, "field 'ivShanchu' and method 'onViewClicked'");
    target.ivShanchu = (ImageView) finder.castView(view, R.id.ivShanchu, "field 'ivShanchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = (TextView) finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.llSearch, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.rvSearch, "field 'rvSearch'");
    target.rvSearch = (RecyclerView) finder.castView(view, R.id.rvSearch, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.tvHistory, "field 'tvHistory'");
    target.tvHistory = (TextView) finder.castView(view, R.id.tvHistory, "field 'tvHistory'");
  }

  /**
   * Nulls exactly the fields that bind sets, in the same order; a field set in bind but not
   * cleared here would keep its view reachable after unbinding.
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
    target.rvSearch = null;
    target.znzToolBar = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.tvHistory = null;
  }
}
