/*
 * Keeps a local copy of FieldBean records through one FieldDao, held by a lazily built singleton.
 * Bulk calls replace, update or clear the stored list. Single-record calls use isExist on the id
 * to choose between save and update, or to skip a delete. Failures are printed and swallowed, and
 * the methods return false, an empty list or a blank FieldBean instead.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.FieldBean;
import com.socks.library.KLog;
import com.znz.compass.znzlibray.common.DataManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理器
 */

public class DbManagerField {
    /**
     * Built by getInstance on first use and kept for later calls.
     */
    private static DbManagerField instance;
    private final Context context;
    private final DataManager dataManager;
    private FieldDao dao;

    public DbManagerField(Context context) {
        this.context = context;
        this.dataManager = DataManager.getInstance(context);
        dao = new FieldDao(context);
    }

    /**
     * Stores only the application context, so a later call with another context gets the same
     * object.
     */
    public synchronized static DbManagerField getInstance(Context mContext) {
        if (instance == null) {
            instance = new DbManagerField(mContext.getApplicationContext());
        }
        return instance;
    }

    //------------  FieldBean Handler Start ----------
    public void addListToDB(List<FieldBean> beanList) {
        // Replaces the whole stored set: the delete runs first, so if the insert then throws, the
        // rows removed are not restored.
        try {
            dao.deleteAll();
            dao.inserList(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateListToDB(List<FieldBean> beanList) {
        try {
            // Passes the whole list to the DAO in one call; any exception is printed and dropped,
            // so callers cannot tell whether it succeeded.
            dao.update(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteListRromDB(List<FieldBean> beanList) {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<FieldBean> queryListFromDB() {
        List<FieldBean> result = new ArrayList<>();
        try {
            result = dao.queryAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public FieldBean queryBeanFromDB(String id) {
        // Stays as this blank FieldBean only if the lookup throws.
        FieldBean result = new FieldBean();
        try {
            result = (FieldBean) dao.queryById("FieldId", id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean addSingleToDB(FieldBean bean) {
        boolean result = false;
        try {
            // A new id is saved and an existing one is sent to updateSingleToDB. Save status 0
            // means failure (false); any other value means success (true).
            if (!isExist(bean.getFieldId())) {     // Avoid si is exist
                int status = dao.save(bean);
                if (status == 0) {
                    KLog.e("存储失败");
                } else {
                    KLog.e("存储成功");
                    result = true;
                }
            } else {
                result = updateSingleToDB(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public boolean updateSingleToDB(FieldBean bean) {
        boolean result = false;
        // Updating needs isExist to be true first, so an unknown id returns false with no write.
        if (isExist(bean.getFieldId())) {
            int status = dao.update(bean);
            if (status == 0) {
                KLog.e("更新失败");
            } else {
                KLog.e("更新成功");
                result = true;
            }
        }
        return result;
    }

    public boolean deleteSingleToDB(String id) {
        boolean result = false;
        try {
            // Missing ids return false before deleteById is called; a delete status of 0 also
            // gives false.
            if (isExist(id)) {     // Avoid si is exist
                int status = dao.deleteById("id", id);
                if (status == 0) {
                    KLog.e("删除失败");
                } else {
                    KLog.e("删除成功");
                    result = true;
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    //--------------------- FieldBean Handler End -------------------------

    public boolean isExist(String id) {
        // Catches only SQLException; in that case false is returned as if the id were absent.
        boolean result = false;
        try {
            result = dao.isExist("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

}
