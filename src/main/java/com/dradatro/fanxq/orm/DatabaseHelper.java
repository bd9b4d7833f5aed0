/*
 * Opens the app's local SQLite database through OrmLite and keeps one shared helper for each
 * application context. getHelper hands out that helper, and the first creation of the database
 * file builds the Message table in onCreate. MessageDao gets its Dao from this helper.
 */
package com.dradatro.fanxq.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.fanxq.model.contact.Message;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库（推送消息）
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "fanxq.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;
    private static Context instanceContext;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Keys the cached helper on the application context, so every activity or service of the
     * process shares one helper; a new helper is built only when the application context object
     * differs from the cached one.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instanceContext != app) {
            instance = new DatabaseHelper(app);
            instanceContext = app;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs when the database file is first created; the checked SQLException is rethrown
            // unchecked because onCreate cannot declare it.
            TableUtils.createTable(connectionSource, Message.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
