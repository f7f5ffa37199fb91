/*
 * Links the EmploymentStatusBean table to BaseDao by returning the ORMLite Dao for that bean class
 * from the shared helper, and gives null as its primary-key description.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class EmploymentStatusDao extends BaseDao {
    public EmploymentStatusDao(Context context) {
        super(context);
    }

    @Override
    public Dao getDao() throws SQLException {
        return getHelper().getDao(EmploymentStatusBean.class);
    }

    @Override
    public String getPrimaryKeyDescription() {
        return null;
    }

}
