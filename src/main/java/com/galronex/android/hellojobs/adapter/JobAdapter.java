/*
 * Binds each JobBean to an item_job row and handles its own row taps. The constructor makes the
 * adapter its own click listener. convert fills the logo and three text fields. onItemClick hands
 * the tapped bean to the detail screen.
 */
package com.galronex.android.hellojobs.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.znz.compass.znzlibray.views.imageloder.HttpImageView;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A job a row: logo, title, company and date. Tapping a row opens JobDetialAct with the bean.
 */
public class JobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public JobAdapter(@Nullable List data) {
        super(R.layout.item_job, data);
        // The adapter listens to itself, so every instance, CompanyAdapter included, opens the
        // detail screen without the host wiring any taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        HttpImageView ivLogo = helper.getView(R.id.ivLogo);
        ivLogo.loadSquareImage(item.getCompanyLogoUrl());
        helper.setText(R.id.tvTitle, item.getJobTitleText());
        helper.setText(R.id.tvCompany, item.getCompanyName());
        helper.setText(R.id.tvDate, item.getActivationDate());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, JobDetialAct.class);
        // The bean goes under the key "jobBean" and no "type" extra is sent. MatchAdapter sets
        // "type" to "match", and that is the difference between the two.
        intent.putExtra("jobBean", getItem(position));
        mContext.startActivity(intent);
    }
}
