/*
 * Renders FieldBean items as text rows in item_lv_company_jobkind, choosing English or Chinese
 * text and highlighting the first row. convert runs once per displayed row and writes into the
 * shared tvContent field that the view binder fills.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PopCompanyFieldAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopCompanyFieldAdapter(@Nullable List data) {
        super(R.layout.item_lv_company_jobkind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {
        // Only one language's description is shown.
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getFieldDescENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getFieldDescCHN());
        }
        // Both branches set a color because rows are reused: without the else, a view that once
        // held row 0 would keep status_color at another position.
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
