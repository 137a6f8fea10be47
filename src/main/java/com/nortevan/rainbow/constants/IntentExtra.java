/*
 * Gathers the key strings used to put values into Intent extras and read them back, so the sending
 * and receiving screens agree on names.
 */
package com.nortevan.rainbow.constants;

public class IntentExtra {
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_FIRST_ID = "first_id";
    public static final String EXTRA_SECOND_ID = "second_id";
    /**
     * The key string is "chapter_homework_id", not the constant's name, so both sides must use
     * this constant.
     */
    public static final String EXTRA_WORK_ID = "chapter_homework_id";
    public static final String EXTRA_TEACHER_ID = "teacher_id";
    public static final String EXTRA_QUESTION_ID = "question_id";
    public static final String EXTRA_CHAPTER_ID = "chapter_id";
    public static final String EXTRA_VIDEO_URL = "video_url";
    /**
     * These two keys carry fragment names, not ids.
     */
    public static final String EXTRA_VIDEO_INFO_FRAGMENT = "video_info_fragment_name";
    public static final String EXTRA_VIDEO_CONTROLLER_FRAGMENT = "video_controller_fragment_name";
    public static final String EXTRA_STAVE_IMAGE_LIST = "stave_image_url_list";
    /**
     * The key is "vedio_id", separate from the "video_url" and "video_uri" keys.
     */
    public static final String EXTRA_VEDIO_ID = "vedio_id";
    public static final String EXTRA_TYPE = "type";
    /**
     * The stored key is "package_id".
     */
    public static final String EXTRA_PACKET_ID = "package_id";
    public static final String EXTRA_PAUSE_ON_SECOND = "pause_on_second";
    public static final String EXTRA_VIDEO_CREATE_TIME = "video_create_time";
    public static final String EXTRA_LIVE_ID = "live_id";
    /**
     * Keys are case-sensitive; this one is "PurchaseType", unlike the lowercase keys, and must
     * match exactly.
     */
    public static final String EXTRA_PURCHASE_TYPE = "PurchaseType";
    public static final String EXTRA_VIDEO_URI = "video_uri";
}
