// Stand-in for the Networkbench (Tingyun) APM agent (not served by any registry here): passes the query straight to the database.
package com.networkbench.agent.impl.instrumentation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    private NBSSQLiteInstrumentation() {
    }

    public static Cursor query(SQLiteDatabase database, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
