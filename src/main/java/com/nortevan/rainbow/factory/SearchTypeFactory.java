/*
 * Maps an integer search category to a display name and to a new SearchType implementation.
 * getTypeName indexes the names array directly, so any type outside 0..2 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.nortevan.rainbow.factory;

import com.nortevan.rainbow.intef.SearchType;
import com.nortevan.rainbow.intef.dao.CourseSearchType;
import com.nortevan.rainbow.intef.dao.LiveSearchType;
import com.nortevan.rainbow.intef.dao.MasterSearchType;

public class SearchTypeFactory {

    public static final int TYPE_MASTER = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_MASTER_COURSE = 2;
    /**
     * Order must match the TYPE_ constants: index 0 is master, 1 is live, 2 is master course.
     */
    private static final String[] names = new String[]{"音乐大师", "大师直播", "大师课堂"};

    public static String getTypeName(int type) {
        return names[type];
    }


    /**
     * Creates a new instance on every call, and an unknown type falls through the switch and
     * returns null. The raw SearchType is returned unchecked, so T is whatever the caller's
     * assignment infers.
     */
    public static <T>SearchType<T> getTypeInstance(int type) {
        SearchType instance = null;
        switch (type) {
            case TYPE_MASTER:
                instance = new MasterSearchType();
                break;
            case TYPE_LIVE:
                instance = new LiveSearchType();
                break;
            case TYPE_MASTER_COURSE:
                instance = new CourseSearchType(3);
                break;
        }
        return instance;
    }


}
