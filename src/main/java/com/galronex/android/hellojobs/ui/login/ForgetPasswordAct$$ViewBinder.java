/*
 * Wires the three @Bind fields of ForgetPasswordAct to their views by id when ButterKnife.bind
 * runs, and clears them again on unbind.
 */
package com.galronex.android.hellojobs.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;

public class ForgetPasswordAct$$ViewBinder<T extends ForgetPasswordAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the bound layout lacks this id,
    // so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.commonRowGroup, "field 'commonRowGroup'");
    target.commonRowGroup = finder.castView(view, R.id.commonRowGroup, "field 'commonRowGroup'");
    view = finder.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm'");
    target.tvComfirm = finder.castView(view, R.id.tvComfirm, "field 'tvComfirm'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.znzToolBar = null;
    target.commonRowGroup = null;
    target.tvComfirm = null;
  }
}
