/*
 * Connects MineFrag's view fields to the views in its inflated layout and sends clicks on the four
 * menu text views to the fragment's onViewClicked. bind looks up each id in source through the
 * Finder, casts the view to the field's type and assigns it. unbind clears the same nine fields.
 * bind has to run after the layout exists and before any of the fields are read, because until
 * then every field is null.
 */
package com.galronex.android.hellojobs.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galronex.android.hellojobs.R;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.rowview.ZnzRowGroupView;

public class MineFrag$$ViewBinder<T extends MineFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is not in
        // source, so a layout missing any of these ids stops binding here rather than leaving a
        // null field behind.
        view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
        target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (BGABanner) finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.commonRowGroup, "field 'commonRowGroup'");
        target.commonRowGroup = (ZnzRowGroupView) finder.castView(view, R.id.commonRowGroup, "field 'commonRowGroup'");
        view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
        target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
        view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        // The description names both the field and the click method because this one view serves
        // both roles; the listener goes on the same view object that was just cast and stored.
        view = finder.findRequiredView(source, R.id.tvMenu1, "field 'tvMenu1' and method 'onViewClicked'");
        target.tvMenu1 = (TextView) finder.castView(view, R.id.tvMenu1, "field 'tvMenu1'");
        // DebouncingOnClickListener ignores a click that follows too closely after one it has
        // already delivered, so a quick double tap opens one screen instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four menu views share target.onViewClicked, which tells them apart by the id
                // of the view passed in as p0.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMenu2, "field 'tvMenu2' and method 'onViewClicked'");
        target.tvMenu2 = (TextView) finder.castView(view, R.id.tvMenu2, "field 'tvMenu2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMenu3, "field 'tvMenu3' and method 'onViewClicked'");
        target.tvMenu3 = (TextView) finder.castView(view, R.id.tvMenu3, "field 'tvMenu3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMenu4, "field 'tvMenu4' and method 'onViewClicked'");
        target.tvMenu4 = (TextView) finder.castView(view, R.id.tvMenu4, "field 'tvMenu4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views
        // themselves.
        target.znzToolBar = null;
        target.banner = null;
        target.commonRowGroup = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.tvMenu1 = null;
        target.tvMenu2 = null;
        target.tvMenu3 = null;
        target.tvMenu4 = null;
    }
}
