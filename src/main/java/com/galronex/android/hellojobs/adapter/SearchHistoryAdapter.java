/*
 * Shows SearchHistoryBean entries as name labels in the item_gv_search layout. convert passes each
 * item's getName through mDataManager.setValueToView into the tvName field, with no language
 * choice or row coloring.
 */
package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.SearchHistoryBean;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public SearchHistoryAdapter(@Nullable List data) {
        super(R.layout.item_gv_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        mDataManager.setValueToView(tvName, item.getName());
    }

    /**
     * The method body is empty, so this adapter takes no action of its own when used as an
     * item-click listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Bind(R.id.tvName)
    TextView tvName;
}
