/*
 * Gives every fragment the same startup as BaseAppActivity. The context, data manager and API
 * model are set when the fragment attaches. Views are inflated and bound in onCreateView, and the
 * subclass hooks run from onViewCreated. Navigation and the progress dialog are not held here;
 * they are forwarded to the hosting BaseAppActivity.
 */
package com.galronex.android.hellojobs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.api.ApiModel;
import com.znz.compass.znzlibray.base_znz.IView;
import com.znz.compass.znzlibray.common.DataManager;
import com.znz.compass.znzlibray.views.ZnzToolBar;

/**
 * Base of the fragments. onCreateView inflates getLayoutResource()[0] and binds the @Bind views;
 * once the view exists, initializeVariate, initializeNavigation, initializeView and
 * loadDataFromServer run in that order.
 */
public abstract class BaseAppFragment extends Fragment implements IView {
    protected Activity activity;
    protected Context context;
    protected DataManager mDataManager;
    protected ApiModel mModel;
    protected ZnzToolBar znzToolBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
        mDataManager = DataManager.getInstance(context);
        // As in the activity, the model exists before any hook can load data. It is created again
        // each time the fragment attaches.
        mModel = new ApiModel(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource()[0], container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is looked up in the fragment's own view, not the activity's. A fragment
        // without a znzToolBar leaves it null, and the title helpers then do nothing.
        znzToolBar = (ZnzToolBar) view.findViewById(R.id.znzToolBar);
        initializeVariate();
        initializeNavigation();
        // The view is passed so that the list subclass can find rvCommonRefresh inside it.
        beforeInitializeView(view);
        initializeView();
        afterInitializeView();
        loadDataFromServer();
    }

    /**
     * [0] is the layout of the fragment.
     */
    protected abstract int[] getLayoutResource();

    protected abstract void initializeVariate();

    protected abstract void initializeNavigation();

    protected abstract void initializeView();

    protected abstract void loadDataFromServer();

    /**
     * Hooks of the list fragments around initializeView.
     */
    void beforeInitializeView(View view) {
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

    protected void gotoActivity(Class<?> cls) {
        host().gotoActivity(cls);
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle) {
        host().gotoActivity(cls, bundle);
    }

    protected void showPd() {
        // The dialog belongs to the host activity, so it stays up across fragments until hidePd
        // runs or the activity is destroyed.
        host().showPd();
    }

    protected void hidePd() {
        host().hidePd();
    }

    /**
     * The screen that holds this fragment; every screen of the app is a BaseAppActivity.
     */
    private BaseAppActivity host() {
        // activity is set in onAttach, so these helpers work only while the fragment is attached.
        // A host that is not a BaseAppActivity fails here with ClassCastException.
        return (BaseAppActivity) activity;
    }
}
