/*
 * Binds BaseDao's generic table operations to the SearchHistoryBean table, whose Integer primary
 * key is the column named "id".
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.SearchHistoryBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class SearchHistoryDao extends BaseDao<SearchHistoryBean, Integer> {
    public SearchHistoryDao(Context context) {
        super(context);
    }

    @Override
    public Dao<SearchHistoryBean, Integer> getDao() throws SQLException {
        // Fetched on each call rather than held, so it follows whichever helper getHelper
        // currently returns.
        return getHelper().getDao(SearchHistoryBean.class);
    }

    @Override
    public String getPrimaryKeyDescription() {
        return "id";
    }
}
