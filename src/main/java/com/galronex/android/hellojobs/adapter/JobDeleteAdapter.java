package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.JobBean;
import com.znz.compass.znzlibray.views.imageloder.HttpImageView;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A saved job a row with a delete button. Taps on llContainer and llDelete go to the
 * OnItemChildClickListener (JobListFrag opens or deletes the job, by its deleteType).
 */
public class JobDeleteAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
    public JobDeleteAdapter(@Nullable List data, String deleteType) {
        super(R.layout.item_job_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        HttpImageView ivLogo = helper.getView(R.id.ivLogo);
        ivLogo.loadSquareImage(item.getCompanyLogoUrl());
        helper.setText(R.id.tvTitle, item.getJobTitleText());
        helper.setText(R.id.tvCompany, item.getCompanyName());
        helper.setText(R.id.tvDate, item.getActivationDate());
        helper.addOnClickListener(R.id.llContainer);
        helper.addOnClickListener(R.id.llDelete);
    }
}
