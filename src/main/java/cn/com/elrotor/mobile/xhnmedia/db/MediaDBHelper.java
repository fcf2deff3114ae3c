/*
 * Opens the local SQLite database that holds the VideoChannel, XinguiyangNav and XinguiyangList
 * tables through ORMLite, and hands out one cached DAO per entity class. getInstance builds a
 * single helper from the application context on first call. getCachedDao creates a
 * runtime-exception DAO the first time a class is asked for and reuses it afterwards. The tables
 * are built in onCreate, and a version change drops and rebuilds all three, so stored rows do not
 * survive an upgrade.
 */
package cn.com.elrotor.mobile.xhnmedia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnmedia.special.table.XinguiyangList;
import cn.com.elrotor.mobile.xhnmedia.special.table.XinguiyangNav;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

//    数据库



public class MediaDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "media.db";

    /**
     * Raising this number makes SQLite call onUpgrade on the next open, which empties all three
     * tables.
     */
    public static final int DATABASE_VERSION = 4;

    /**
     * Keyed by simple class name, so two entity classes with the same simple name in different
     * packages would share one entry.
     */
    private Map<String, RuntimeExceptionDao<?, ?>> daoMap = new HashMap<String, RuntimeExceptionDao<?, ?>>();

    // 单实例
    private static MediaDBHelper instance;

    public MediaDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily creates the shared helper on first call from the application instance, which must
     * already be set by then.
     */
    public static MediaDBHelper getInstance() {
        if (instance == null) {
            instance = new MediaDBHelper(BaseApplication.INSTANCE);
        }
        return instance;
    }

    /**
     * 获取dao
     *
     * @param cls
     * @return D
     */
    @SuppressWarnings("unchecked")
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(
            Class<T> cls) {

        RuntimeExceptionDao<?, ?> dao = null;
        String claznName = cls.getSimpleName();

        if (daoMap.containsKey(claznName)) {
            dao = daoMap.get(claznName);
        }
        // A missing key and a stored null both lead to building the DAO and caching it under the
        // class's simple name.
        if (dao == null) {
            // ORMLite's runtime-exception DAO rethrows SQLException as an unchecked exception, so
            // callers need no try/catch.
            dao = getRuntimeExceptionDao(cls);
            daoMap.put(claznName, dao);
        }
        // Unchecked cast: the caller's D must match the DAO type ORMLite builds for cls, or a
        // ClassCastException surfaces at the call site.
        return (D) dao;
    }

    /**
     * 关闭
     */
    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            RuntimeExceptionDao<?, ?> dao = daoMap.get(key);
        }
    }

    /**
     * 创建数据
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, VideoChannel.class);
            TableUtils.createTable(connectionSource, XinguiyangNav.class);
            TableUtils.createTable(connectionSource, XinguiyangList.class);

        } catch (SQLException e) {
            Log.e(MediaDBHelper.class.getName(), "创建数据库失败", e);
            // Rethrown unchecked so opening fails instead of leaving a database without its
            // tables.
            throw new RuntimeException(e);
        }

    }

    /**
     * 更新数据
     */
    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table missing from an older schema does not stop
            // the upgrade.
            TableUtils.dropTable(connectionSource, VideoChannel.class, true);
            TableUtils.dropTable(connectionSource, XinguiyangNav.class, true);
            TableUtils.dropTable(connectionSource, XinguiyangList.class, true);
            // onCreate uses createTable, which does not skip existing tables, so the drops must
            // run first. The tables come back empty.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(MediaDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }
}
