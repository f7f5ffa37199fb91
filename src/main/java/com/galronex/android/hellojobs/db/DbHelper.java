/*
 * Opens the app's SQLite database through OrmLite. The first time the database is made, it creates
 * a table for each bean class in TABLES; when DATABASE_VERSION rises, it drops every one and
 * creates them again. getHelper hands out one instance per application context, so every DAO built
 * on it shares one connection source.
 */
package com.galronex.android.hellojobs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.galronex.android.hellojobs.bean.SearchHistoryBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database hellojobs.db: the four lookup tables and the search history.
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "hellojobs.db";
    /**
     * Raising this number makes the open helper call onUpgrade, which drops every table in TABLES,
     * so stored rows such as the search history are lost.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Both onCreate and onUpgrade walk this array, so a new table class must be added here to be
     * created or dropped.
     */
    private static final Class<?>[] TABLES = {FieldBean.class, IndustryBean.class,
            EmploymentStatusBean.class, ManagerialLevelBean.class, SearchHistoryBean.class};

    private static DbHelper instance;
    private final Context appContext;

    private DbHelper(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /**
     * One helper for the application, so all DAOs share its connection. A new application (as in
     * each test) gets a new helper.
     */
    public static synchronized DbHelper getHelper(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing the application context, not only checking for null, lets a new application
        // (as each Robolectric test builds) replace a helper still bound to the old one.
        if (instance == null || instance.appContext != appContext) {
            instance = new DbHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The overridden method cannot throw SQLException, so the failure is wrapped and
            // propagates out of the database open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Creating again after the drop leaves the same empty schema that a first install gets.
        onCreate(database, connectionSource);
    }
}
