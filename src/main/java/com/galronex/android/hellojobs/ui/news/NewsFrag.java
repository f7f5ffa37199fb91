/*
 * Lists messages in a refreshable RecyclerView. requestCustomeRefreshObservable supplies the
 * request, and onRefreshSuccess parses the returned data as a JSON array into dataList, which
 * backs the adapter. A tap on a row passes that message's "id" to MessageDetialAct. The fragment
 * serves both the home tabs and MessageListAct, and hides its back arrow only under
 * TabHomeActivity.
 */
package com.galronex.android.hellojobs.ui.news;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppListFragment;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The message list (Znz 00007): a row shows a message's title and time, a tap opens
 * MessageDetialAct with its "id". The back arrow is hidden on the home tabs.
 */
public class NewsFrag extends BaseAppListFragment<JSONObject> {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_news, 1};
    }

    @Override
    protected void initializeVariate() {
        setZnzRequest(true);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.scr_news));
        if (activity instanceof TabHomeActivity) {
            setNavLeftGone();
        }
    }

    @Override
    protected void initializeView() {
        // The adapter reads dataList directly, so changes to the list show once
        // notifyDataSetChanged is called.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_message, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tvTitle, item.getString("title"));
                helper.setText(R.id.tvTime, item.getString("create_time"));
            }
        };
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes dataList, the same list the adapter shows, so the id sent belongs
            // to the row tapped.
            bundle.putString("id", dataList.get(position).getString("id"));
            gotoActivity(MessageDetialAct.class, bundle);
        });
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        return mModel.requestMessageZnzList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Each reply's items are appended to dataList; data must be a JSON array of objects, as
        // parseArray reads it.
        dataList.addAll(JSONArray.parseArray(data, JSONObject.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String error) {

    }
}
