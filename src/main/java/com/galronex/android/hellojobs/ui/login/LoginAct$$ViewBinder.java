/*
 * Binds ten views of LoginAct by id and routes clicks on four of them (llNavLeft, tvLogin,
 * tvRegist and tvForgetPass) to the single onViewClicked method, which tells them apart by view
 * id. unbind clears every bound field but leaves the click listeners on the views.
 */
package com.galronex.android.hellojobs.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronex.android.hellojobs.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent, so the layout must
    // contain all ten ids.
    view = finder.findRequiredView(source, R.id.llNavLeft, "field 'llNavLeft' and method 'onViewClicked'");
    target.llNavLeft = finder.castView(view, R.id.llNavLeft, "field 'llNavLeft'");
    // DebouncingOnClickListener ignores further clicks that arrive until its posted reset runs, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is final so the anonymous listener can reach it, and the clicked view is passed
          // on unchanged.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navTitle, "field 'navTitle'");
    target.navTitle = finder.castView(view, R.id.navTitle, "field 'navTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'");
    target.etPsd = finder.castView(view, R.id.etPsd, "field 'etPsd'");
    // tvLogin, and below it tvRegist and tvForgetPass, repeat the same find, cast and
    // debounced-listener pattern.
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRegist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = finder.castView(view, R.id.tvRegist, "field 'tvRegist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvForgetPass, "field 'tvForgetPass' and method 'onViewClicked'");
    target.tvForgetPass = finder.castView(view, R.id.tvForgetPass, "field 'tvForgetPass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind still reference target for as long as
   * the views exist.
   */
  @Override public void unbind(T target) {
    target.llNavLeft = null;
    target.navTitle = null;
    target.toolbar = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.etAccount = null;
    target.etPsd = null;
    target.tvLogin = null;
    target.tvRegist = null;
    target.tvForgetPass = null;
  }
}
