/*
 * Handles a student's homework videos. createWork posts the course, chapter, video, thumbnail and
 * task ids; the get calls fetch a HomeWork by its own id or by chapter id; withdraw posts the work
 * id; and getWorkReview fetches its reviews. Every call is one stateless ApiHelper request using
 * the caller's listener.
 */
package com.nortevan.rainbow.net.api;

import com.nortevan.rainbow.model.HomeWork;
import com.nortevan.rainbow.model.WorkReview;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StudentWorkApi {

    public static void createWork(long courseId, long chapterId, String vedioUrl, String thumbnailUrl, long taskId, ResponseListener<HomeWork> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("courseId", String.valueOf(courseId));
        entity.put("chapterId", String.valueOf(chapterId));
        entity.put("vedioUrl", vedioUrl);
        // thumbnailUrl is sent under the form key imageUrl. courseId and chapterId go through
        // String.valueOf and taskId through concatenation, and both give plain decimal text.
        entity.put("imageUrl", thumbnailUrl);
        entity.put("taskId", taskId + "");
        ApiHelper.post("https://api.musiclesson.example/restapi/mywork/createWork", entity, HomeWork.class, listener);
    }

    public static void getWorkById(long id, ResponseListener<HomeWork> listener) {
        String url = "https://api.musiclesson.example/restapi/mywork/getWork?id=%s";
        // With %s the long is printed by toString, so Locale.CHINA does not change the digits; id
        // 15 gives getWork?id=15.
        ApiHelper.get(String.format(Locale.CHINA, url, id), HomeWork.class, listener);
    }

    public static void getWorkByChapterId(long id, ResponseListener<HomeWork> listener) {
        String url = "https://api.musiclesson.example/restapi/mywork/getWorkByChapterId?chapterId=%s";
        ApiHelper.get(String.format(Locale.CHINA, url, id), HomeWork.class, listener);
    }

    public static void withdraw(long id,ResponseListener<Boolean> listener){
        Map<String, String> postParams = new HashMap<>();
        // This is a POST with only the id field, and the listener receives a Boolean.
        postParams.put("id", String.valueOf(id));
        ApiHelper.post("https://api.musiclesson.example/restapi/mywork/cancelWork", postParams, Boolean.class, listener);
    }

    public static void getWorkReview(long workId, ResponseListener<WorkReview> listener) {
        String url = "https://api.musiclesson.example/restapi/mywork/getVideoReviews?swId=%s";
        // workId is sent as the swId parameter, formatted the same way as in getWorkById.
        ApiHelper.get(String.format(Locale.CHINA, url, workId), WorkReview.class, listener);
    }
}
