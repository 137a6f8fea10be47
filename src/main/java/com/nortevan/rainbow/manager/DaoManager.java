/*
 * Static greenDAO helpers for three tables: homework videos, messages and cached JSON. Every DAO
 * getter fetches the writable database from the application's helper and builds a fresh DaoMaster
 * and session, so nothing is shared between calls. JSON cache rows are stamped with the current
 * account's passportId on insert and filtered by it on query, which keeps each account's cache
 * separate.
 */
package com.nortevan.rainbow.manager;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.base.BaseApplication;
import com.nortevan.rainbow.dao.DaoMaster;
import com.nortevan.rainbow.dao.DaoSession;
import com.nortevan.rainbow.dao.HomeWorkVideo;
import com.nortevan.rainbow.dao.HomeWorkVideoDao;
import com.nortevan.rainbow.dao.JsonCache;
import com.nortevan.rainbow.dao.JsonCacheDao;
import com.nortevan.rainbow.dao.Message;
import com.nortevan.rainbow.dao.MessageDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class DaoManager {

    public static HomeWorkVideoDao getHomeWorkVideoDao() {

        return getDaoSession().getHomeWorkVideoDao();
    }

    public static MessageDao getMessageDao() {

        return getDaoSession().getMessageDao();
    }

    public static JsonCacheDao getJsonCacheDao() {

        return getDaoSession().getJsonCacheDao();
    }

    /**
     * A new session per call, so entities loaded in one session are not tracked by the identity
     * scope of later sessions.
     */
    public static DaoSession getDaoSession() {

        SQLiteDatabase writableDatabase = getWritableDB();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);

        return daoMaster.newSession();
    }

    public static SQLiteDatabase getWritableDB() {

        DaoMaster.DevOpenHelper dbHelper = BaseApplication.getDBHelper();
        return dbHelper.getWritableDatabase();
    }

    public static long addHomeWorkVideo(HomeWorkVideo homeWorkVideo) {

        return getHomeWorkVideoDao().insert(homeWorkVideo);
    }

    public static void updateHomeWorkVideo(HomeWorkVideo homeWorkVideo) {

        getHomeWorkVideoDao().update(homeWorkVideo);
    }

    public static void deleteHomeWorkVideo(HomeWorkVideo homeWorkVideo) {

        getHomeWorkVideoDao().delete(homeWorkVideo);
    }

    public static long addMessage(Message message) {

        return getMessageDao().insert(message);
    }

    public static void updateMessage(Message message) {

        getMessageDao().update(message);
    }

    public static void deleteMessage(Message message) {

        getMessageDao().delete(message);
    }

    /**
     * Overwrites passportId before writing, so any value the caller set is ignored.
     * insertOrReplace replaces a row with the same key instead of failing on it.
     */
    public static long addJsonCache(JsonCache jsonCache) {

        jsonCache.setPassportId(AccountManager.getInstance().getCurrentAccount().passportId);
        return getJsonCacheDao().insertOrReplace(jsonCache);
    }

    public static void updateJsonCache(JsonCache jsonCache) {

        getJsonCacheDao().update(jsonCache);
    }

    public static void deleteJsonCache(JsonCache jsonCache) {

        getJsonCacheDao().delete(jsonCache);
    }

    /**
     * Returns the cached content for the current account; entries older than a week are
     * returned once more and then deleted.
     */
    public static String queryJsonCacheContent(String url) {

        String result = null;
        QueryBuilder<JsonCache> queryBuilder = getJsonCacheDao().queryBuilder();
        // Requires both the url key and the current passportId to match, so another account's
        // cache for the same url is never returned.
        WhereCondition condition = queryBuilder.and(JsonCacheDao.Properties.KeyWord.eq(url),
                JsonCacheDao.Properties.PassportId.eq(AccountManager.getInstance().getCurrentAccount().passportId));
        List<JsonCache> list = queryBuilder.where(condition).list();
        // Only the first match is used. An empty result, a null timestamp or empty content all
        // leave result null.
        if (list.size() > 0) {
            JsonCache jsonCache = list.get(0);
            if (jsonCache != null && jsonCache.getTimestamp() != null && !TextUtils.isEmpty(jsonCache.getContent())) {
                result = jsonCache.getContent();
                // 1000*60*60*24*7 = 604,800,000, which is below Integer.MAX_VALUE, so the int
                // product does not overflow before it is compared with the long age.
                if (System.currentTimeMillis() - jsonCache.getTimestamp() > 1000 * 60 * 60 * 24 * 7)
                    deleteJsonCache(jsonCache);
            }
        }
        return result;
    }

}
