/*
 * Keeps a local copy of EmploymentStatusBean records through one EmploymentStatusDao, reached via
 * the getInstance singleton. The list calls replace or clear all stored rows. The single-record
 * calls ask isExist first and then save, update or delete. Each public call catches the exceptions
 * it handles and returns a fallback (false, an empty list or a blank bean), so callers are not
 * sent those database errors.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.socks.library.KLog;
import com.znz.compass.znzlibray.common.DataManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理器
 */

public class DbManagerEmploymentStatus {
    /**
     * Set once by getInstance and never reset in this class.
     */
    private static DbManagerEmploymentStatus instance;
    private final Context context;
    private final DataManager dataManager;
    private EmploymentStatusDao dao;

    public DbManagerEmploymentStatus(Context context) {
        this.context = context;
        this.dataManager = DataManager.getInstance(context);
        dao = new EmploymentStatusDao(context);
    }

    /**
     * Synchronized so two threads cannot both build an instance. Only the first caller's context
     * is used, turned into the application context so the static field keeps no Activity alive.
     */
    public synchronized static DbManagerEmploymentStatus getInstance(Context mContext) {
        if (instance == null) {
            instance = new DbManagerEmploymentStatus(mContext.getApplicationContext());
        }
        return instance;
    }


    //------------  EmploymentStatusBean Handler Start ----------
    public void addListToDB(List<EmploymentStatusBean> beanList) {
        // Deleting first makes the stored rows exactly beanList. Both steps share one try: a
        // failed delete skips the insert, but a failed insert comes after the old rows are gone.
        try {
            dao.deleteAll();
            dao.inserList(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteListRromDB(List<EmploymentStatusBean> beanList) {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<EmploymentStatusBean> queryListFromDB() {
        // Starts empty so a failed query yields an empty list rather than null.
        List<EmploymentStatusBean> result = new ArrayList<>();
        try {
            result = dao.queryAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean addSingleToDB(EmploymentStatusBean bean) {
        boolean result = false;
        try {
            // Works as an upsert: an unknown id is saved and a known id goes to updateSingleToDB.
            // For example, save returning 1 gives true, and returning 0 logs the failure and gives
            // false.
            if (!isExist(bean.getEmploymentStatusId())) {     // Avoid si is exist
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

    public boolean updateSingleToDB(EmploymentStatusBean bean) {
        boolean result = false;
        // Writes only when isExist reports the id; otherwise it returns false with nothing
        // written.
        if (isExist(bean.getEmploymentStatusId())) {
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

    public EmploymentStatusBean queryBeanFromDB(String id) {
        // This blank bean is returned only when queryById throws.
        EmploymentStatusBean result = new EmploymentStatusBean();
        try {
            result = (EmploymentStatusBean) dao.queryById("EmploymentStatusId", id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean deleteSingleToDB(String id) {
        boolean result = false;
        try {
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

    //--------------------- EmploymentStatusBean Handler End -------------------------

    public boolean isExist(String id) {
        // Only SQLException is caught, so false means either no matching row or a failed lookup;
        // other exceptions reach the caller.
        boolean result = false;
        try {
            result = dao.isExist("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

}
