/*
 * Shows one message. The "id" extra is sent through requestMessageDetialZnz, and the reply's
 * "object" fills the title, time and content views. initializeView must have bound the three views
 * before the reply arrives, since onSuccess writes into them.
 */
package com.galronex.android.hellojobs.ui.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One message (Znz 00008) by the "id" extra: its title, time and HTML content.
 */
public class MessageDetialAct extends BaseAppActivity {

    private String id;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_message_detial, 1};
    }

    @Override
    protected void initializeVariate() {
        // Put into the request params under "id" in loadDataFromServer.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.scr_message_detail));
    }

    @Override
    protected void initializeView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mModel.requestMessageDetialZnz(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // The reply nests the message under "object"; fastjson returns null when that key
                // is absent, and the calls below need it present.
                JSONObject message = responseOriginal.getJSONObject("object");
                mDataManager.setValueToView(tvTitle, message.getString("title"));
                mDataManager.setValueToView(tvTime, message.getString("create_time"));
                // The content is rendered as HTML, while the title and time are set as plain text.
                mDataManager.setValueHtmlToTextView(tvContent, message.getString("content"));
            }
        });
    }
}
