package com.galronex.android.hellojobs.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * Common table operations on the Dao that a subclass names in getDao(). Column values are always
 * bound as query arguments.
 */
public abstract class BaseDao<T, ID> {
    protected Context context;

    public BaseDao(Context context) {
        this.context = context;
    }

    public DbHelper getHelper() {
        return DbHelper.getHelper(context);
    }

    public abstract Dao<T, ID> getDao() throws SQLException;

    public abstract String getPrimaryKeyDescription();

    /**
     * Inserts one row and returns the number of rows written.
     */
    public int save(T t) throws SQLException {
        return getDao().create(t);
    }

    public void inserList(List<T> list) throws SQLException {
        getDao().create(list);
    }

    /**
     * Updates the row of t by its id; a failure is printed and gives 0.
     */
    public int update(T t) {
        try {
            return getDao().update(t);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void update(List<T> list) throws SQLException {
        Dao<T, ID> dao = getDao();
        for (T t : list) {
            dao.update(t);
        }
    }

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * The first row whose column idName equals idValue, or null when there is none.
     */
    public T queryById(String idName, Object idValue) throws SQLException {
        List<T> list = getDao().queryBuilder().where().eq(idName, new SelectArg(idValue)).query();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The rows where every column of attributeNames equals the value at the same index.
     */
    public List<T> query(String[] attributeNames, Object[] attributeValues) throws SQLException {
        Where<T, ID> where = getDao().queryBuilder().where();
        for (int i = 0; i < attributeNames.length; i++) {
            where.eq(attributeNames[i], new SelectArg(attributeValues[i]));
        }
        if (attributeNames.length > 1) {
            where.and(attributeNames.length);
        }
        return where.query();
    }

    public int deleteById(String idName, Object idValue) throws SQLException {
        DeleteBuilder<T, ID> builder = getDao().deleteBuilder();
        builder.where().eq(idName, new SelectArg(idValue));
        return builder.delete();
    }

    public void deleteAll() throws SQLException {
        getDao().deleteBuilder().delete();
    }

    public boolean isExist(String idName, Object idValue) throws SQLException {
        return getDao().queryBuilder().where().eq(idName, new SelectArg(idValue)).countOf() > 0;
    }
}
