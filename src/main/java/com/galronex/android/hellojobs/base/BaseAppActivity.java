/*
 * Gives every screen the same startup and shared helpers. The data manager, API model and optional
 * toolbar are ready before any subclass hook runs, and subclasses only fill in the abstract steps.
 * It also opens other screens, with or without extras or a cleared task. It owns one lazily
 * created progress dialog and dismisses it on destroy. Fragments built on BaseAppFragment reach
 * these helpers through their host.
 */
package com.galronex.android.hellojobs.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.api.ApiModel;
import com.znz.compass.znzlibray.base_znz.IView;
import com.znz.compass.znzlibray.common.DataManager;
import com.znz.compass.znzlibray.views.ZnzToolBar;

/**
 * Base of the screens. onCreate sets the layout getLayoutResource()[0], binds the @Bind views and
 * then runs initializeVariate, initializeAppBusiness, initializeNavigation, initializeView and
 * loadDataFromServer in that order.
 */
public abstract class BaseAppActivity extends AppCompatActivity implements IView {
    protected Activity activity;
    protected Context context;
    protected DataManager mDataManager;
    protected ApiModel mModel;
    protected ZnzToolBar znzToolBar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mDataManager = DataManager.getInstance(context);
        // The model gets both the activity and this IView. It is created before any hook that
        // could start a request.
        mModel = new ApiModel(activity, this);
        setContentView(getLayoutResource()[0]);
        // Binding must come after setContentView, since the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        // The toolbar is optional. If the layout has no znzToolBar this is null, and setTitleName
        // and setNavLeftGone then do nothing.
        znzToolBar = (ZnzToolBar) findViewById(R.id.znzToolBar);
        initializeVariate();
        initializeAppBusiness();
        initializeNavigation();
        // beforeInitializeView and afterInitializeView are package-private, so only classes in
        // this package, such as BaseAppListActivity, can override them. The list setup therefore
        // runs right before and right after the subclass builds its views.
        beforeInitializeView();
        initializeView();
        afterInitializeView();
        loadDataFromServer();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it does not outlive its window when the screen is
        // destroyed during a load.
        hidePd();
        super.onDestroy();
    }

    /**
     * [0] is the layout of the screen.
     */
    protected abstract int[] getLayoutResource();

    protected abstract void initializeVariate();

    protected abstract void initializeNavigation();

    protected abstract void initializeView();

    protected abstract void loadDataFromServer();

    /**
     * An optional hook, empty by default. It runs after initializeVariate and before
     * initializeNavigation.
     */
    protected void initializeAppBusiness() {
    }

    /**
     * Hooks of the list screens around initializeView.
     */
    void beforeInitializeView() {
    }

    void afterInitializeView() {
    }

    protected void setTitleName(String title) {
        if (znzToolBar != null) {
            znzToolBar.setNavTitle(title);
        }
    }

    protected void setNavLeftGone() {
        if (znzToolBar != null) {
            znzToolBar.setNavLeftGone();
        }
    }

    /**
     * There is no swipe-back here, so this does nothing.
     */
    protected void setSwipeBackEnable(boolean enable) {
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens cls as the only screen of a new task.
     */
    protected void gotoActivityWithClearStack(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void showPd() {
        // A dialog cannot usefully be shown on a finishing activity, so the call is ignored in
        // that case.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and reused. Touching outside it does not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated showPd calls leave a visible dialog as it is. There is no counter, so a single
        // hidePd closes it however many times showPd ran.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hidePd() {
        // Does nothing if showPd never ran or if the dialog is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewById(View view, int id) {
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
        // where the result is used, and an id that is not found gives null.
        return (T) view.findViewById(id);
    }
}
