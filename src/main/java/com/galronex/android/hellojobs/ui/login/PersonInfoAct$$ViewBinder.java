/*
 * Connects PersonInfoAct's annotated fields and click handlers to the views of the layout it
 * shows, and detaches the fields again later. bind looks up each id in the source with
 * findRequiredView, casts the view to the field's type and assigns it. tvSave, radioButton1 and
 * radioButton2 send their clicks to onViewClicked(View), and flTouxiang sends its clicks to the
 * no-argument onViewClicked(). unbind clears every field that bind set, so the activity keeps no
 * view references after it.
 */
package com.galronex.android.hellojobs.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class PersonInfoAct$$ViewBinder<T extends com.galronex.android.hellojobs.ui.login.PersonInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and the description string names the field in
   * that error, so every id here must exist in the target's layout. Each click listener is a
   * DebouncingOnClickListener, which drops a click that comes too soon after the previous one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.commonRowGroup, "field 'commonRowGroup'");
    target.commonRowGroup = finder.castView(view, R.id.commonRowGroup, "field 'commonRowGroup'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flTouxiang, "field 'flTouxiang' and method 'onViewClicked'");
    target.flTouxiang = finder.castView(view, R.id.flTouxiang, "field 'flTouxiang'");
    // The clicked view is dropped here because the matching handler takes no parameter.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onViewClicked'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onViewClicked'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm'");
    target.tvComfirm = finder.castView(view, R.id.tvComfirm, "field 'tvComfirm'");
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvHeaderUpload, "field 'tvHeaderUpload'");
    target.tvHeaderUpload = finder.castView(view, R.id.tvHeaderUpload, "field 'tvHeaderUpload'");
  }

  /**
   * Nulls the same eleven fields that bind assigned. The click listeners set on the views are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.znzToolBar = null;
    target.commonRowGroup = null;
    target.tvSave = null;
    target.flTouxiang = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.tvComfirm = null;
    target.ivImage = null;
    target.tvHeaderUpload = null;
  }
}
