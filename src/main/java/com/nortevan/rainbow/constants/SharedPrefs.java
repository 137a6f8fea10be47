/*
 * Names the string keys under which the access token, device key, account data, playback positions
 * and similar values are stored. Each value differs from every other, so no two constants address
 * the same entry in one store.
 */
package com.nortevan.rainbow.constants;

public class SharedPrefs {
    /**
     * 用户access_token
     */
    public static final String ACCESS_TOKEN = "access_token";

    /**
     * 设备信息
     */
    public static final String DEVICE_KEY = "device_key";

    /**
     * 渠道
     */
    public static final String CHANNEL = "channel";

    /**
     * 用户数据
     */
    public static final String ACCOUNT_DATA = "account_data";

    /**
     * 用户历史记录
     */
    public static final String USER_HISTORY = "user_history";

    /**
     * 首次启动
     */
    public static final String FIRST_START_UP = "first_start_up";

    public static final String MY_HELP = "my_help";

    public static final String RECEIVE = "receive";

    public static final String JPUSH_ALIAS = "jpush_alias";

    public static final String PRIVACY_POLICY = "privacy_policy";

    public static final String CHAPTERPOSITION = "chapterPosition";

    public static final String OPENFORWEB = "openforweb";

    /**
     * The stored key text is watchMinute, not the constant's name, and CURRENTTIME below is stored
     * as currentPosition; data already saved is found only under that text.
     */
    public static final String WATCHTIME = "watchMinute";

    public static final String ISMESSAGE = "ismessage";//表示微信支付时收到的通知类型

    public static final String PAYPOSITION = "payposition";//跳转到哪个页面下单时

    public static final String CURRENTTIME = "currentPosition";//当前播放位置

    public static final String DOWNMP4PATH = "downmp4path";//缓存视频的路径
    public static final String SHAREVIDEOID = "sharevideoid";//活动分享视频模块数据

    /**
     * Unlike the other keys, this is a dotted, package-style name whose prefix differs from this
     * class's own package.
     */
    public final static String PREFERENCE_FILE_KEY = "com.nortevan.rblibrary.PREFERENCE_FILE_KEY";

}
