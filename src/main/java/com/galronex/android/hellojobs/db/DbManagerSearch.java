/*
 * Wraps a SearchHistoryDao to add and list search keywords, turning every database error into a
 * printed trace and a false or empty result. getInstance keeps one manager built on the
 * application context.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.SearchHistoryBean;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史数据库管理器
 */
public class DbManagerSearch {
    private static DbManagerSearch instance;
    private SearchHistoryDao dao;

    public DbManagerSearch(Context context) {
        dao = new SearchHistoryDao(context);
    }

    public synchronized static DbManagerSearch getInstance(Context mContext) {
        if (instance == null) {
            instance = new DbManagerSearch(mContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * Stores the keyword once: a name already stored is not added again.
     */
    public boolean addSingleToDB(SearchHistoryBean bean) {
        boolean result = false;
        try {
            // A name already present returns false without touching the table, the same result as
            // a failed insert.
            if (!dao.isExist("name", bean.getName())) {
                result = dao.save(bean) != 0;
                KLog.e(result ? "存储成功" : "存储失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<SearchHistoryBean> queryListFromDB() {
        List<SearchHistoryBean> result = new ArrayList<>();
        try {
            // On error, the empty list made above is returned instead of null.
            result = dao.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
