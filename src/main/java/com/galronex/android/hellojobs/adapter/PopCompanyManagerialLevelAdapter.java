/*
 * Renders ManagerialLevelBean items as text rows in item_lv_company_jobkind and highlights the
 * first row. Unlike the other language-aware adapters here, it shows getTextValue with no English
 * or Chinese choice.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PopCompanyManagerialLevelAdapter extends BaseQuickAdapter<ManagerialLevelBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopCompanyManagerialLevelAdapter(@Nullable List data) {
        super(R.layout.item_lv_company_jobkind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerialLevelBean item) {
        // The same text is shown whatever language is set.
        mDataManager.setValueToView(tvContent, item.getTextValue());
        // Row 0 gets status_color and all others text_color. Setting a color in both branches
        // keeps a reused row view from carrying the highlight to another position.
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
