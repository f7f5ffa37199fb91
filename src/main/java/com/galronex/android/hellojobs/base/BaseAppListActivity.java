package com.galronex.android.hellojobs.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen whose layout holds the list rvCommonRefresh inside the SwipeRefreshLayout
 * mSwipeRefreshLayout. The subclass creates adapter over dataList in initializeView and sets it on
 * rvRefresh; the list is then loaded from requestCustomeRefreshObservable() (unless
 * setNoLoadFirst(true)) and again on every pull or resetRefresh().
 */
public abstract class BaseAppListActivity<T> extends BaseAppActivity {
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
    void beforeInitializeView() {
        rvRefresh = (RecyclerView) findViewById(R.id.rvCommonRefresh);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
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
        requestCustomeRefreshObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshing();
                        hidePd();
                        onRefreshFail(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        stopRefreshing();
                        String response;
                        try {
                            response = body.string();
                        } catch (Exception e) {
                            hidePd();
                            onRefreshFail(e.getMessage());
                            return;
                        }
                        JSONObject json = JSON.parseObject(response);
                        if (isZnzRequest) {
                            if ("0".equals(json.getString("code"))) {
                                onRefreshSuccess(json.getString("object"));
                            } else {
                                hidePd();
                                onRefreshFail(json.getString("msg"));
                            }
                        } else {
                            responseResult = json.getString("Items");
                            onRefreshSuccess(response);
                        }
                    }
                });
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
