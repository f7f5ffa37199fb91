/*
 * Renders IndustryBean items in the item_lv_jobkind row layout, in English or Chinese according to
 * mDataManager, and gives the first row status_color. convert runs once per row and writes into
 * the tvContent field filled by the view binder.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PopIndustryAdapter extends BaseQuickAdapter<IndustryBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopIndustryAdapter(@Nullable List data) {
        super(R.layout.item_lv_jobkind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryBean item) {
        // Only one description language is shown per row.
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getIndustryDescENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getIndustryDescCHN());
        }
        // The first row is chosen by getLayoutPosition, where the other highlighting adapters here
        // use getAdapterPosition. The else branch resets the color on reused rows.
        if (helper.getLayoutPosition() == 0) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.status_color));
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.llItem)
    LinearLayout llItem;
}
