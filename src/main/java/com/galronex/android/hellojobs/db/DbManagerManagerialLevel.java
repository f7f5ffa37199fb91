/*
 * Caches ManagerialLevelBean records locally through one ManagerialLevelDao inside a lazily
 * created singleton. The list methods wipe the stored rows and optionally reinsert a new list.
 * Single-record methods consult isExist on the id to pick save, update or delete. Every handled
 * exception is printed and replaced by a fallback result (false, an empty list or a blank bean).
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.socks.library.KLog;
import com.znz.compass.znzlibray.common.DataManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理器
 */

public class DbManagerManagerialLevel {
    /**
     * Stays null until getInstance first runs, then is reused.
     */
    private static DbManagerManagerialLevel instance;
    private final Context context;
    private final DataManager dataManager;
    private ManagerialLevelDao dao;

    public DbManagerManagerialLevel(Context context) {
        this.context = context;
        this.dataManager = DataManager.getInstance(context);
        dao = new ManagerialLevelDao(context);
    }

    /**
     * Synchronized so concurrent first calls build one instance; it keeps the application context,
     * not the caller's.
     */
    public synchronized static DbManagerManagerialLevel getInstance(Context mContext) {
        if (instance == null) {
            instance = new DbManagerManagerialLevel(mContext.getApplicationContext());
        }
        return instance;
    }

    //------------  ManagerialLevelBean Handler Start ----------
    public void addListToDB(List<ManagerialLevelBean> beanList) {
        try {
            // Delete-then-insert inside one try: if the delete throws the old rows stay, and if
            // the insert throws the table stays empty.
            dao.deleteAll();
            dao.inserList(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteListRromDB(List<ManagerialLevelBean> beanList) {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ManagerialLevelBean> queryListFromDB() {
        // Empty default covers the case where queryAll throws.
        List<ManagerialLevelBean> result = new ArrayList<>();
        try {
            result = dao.queryAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public ManagerialLevelBean queryBeanFromDB(String id) {
        // Blank bean is what callers get when the lookup throws.
        ManagerialLevelBean result = new ManagerialLevelBean();
        try {
            result = (ManagerialLevelBean) dao.queryById("ManagerialLevelId", id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean addSingleToDB(ManagerialLevelBean bean) {
        boolean result = false;
        try {
            // Upsert by id. For example, with a new id and save returning 1 the result is true; an
            // existing id returns whatever updateSingleToDB returns.
            if (!isExist(bean.getManagerialLevelId())) {     // Avoid si is exist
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


    public boolean updateSingleToDB(ManagerialLevelBean bean) {
        boolean result = false;
        // No write happens unless isExist confirms the id; a dao.update status of 0 is treated as
        // failure.
        if (isExist(bean.getManagerialLevelId())) {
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
            // An unknown id returns false without calling deleteById.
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
    //--------------------- ManagerialLevelBean Handler End -------------------------

    public boolean isExist(String id) {
        // A caught SQLException leaves the result false, the same as a missing id.
        boolean result = false;
        try {
            result = dao.isExist("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }



}
