/*
 * Renders FieldBean items in the item_pop_home layout, showing the English or Chinese description
 * according to the language flag of mDataManager. Unlike PopFieldAdapter it applies no
 * position-based color, so every row keeps the layout's text color.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PopHomeFieldAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public PopHomeFieldAdapter(@Nullable List data) {
        super(R.layout.item_pop_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {
        // Only the text changes per row, so a reused view needs nothing else reset.
        if (mDataManager.isEnglish()) {
            mDataManager.setValueToView(tvContent, item.getFieldDescENU());
        } else {
            mDataManager.setValueToView(tvContent, item.getFieldDescCHN());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Bind(R.id.tvContent)
    TextView tvContent;
}
