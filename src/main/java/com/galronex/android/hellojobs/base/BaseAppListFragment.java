package com.galronex.android.hellojobs.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * A fragment whose layout holds the list rvCommonRefresh inside the SwipeRefreshLayout
 * mSwipeRefreshLayout. The subclass creates adapter over dataList in initializeView and sets it on
 * rvRefresh; the list is then loaded from requestCustomeRefreshObservable() (unless
 * setNoLoadFirst(true)) and again on every pull or resetRefresh().
 */
public abstract class BaseAppListFragment<T> extends BaseAppFragment {
    protected RecyclerView rvRefresh;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected List<T> dataList = new ArrayList<>();
    protected BaseQuickAdapter adapter;
    /**
     * The request parameters, emptied before each load: requestCustomeRefreshObservable puts them
     * again.
     */
    protected Map<String, String> params = new HashMap<>();
    /**
     * The "Items" array of the last HelloJobs answer.
     */
    protected String responseResult;
    /**
     * true when the list comes from the Znz API, whose answer is {"code", "msg", "object"}.
     */
    protected boolean isZnzRequest;
    private boolean noLoadFirst;

    /**
     * The list request; called for every load, after params has been emptied.
     */
    protected abstract Observable<ResponseBody> requestCustomeRefreshObservable();

    /**
     * A HelloJobs answer gives the whole body (its "Items" are in responseResult); a Znz answer
     * gives the "object" array.
     */
    protected abstract void onRefreshSuccess(String response);

    protected abstract void onRefreshFail(String error);

    /**
     * null gives a vertical LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    protected boolean isZnzRequest() {
        return isZnzRequest;
    }

    protected void setZnzRequest(boolean znzRequest) {
        isZnzRequest = znzRequest;
    }

    protected void setNoLoadFirst(boolean noLoadFirst) {
        this.noLoadFirst = noLoadFirst;
    }

    @Override
    void beforeInitializeView(View view) {
        rvRefresh = (RecyclerView) view.findViewById(R.id.rvCommonRefresh);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        rvRefresh.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(activity));
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this::resetRefresh);
        }
    }

    @Override
    void afterInitializeView() {
        if (!noLoadFirst) {
            loadList();
        }
    }

    /**
     * Empties the list and loads it again.
     */
    protected void resetRefresh() {
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadList();
    }

    private void loadList() {
        params.clear();
        Observable<ResponseBody> observable = requestCustomeRefreshObservable();
        ZnzHttpListener listener = new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                stopRefreshing();
                // each answer is the whole list: it replaces the rows kept from an earlier view or load
                dataList.clear();
                if (isZnzRequest) {
                    onRefreshSuccess(responseOriginal.getString("object"));
                } else {
                    responseResult = responseOriginal.getString("Items");
                    onRefreshSuccess(responseOriginal.toJSONString());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                stopRefreshing();
                hidePd();
                onRefreshFail(error);
            }
        };
        // The model parses the body; for a Znz list it also checks the envelope's code.
        if (isZnzRequest) {
            mModel.requestZnz(observable, listener);
        } else {
            mModel.request(observable, listener);
        }
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
