/*
 * Wraps the ORMLite helper for the news.db SQLite file: it creates the table set, hands out DAOs
 * cached per entity class, and answers two lookups against the Dingyue tables. Whether
 * Dingyue_list or Dingyue_list_xhn is created depends on BaseApplication.sIsXinhunan, and the
 * methods that choose between those tables read the same flag. A version bump routes through
 * onUpgrade. It first saves the current Dingyue rows to SharedPreferences as JSON, then drops and
 * recreates every table, and finally either restores those rows or sets sLegacyUpgrade. The static
 * helpers reach their DAOs through getHelper and getCachedDao.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.db.tables.XY_zan;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Maps an entity's simple class name to its DAO, filled lazily by getCachedDao so each entity
     * class gets one DAO per helper instance.
     */
    private Map<String, RuntimeExceptionDao<?, ?>> daoCache;

    private static final String DATABASE_NAME = "news.db";
    /**
     * Raising this makes Android call onUpgrade, which drops every table; the 1004 and 1011
     * thresholds there are compared with the stored old version.
     */
    public static final int DATABASE_VERSION = 1011;

    private static NewsDBHelper instance;

    // 新湖南版本从 1004~1010 升级时置为 true
    public static boolean sLegacyUpgrade = false;

    /**
     * Returns the shared instance, building it on first call from BaseApplication.INSTANCE so the
     * helper holds the application context.
     */
    public static NewsDBHelper getHelper(Context context) {
        if (instance == null) {
            instance = new NewsDBHelper(BaseApplication.INSTANCE);
        }
        return instance;
    }

    public NewsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        daoCache = new HashMap<String, RuntimeExceptionDao<?, ?>>();
    }

    @Override
    public void close() {
        super.close();
        for (String str : daoCache.keySet()) {
            RuntimeExceptionDao<?, ?> runtimeExceptionDao = daoCache.get(str);
        }
    }

    /**
     * Looks up the DAO by simple class name and, on a miss, asks ORMLite for a RuntimeExceptionDao
     * and stores it; synchronized so two threads cannot both create an entry. The result is cast
     * unchecked to the caller's D, so the id type the caller declares is not verified.
     */
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(Class<T> clazz) {
        RuntimeExceptionDao<?, ?> dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (null == dao) {
            dao = getRuntimeExceptionDao(clazz);
            daoCache.put(className, dao);
        }
        return (D) dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Only one of Dingyue_list and Dingyue_list_xhn is created, chosen by sIsXinhunan. A
        // failure is logged and rethrown unchecked, so opening the database fails instead of
        // continuing.
        try {
            TableUtils.createTable(connectionSource, Welcome_ad.class);
            TableUtils.createTable(connectionSource, NewsMenu.class);  // 菜单
            if (BaseApplication.sIsXinhunan) {
                TableUtils.createTable(connectionSource, Dingyue_list_xhn.class); // 频道
            } else {
                TableUtils.createTable(connectionSource, Dingyue_list.class);
            }
            TableUtils.createTable(connectionSource, News_ad.class);
            TableUtils.createTable(connectionSource, Shoucang.class);
            TableUtils.createTable(connectionSource, News_list.class);
            TableUtils.createTable(connectionSource, News_detail.class);
            TableUtils.createTable(connectionSource, Zhuanti.class);
            TableUtils.createTable(connectionSource, Zhuanti_data.class);
            TableUtils.createTable(connectionSource, XY_list.class);
            TableUtils.createTable(connectionSource, XY_zan.class);
            TableUtils.createTable(connectionSource, XY_home.class);
            TableUtils.createTable(connectionSource, XZ_leader.class);
            TableUtils.createTable(connectionSource, XhnCloud_XZ_leader.class);
            TableUtils.createTable(connectionSource, SubColumn.class);
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "创建数据库失败", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Every table is dropped and rebuilt through onCreate, so stored rows are lost; the
        // Dingyue rows alone are carried over, through the SharedPreferences backup.
        try {
            TableUtils.dropTable(connectionSource, Welcome_ad.class, true);
            TableUtils.dropTable(connectionSource, NewsMenu.class, true); // 菜单
            if (BaseApplication.sIsXinhunan) {
                // The backup must run before the drop, because it reads the rows the drop removes.
                backupXhnDingyueList(BaseApplication.INSTANCE);
                TableUtils.dropTable(connectionSource, Dingyue_list_xhn.class, true); // 频道
            } else {
                backupDingyueList(BaseApplication.INSTANCE);
                TableUtils.dropTable(connectionSource, Dingyue_list.class, true); // 频道
            }
            TableUtils.dropTable(connectionSource, News_ad.class, true);
            TableUtils.dropTable(connectionSource, Shoucang.class, true);
            TableUtils.dropTable(connectionSource, News_list.class, true);
            TableUtils.dropTable(connectionSource, News_detail.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti_data.class, true);
            TableUtils.dropTable(connectionSource, XY_list.class, true);
            TableUtils.dropTable(connectionSource, XY_zan.class, true);
            TableUtils.dropTable(connectionSource, XY_home.class, true);
            TableUtils.dropTable(connectionSource, XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, XhnCloud_XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, SubColumn.class, true);
            onCreate(db, connectionSource);
            // With sIsXinhunan set, an old version below 1004 skips the restore, and 1004 to 1010
            // set sLegacyUpgrade and also skip it; e.g. oldVersion 1008 returns at the second
            // check. Android calls onUpgrade only when the old version is below DATABASE_VERSION,
            // so at 1011 this build reaches restoreColumns only after the version is raised past
            // 1011.
            if (BaseApplication.sIsXinhunan) {
                if (oldVersion < 1004) {
                    return;
                }
                if (oldVersion < 1011) {
                    sLegacyUpgrade = true;
                    return;
                }
            }
            restoreColumns(BaseApplication.INSTANCE);
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Serializes every Dingyue_list row with Gson and hands the JSON to setColumnBackup. A null
     * result skips the write, and exceptions are only printed, so the upgrade continues either
     * way.
     */
    private static void backupDingyueList(Context context) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = getHelper(context).getCachedDao(Dingyue_list.class);
        try {
            List<Dingyue_list> list = dao.queryForAll();
            if (list == null) {
                return;
            }

            SharedPreferencesTools.setColumnBackup(context, new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as backupDingyueList but for Dingyue_list_xhn; both use the same setColumnBackup call,
     * and onUpgrade calls only the one matching sIsXinhunan.
     */
    private static void backupXhnDingyueList(Context context) {
        RuntimeExceptionDao<Dingyue_list_xhn, Integer> dao = getHelper(context).getCachedDao(Dingyue_list_xhn.class);
        try {
            List<Dingyue_list_xhn> list = dao.queryForAll();
            if (list == null) {
                return;
            }

            SharedPreferencesTools.setColumnBackup(context, new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void restoreColumns(Context context) {
        if (BaseApplication.sIsXinhunan) {
            restoreXhnDingyueList(context);
        } else {
            // 恢复栏目
            restoreDingyueList(context);
        }
    }

    /**
     * Re-inserts the backed-up rows only when the new table is empty, ifLanmuSeted returns true
     * and the JSON is non-empty; e.g. a table already holding 3 rows is left untouched. Rows are
     * created one at a time, so an exception midway keeps the rows inserted so far and is only
     * printed.
     */
    private static void restoreDingyueList(Context context) {
        try {
            String dataJson = SharedPreferencesTools.getColumnBackup(context);
            RuntimeExceptionDao<Dingyue_list, Integer> dao = getHelper(context).getCachedDao(Dingyue_list.class);
            if (dao.countOf() == 0 && SharedPreferencesTools.ifLanmuSeted() && !TextUtils.isEmpty(dataJson)) {
                ArrayList<Dingyue_list> list = (ArrayList<Dingyue_list>) (ArrayList) GsonUtils.fromLocalJson(dataJson, new TypeToken<List<Dingyue_list>>() {
                }.getType());
                for (Dingyue_list column : list) {
                    dao.create(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same restore rules as restoreDingyueList to Dingyue_list_xhn, reading the shared
     * backup JSON.
     */
    private static void restoreXhnDingyueList(Context context) {
        try {
            String dataJson = SharedPreferencesTools.getColumnBackup(context);
            RuntimeExceptionDao<Dingyue_list_xhn, Integer> dao = getHelper(context).getCachedDao(Dingyue_list_xhn.class);
            if (dao.countOf() == 0 && SharedPreferencesTools.ifLanmuSeted() && !TextUtils.isEmpty(dataJson)) {
                ArrayList<Dingyue_list_xhn> list = (ArrayList<Dingyue_list_xhn>) (ArrayList) GsonUtils.fromLocalJson(dataJson, new TypeToken<List<Dingyue_list_xhn>>() {
                }.getType());
                for (Dingyue_list_xhn column : list) {
                    dao.create(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the from value, as text, of the first Dingyue_list row whose lbo column equals
     * classId; with sIsXinhunan set, or with no match, the result is "0".
     */
    public static String getIdByLboClassId(String classId) {
        if (!BaseApplication.sIsXinhunan) {
            List<Dingyue_list> list = getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class).queryForEq("lbo", classId);
            if (list != null && list.size() > 0) {
                return String.valueOf(list.get(0).getFrom());
            }
        }
        return "0";
    }

    /**
     * With sIsXinhunan set, returns the first Dingyue_list_xhn row whose classid column matches.
     * Otherwise it looks up Dingyue_list by primary key through a raw DAO, so the String classId
     * can be passed as the id. Returns null when nothing matches.
     */
    public static <T extends Dingyue_list_base> T getDingyueByClassId(String classId) {
        if (BaseApplication.sIsXinhunan) {
            List<Dingyue_list_xhn> list = getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list_xhn.class).queryForEq("classid", classId);
            if (list != null && list.size() > 0) {
                return (T) list.get(0);
            }
        } else {
            return (T) ((RuntimeExceptionDao) getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class)).queryForId(classId);
        }
        return null;
    }
}
