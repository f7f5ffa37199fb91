/*
 * Supplies BaseDao with the ORMLite Dao for FieldBean, obtained from the helper, and reports a
 * null primary-key description.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.FieldBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class FieldDao extends BaseDao {
    public FieldDao(Context context) {
        super(context);
    }

    @Override
    public Dao getDao() throws SQLException {
        return getHelper().getDao(FieldBean.class);
    }

    @Override
    public String getPrimaryKeyDescription() {
        return null;
    }

}
