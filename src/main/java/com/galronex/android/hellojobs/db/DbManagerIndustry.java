/*
 * Stores IndustryBean records locally through a single IndustryDao owned by a lazily created
 * singleton. Besides full-list replace, update and clear, it can query by given attribute names
 * and values. Single records are upserted or deleted after an isExist check on the id. Errors are
 * printed and swallowed, and each method falls back to false, an empty list or a blank
 * IndustryBean.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.galronex.android.hellojobs.bean.IndustryBean;
import com.socks.library.KLog;
import com.znz.compass.znzlibray.common.DataManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理器
 */

public class DbManagerIndustry {
    /**
     * Holds the single shared manager once getInstance has created it.
     */
    private static DbManagerIndustry instance;
    private final Context context;
    private final DataManager dataManager;
    private IndustryDao dao;

    public DbManagerIndustry(Context context) {
        this.context = context;
        this.dataManager = DataManager.getInstance(context);
        dao = new IndustryDao(context);
    }

    /**
     * Synchronized lazy creation; the application context is stored, so the first call fixes the
     * context for all later ones.
     */
    public synchronized static DbManagerIndustry getInstance(Context mContext) {
        if (instance == null) {
            instance = new DbManagerIndustry(mContext.getApplicationContext());
        }
        return instance;
    }

    //------------  IndustryBean Handler Start ----------
    public void addListToDB(List<IndustryBean> beanList) {
        try {
            // Clears then inserts so the table ends up holding only beanList. An insert that
            // throws after the delete leaves the table empty.
            dao.deleteAll();
            dao.inserList(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteListRromDB(List<IndustryBean> beanList) {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IndustryBean queryBeanFromDB(String id) {
        // Returned unchanged only when queryById throws.
        IndustryBean result = new IndustryBean();
        try {
            result = (IndustryBean) dao.queryById("IndustryId", id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public List<IndustryBean> queryListFromDB() {
        List<IndustryBean> result = new ArrayList<IndustryBean>();
        try {
            result = dao.queryAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public List<IndustryBean> queryListFromDBType(String[] attributeNames, Object[] attributeValues) {
        // An empty list is the result when the query throws.
        List<IndustryBean> result = new ArrayList<IndustryBean>();
        try {
            // Hands both arrays to dao.query unchanged; no check here that their lengths agree.
            result = dao.query(attributeNames, attributeValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean addSingleToDB(IndustryBean bean) {
        boolean result = false;
        try {
            // Saves unknown ids and forwards known ones to updateSingleToDB. A save status of 0
            // logs failure and returns false; a non-zero status returns true.
            if (!isExist(bean.getIndustryId())) {     // Avoid si is exist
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

    public boolean updateSingleToDB(IndustryBean bean) {
        boolean result = false;
        // Only ids that isExist confirms are updated; other beans return false untouched.
        if (isExist(bean.getIndustryId())) {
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

    public void updateListToDB(List<IndustryBean> beanList) {
        try {
            // Bulk update in one DAO call; failures are only printed.
            dao.update(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean deleteSingleToDB(String id) {
        boolean result = false;
        try {
            // Skips deleteById for unknown ids, so the result is false when nothing matched.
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
    //--------------------- IndustryBean Handler End -------------------------

    public boolean isExist(String id) {
        // Only SQLException is handled; a false result may come from a failed query as well as a
        // missing id.
        boolean result = false;
        try {
            result = dao.isExist("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

}
