/*
 * Gives BaseDao its ORMLite Dao for IndustryBean through getHelper, and returns null for the
 * primary-key description.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.IndustryBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class IndustryDao extends BaseDao {
    public IndustryDao(Context context) {
        super(context);
    }

    @Override
    public Dao getDao() throws SQLException {
        return getHelper().getDao(IndustryBean.class);
    }

    @Override
    public String getPrimaryKeyDescription() {
        return null;
    }
}
