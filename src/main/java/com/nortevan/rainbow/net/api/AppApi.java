/*
 * Wraps two app-level POST endpoints: a version check with fixed platform fields, and a feedback
 * submission. Each builds a new field map and hands it to ApiHelper with the result class and
 * listener.
 */
package com.nortevan.rainbow.net.api;

import com.nortevan.rainbow.model.AppVersion;
import com.nortevan.rainbow.model.Feedback;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * App相关的Api
 */

public class AppApi {

    /**
     * 获取最新版本
     *
     * @param listener
     */
    public static void getAppVersion(ResponseListener<AppVersion> listener) {
        Map<String, String> entity = new HashMap<>();

        // Platform and AppName are constants, so every call asks the same query; Channel is sent
        // as an empty string rather than left out.
        entity.put("Platform", "android");
        entity.put("AppName", "caihong");
        // 暂无渠道
        entity.put("Channel", "");
        ApiHelper.post("https://api.music-school.example/restapi/app/getAppVersion", entity, AppVersion.class, listener);
    }

    /**
     * 意见反馈
     *
     * @param contact
     * @param content
     * @param listener
     */
    public static void setFeedback(String contact, String content, ResponseListener<Feedback> listener) {
        Map<String, String> entity = new HashMap<>();
        // The feedback text goes under the key contents, plural, unlike the parameter name.
        entity.put("contact", contact);
        entity.put("contents", content);

        ApiHelper.post("https://api.music-school.example/restapi/app/setFeedback", entity, Feedback.class, listener);
    }

}
