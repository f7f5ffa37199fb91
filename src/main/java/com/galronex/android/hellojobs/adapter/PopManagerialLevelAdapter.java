/*
 * Renders ManagerialLevelBean items in the item_lv_jobkind row layout, choosing English or Chinese
 * text by the language flag and coloring the first row apart. PopCompanyManagerialLevelAdapter
 * differs: it shows getTextValue with no language choice and uses item_lv_company_jobkind.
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

public class PopManagerialLevelAdapter extends BaseQuickAdapter<ManagerialLevelBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopManagerialLevelAdapter(@Nullable List data) {
        super(R.layout.item_lv_jobkind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerialLevelBean item) {
        // isEnglish selects getTextValueENU; any other state shows getTextValueCHN.
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getTextValueENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getTextValueCHN());
        }
        // Row 0 gets status_color and the others text_color. Both are set so that a reused view
        // drops an earlier highlight.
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
