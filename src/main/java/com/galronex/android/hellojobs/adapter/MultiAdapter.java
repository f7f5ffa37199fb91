/*
 * Renders the home list from MultiBean rows using one layout, item_multi, which holds both a
 * section title and a nested RecyclerView. convert shows one of the two and hides the other on
 * each row. For a grid row it builds a new inner adapter over the row's MenuBean list. A tap on
 * that inner adapter starts the job list screen with the tapped menu entry.
 */
package com.galronex.android.hellojobs.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.bean.MenuBean;
import com.galronex.android.hellojobs.bean.MultiBean;
import com.galronex.android.hellojobs.ui.home.JobListAct;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.znz.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The home rows: item type 0 shows the section title, 2 a grid of MenuBean icons, four to a row.
 * A tapped icon opens JobListAct with key "search" and the MenuBean as "bean".
 */
public class MultiAdapter extends BaseQuickAdapter<MultiBean, BaseViewHolder> {
    public MultiAdapter(@Nullable List data) {
        super(R.layout.item_multi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiBean item) {
        // Only type 2 is drawn as a grid. Any other value, 0 or not, is drawn as a section title.
        boolean isGrid = item.getItemType() == 2;
        // Both visibilities are set on every bind because the holder may be recycled from a row of
        // the other kind.
        helper.setVisible(R.id.tvSection, !isGrid);
        helper.setVisible(R.id.rvMenu, isGrid);
        if (!isGrid) {
            helper.setText(R.id.tvSection, item.getSection());
            return;
        }
        RecyclerView rvMenu = helper.getView(R.id.rvMenu);
        // A new GridLayoutManager and a new inner adapter are made on every bind, so a recycled
        // holder never keeps the previous row's menu.
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Nested scrolling is turned off so the grid moves with the outer list rather than
        // scrolling on its own.
        rvMenu.setNestedScrollingEnabled(false);
        BaseQuickAdapter<MenuBean, BaseViewHolder> menuAdapter = new BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_multi_menu, item.getMenuList()) {
            @Override
            protected void convert(BaseViewHolder holder, MenuBean menu) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                ivIcon.setImageResource(menu.getIcon());
                holder.setText(R.id.tvName, menu.getName());
            }
        };
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, JobListAct.class);
            intent.putExtra("key", "search");
            // position indexes item.getMenuList(), the same list handed to menuAdapter, so it
            // selects the MenuBean that was tapped.
            intent.putExtra("bean", item.getMenuList().get(position));
            mContext.startActivity(intent);
        });
        rvMenu.setAdapter(menuAdapter);
    }
}
