/*
 * Renders FieldBean items in the item_lv_jobkind row layout and matches PopCompanyFieldAdapter
 * apart from the layout it inflates. convert chooses the description language and colors row 0
 * apart from the rest, writing through the tvContent field that the view binder fills.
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

public class PopFieldAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopFieldAdapter(@Nullable List data) {
        super(R.layout.item_lv_jobkind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getFieldDescENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getFieldDescCHN());
        }
        // Example: with three items, row 0 shows status_color and rows 1 and 2 show text_color.
        // Setting a color on every call stops reused views from keeping the wrong one.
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
