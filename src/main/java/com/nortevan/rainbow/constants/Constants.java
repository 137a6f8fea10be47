/*
 * Holds app-wide integer settings: network cache size and lifetime, default paging sizes, course
 * category and search-type codes with annotations limiting them, and a gallery request code.
 */
package com.nortevan.rainbow.constants;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    //网络层配置
    public static final int CACHE_MAX_SIZE = 100 * 1024 * 1024;
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds (one week), below the int maximum of
     * about 2.147 billion, so it does not overflow.
     */
    public static final int CACHE_ALIVE_TIME = 7 * 24 * 60 * 60 * 1000;

    public static final int DEFAULT_ITEM_SIZE = 20;
    public static final int DEFAULT_PAGE = 20;

    //课程类别选项
    public static final int COURSE_CATEGORY_ALL = 0;
    public static final int COURSE_CATEGORY_PIANO = 1;
    public static final int COURSE_CATEGORY_VIOLIN = 2;
    public static final int COURSE_CATEGORY_SINGING = 3;

    /**
     * SOURCE retention keeps this out of class files; it only lets lint flag ints other than these
     * four.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({COURSE_CATEGORY_ALL, COURSE_CATEGORY_PIANO, COURSE_CATEGORY_VIOLIN, COURSE_CATEGORY_SINGING})
    public @interface CourseCategory {
    }

    //搜索类型
    public static final int GOOD_COURSE = 1;
    public static final int MASTER_COURSE = 3;

    /**
     * Only 1 and 3 are accepted here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GOOD_COURSE, MASTER_COURSE})
    public @interface CourseSearchTypeDef {
    }

    public static final int SDK_APPID = 0;    // 腾讯云 SdkAppId，需要替换为您自己账号下的 SdkAppId。

    public static final int ACCOUNT_TYPE = 0;       // 腾讯云账号类型

    public static final int REQUEST_CODE_GALLERY = 999;
}
