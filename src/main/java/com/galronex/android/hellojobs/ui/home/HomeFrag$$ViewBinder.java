/*
 * Connects the HomeFrag layout to the fragment's view fields and click handler. bind looks up nine
 * views by id, casts each into its field on the target, and gives three of the container views a
 * click listener that forwards to target.onViewClicked. unbind sets the same nine fields back to
 * null so the fragment stops referencing the destroyed view tree.
 */
package com.galronex.android.hellojobs.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronex.android.hellojobs.R;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;

public class HomeFrag$$ViewBinder<T extends HomeFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails straight away when the id is missing from the layout, so every view
    // listed here must exist in frag_home.
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.tvLang, "field 'tvLang'");
    target.tvLang = finder.castView(view, R.id.tvLang, "field 'tvLang'");
    // The description names both the field and the click method, so a failure message here covers
    // both bindings on this view.
    view = finder.findRequiredView(source, R.id.llChangeLang, "field 'llChangeLang' and method 'onViewClicked'");
    target.llChangeLang = finder.castView(view, R.id.llChangeLang, "field 'llChangeLang'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the previous click
    // has been handled, so a double tap cannot open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = finder.castView(view, R.id.llMessage, "field 'llMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.llSearchJob, "field 'llSearchJob' and method 'onViewClicked'");
    target.llSearchJob = finder.castView(view, R.id.llSearchJob, "field 'llSearchJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rvHome, "field 'rvHome'");
    target.rvHome = finder.castView(view, R.id.rvHome, "field 'rvHome'");
  }

  /**
   * Must mirror bind field for field, because any field left set would keep the old views alive
   * after the view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.znzToolBar = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.tvLang = null;
    target.llChangeLang = null;
    target.llMessage = null;
    target.tvSearch = null;
    target.llSearchJob = null;
    target.rvHome = null;
  }
}
