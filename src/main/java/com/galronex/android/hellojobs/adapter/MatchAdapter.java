/*
 * Binds matched positions, held as JobBean, to item_match rows with four text fields and no logo.
 * Like JobAdapter, it handles its own row taps and opens the detail screen with the tapped bean
 * plus a type marker.
 */
package com.galronex.android.hellojobs.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A matched position a row: role, company, location and date. A tap opens JobDetialAct with the
 * bean and type "match", so that it reads these fields.
 */
public class MatchAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public MatchAdapter(@Nullable List data) {
        super(R.layout.item_match, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        // These rows read role, company, location and postedIn. JobAdapter reads a different set
        // of JobBean getters: jobTitleText, companyName and activationDate.
        helper.setText(R.id.tvRole, item.getRole());
        helper.setText(R.id.tvCompany, item.getCompany());
        helper.setText(R.id.tvLocation, item.getLocation());
        helper.setText(R.id.tvDate, item.getPostedIn());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, JobDetialAct.class);
        intent.putExtra("jobBean", getItem(position));
        // The "jobBean" key is the same one JobAdapter uses, so the extra "type" value "match" is
        // the only thing in the intent that separates these taps.
        intent.putExtra("type", "match");
        mContext.startActivity(intent);
    }
}
