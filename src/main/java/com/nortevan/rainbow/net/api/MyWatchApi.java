/*
 * Manages favorites, watch history and play records for the user. The reads call ApiHelper.get
 * with a TypeToken for List<CourseWatch>, and the writes build a HashMap of string fields and call
 * ApiHelper.post. setFavorites is the one call that checks login first, and it starts the login
 * screen instead of sending anything when the user is logged out. setWatch is the one call that
 * supplies its own empty listener instead of taking one.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.CourseWatch;
import com.nortevan.rainbow.model.Favorite;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWatchApi {

    public static void getFavorites(ResponseListener<List<CourseWatch>> listener) {
        ApiHelper.get("https://api.service.example/restapi/mywatch/getFavorites", new TypeToken<List<CourseWatch>>() {
        }, listener);
    }

    public static void getWatch(ResponseListener<List<CourseWatch>> listener) {
        ApiHelper.get("https://api.service.example/restapi/mywatch/getWatch", new TypeToken<List<CourseWatch>>() {
        }, listener);
    }

    /**
     * When the user is not logged in, no request is made and the listener is never called, so a
     * caller waiting on it gets no reply.
     */
    public static void setFavorites(long courseId, long chapterId, long vedioId, ResponseListener<Favorite> listener) {
        boolean isLogin = AppUtils.isLogin();
        if (!isLogin) {
            LoginActivity.start();
        } else {
            Map<String, String> entity = new HashMap<>();
            // Both branches yield the decimal text, so courseId 0 is sent as "0" and the courseId
            // key is always present.
            entity.put("courseId", (courseId == 0) ? 0 + "" : courseId + "");
            // chapterId and vedioId are added only when they are non-zero, so courseId 4 with both
            // others at 0 posts only courseId.
            if (chapterId != 0)
                entity.put("chapterId", chapterId + "");
            if (vedioId != 0)
                entity.put("vedioId", vedioId + "");
            ApiHelper.post("https://api.service.example/restapi/mywatch/setFavorites", entity, Favorite.class, listener);
        }
    }

    public static void cancelFavorites(long id, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("id", id + "");
        ApiHelper.post("https://api.service.example/restapi/mywatch/cancelFavorites", entity, Boolean.class, listener);
    }

    public static void setWatch(long courseId, long chapterId, long videoId) {
        // Unlike setFavorites, all three ids are sent even when they are 0, and there is no login
        // check.
        Map<String, String> entity = new HashMap<>();
        entity.put("courseId", courseId + "");
        entity.put("chapterId", chapterId + "");
        entity.put("videoId", videoId + "");
        // Nothing waits for the answer, but ApiHelper hands it to the listener: a null one threw.
        ApiHelper.post("https://api.service.example/restapi/mywatch/setWatch", entity, Boolean.class, new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
            }

            @Override
            public void onFailure(String code, String errorMsg) {
            }
        });
    }

    public static void cancelWatch(long id, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("id", id + "");
        ApiHelper.post("https://api.service.example/restapi/mywatch/cancelWatch", entity, Boolean.class, listener);
    }

    public static void setPlayRecord(int dataType, int dataId, int dataId2, long packageId, int videoSecond,String data,ResponseListener<Long> listener) {
        // data goes through the same concatenation as the ints, so a null data is posted as the
        // text null. The reply is a Long.
        Map<String, String> entity = new HashMap<>();
        entity.put("dataType", dataType + "");
        entity.put("dataId", dataId + "");
        entity.put("dataId2", dataId2 + "");
        entity.put("packageId", packageId + "");
        entity.put("videoSecond", videoSecond + "");
        entity.put("data",data+"");
        ApiHelper.post("https://api.service.example/restapi/playRecord/create2", entity, Long.class, listener);
    }

}
