/*
 * Connects BaseDao to the ManagerialLevelBean table by returning the ORMLite Dao for that class
 * from the helper, and reports null as its primary-key description.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ManagerialLevelDao extends BaseDao {
    public ManagerialLevelDao(Context context) {
        super(context);
    }

    @Override
    public Dao getDao() throws SQLException {
        return getHelper().getDao(ManagerialLevelBean.class);
    }

    @Override
    public String getPrimaryKeyDescription() {
        return null;
    }

}
