/*
 * Renders IndustryBean items in the item_pop_home layout, showing getIndustryDescENU when
 * mDataManager reports English and getIndustryDescCHN otherwise. It sets no row colors, so all
 * rows look alike whatever their position.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PopHomeIndustryAdapter extends BaseQuickAdapter<IndustryBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopHomeIndustryAdapter(@Nullable List data) {
        super(R.layout.item_pop_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryBean item) {
        // convert only sets text, writing through the tvContent field that the view binder fills;
        // it reads nothing from helper.
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getIndustryDescENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getIndustryDescCHN());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Bind(R.id.tvContent)
    TextView tvContent;
}
