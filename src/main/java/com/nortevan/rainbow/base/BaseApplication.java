package com.nortevan.rainbow.base;

import com.nortevan.rainbow.dao.DaoMaster;

/**
 * The application class named in the manifest: the concrete BaseAppContext, which also owns the
 * one greenDAO open helper of the process.
 */
public class BaseApplication extends BaseAppContext {

    /**
     * File name of the app's SQLite database (messages, homework videos, JSON cache).
     */
    private static final String DB_NAME = "rainbow.db";

    private static DaoMaster.DevOpenHelper mDBHelper;

    @Override
    protected void initialize() {
        // Opened here so the helper exists before any screen asks DaoManager for a session.
        getDBHelper();
    }

    /**
     * One helper per process; the same helper hands out the same writable database to every
     * DaoManager call.
     */
    public static synchronized DaoMaster.DevOpenHelper getDBHelper() {
        if (mDBHelper == null) {
            // greenDAO's DevOpenHelper drops and recreates every table when the schema version
            // rises, so the stored rows are lost on upgrade.
            mDBHelper = new DaoMaster.DevOpenHelper(getApplication(), DB_NAME, null);
        }
        return mDBHelper;
    }
}
