/*
 * Renders EmploymentStatusBean items as text rows in the item_lv_jobkind layout, in English or
 * Chinese according to the language flag, and marks the first row with its own color. Each call to
 * convert writes into the single tvContent field supplied by the view binder.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PopEmploymentStatusAdapter extends BaseQuickAdapter<EmploymentStatusBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopEmploymentStatusAdapter(@Nullable List data) {
        super(R.layout.item_lv_jobkind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmploymentStatusBean item) {
        // getTextValueENU is used only when isEnglish is true; any other setting falls back to
        // getTextValueCHN.
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getTextValueENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getTextValueCHN());
        }
        // The else branch resets the color that a reused row view may still hold from position 0.
        if (helper.getAdapterPosition() == 0) {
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
