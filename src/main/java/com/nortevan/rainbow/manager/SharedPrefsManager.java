/*
 * Static typed accessors over SharedPrefsUtils, each pairing a fixed preference key with a setter
 * and a getter. They cover device key, access token, account data, login history, several boolean
 * flags, push alias and switch, channel, playback and chapter positions, share and pay ids, and a
 * download path. Each key is a string literal repeated in both its getter and its setter, so
 * changing only one side breaks the pair. What a getter returns for an absent key is decided by
 * SharedPrefsUtils.
 */
package com.nortevan.rainbow.manager;

import com.nortevan.rainbow.utils.SharedPrefsUtils;

import java.util.Set;

public class SharedPrefsManager {
    public static void setDeviceKey(String deviceKey) {
        SharedPrefsUtils.setStringPrefrences("device_key", deviceKey);
    }

    public static String getDeviceKey() {
        return SharedPrefsUtils.getStringPreferences("device_key");
    }


    public static String getAccessToken() {
        return SharedPrefsUtils.getStringPreferences("access_token");
    }

    public static void setAccessToken(String accessToken) {
        SharedPrefsUtils.setStringPrefrences("access_token", accessToken);
    }

    /**
     * Stores the account data string exactly as given; any serialization is left to the caller.
     */
    public static void setAccountData(String accountData) {
        SharedPrefsUtils.setStringPrefrences("account_data", accountData);
    }

    public static String getAccountData() {
        return SharedPrefsUtils.getStringPreferences("account_data");
    }

    public static Set<String> getHistoryUsers() {
        return SharedPrefsUtils.getStringSetPreferences("user_history");
    }

    public static void addHistoryUser(String user) {
        // Works on a copy so the set returned by getHistoryUsers is not modified in place. Adding
        // a user already present leaves the stored contents the same.
        Set<String> set = new java.util.HashSet<>(getHistoryUsers());
        set.add(user);
        SharedPrefsUtils.setStringSetPreferences("user_history", set);
    }

    /**
     * First start up meaning that app just installed.
     *
     * @return true if app just installed
     */
    public static boolean getFirstStartUp() {
        return SharedPrefsUtils.getBooleanPreferences("first_start_up");
    }

    public static void setFirstStartUp(boolean startedUp) {
        // Writes the first_start_up flag that getFirstStartUp reads back.
        SharedPrefsUtils.setBooleanPreferences("first_start_up", startedUp);
    }

    public static boolean getIsShowPrivacyPolicy() {
        return SharedPrefsUtils.getBooleanPreferences("privacy_policy");
    }

    public static void setIsShowPrivacyPolicy(boolean startedUp) {
        // Whatever boolean is passed is stored under privacy_policy and returned by
        // getIsShowPrivacyPolicy.
        SharedPrefsUtils.setBooleanPreferences("privacy_policy", startedUp);
    }

    public static boolean getIsShowMyHelp() {
        return SharedPrefsUtils.getBooleanPreferences("my_help");
    }

    public static void setIsShowMyHelp(boolean startedUp) {
        // Stores the my_help flag that getIsShowMyHelp returns.
        SharedPrefsUtils.setBooleanPreferences("my_help", startedUp);
    }



    /** 极光推送别名 */
    public static void setJPushAlias(String startedUp) {
        SharedPrefsUtils.setStringPrefrences("jpush_alias", startedUp);
    }

    /** 极光推送开关 */
    public static void setReceive(boolean receive) {
        // Stores the receive switch that getReceive reads from the same key.
        SharedPrefsUtils.setBooleanPreferences("receive", receive);
    }

    public static boolean getReceive() {
        return SharedPrefsUtils.getBooleanPreferences("receive");
    }

    /** 渠道信息*/
    public static void setChannel(String startedUp) {
        SharedPrefsUtils.setStringPrefrences("channel", startedUp);
    }

    public static String getChannel() {
        return SharedPrefsUtils.getStringPreferences("channel");
    }

    public static String getJPushAlias() {
        return SharedPrefsUtils.getStringPreferences("jpush_alias");
    }

    /** 统计观看时间*/
    public static void setWatchMinute(int recordId) {
        // Overwrites any earlier value, storing the passed int unchanged under watchMinute.
        SharedPrefsUtils.setIntPrefrences("watchMinute", recordId);
    }

    public static int getWatchMinute() {
        return SharedPrefsUtils.getIntPreferences("watchMinute");
    }

    /** 观看进度*/
    public static void setCurrentPosition(int recordId) {
        // currentPosition and chapterPosition are separate keys, so the two positions are saved
        // independently of each other.
        SharedPrefsUtils.setIntPrefrences("currentPosition", recordId);
    }

    public static int getCurrentPosition() {
        return SharedPrefsUtils.getIntPreferences("currentPosition");
    }

    /** 章节位置*/
    public static void setChapterPosition(int recordId) {
        SharedPrefsUtils.setIntPrefrences("chapterPosition", recordId);
    }

    public static int getChapterPosition() {
        return SharedPrefsUtils.getIntPreferences("chapterPosition");
    }

    /** web专用Open*/
    public static void setOpenForWeb(boolean type) {
        SharedPrefsUtils.setBooleanPreferences("openforweb", type);
    }

    public static boolean getOpenForWeb() {
        return SharedPrefsUtils.getBooleanPreferences("openforweb");
    }

    /** 是否经过消息页*/
    public static void setIsMessage(boolean type) {
        SharedPrefsUtils.setBooleanPreferences("ismessage", type);
    }

    public static boolean getIsMessage() {
        return SharedPrefsUtils.getBooleanPreferences("ismessage");
    }

    /** 分享id*/
    public static void setShareVideoId(int id) {
        // Holds a single id, so saving a new one replaces the previous one.
        SharedPrefsUtils.setIntPrefrences("sharevideoid", id);
    }

    public static int getShareVideoId() {
        return SharedPrefsUtils.getIntPreferences("sharevideoid");
    }

    /** 购买点击位置*/
    public static void setPayPosition(int id) {
        SharedPrefsUtils.setIntPrefrences("payposition", id);
    }

    public static int getPayPosition() {
        return SharedPrefsUtils.getIntPreferences("payposition");
    }

    /** 下载存在的路径*/
    public static void setDownMp4Path(String id) {
        // Stores the path string as passed; nothing here checks that the path exists.
        SharedPrefsUtils.setStringPrefrences("downmp4path", id);
    }

    public static String getDownMp4Path() {
        return SharedPrefsUtils.getStringPreferences("downmp4path");
    }
}
