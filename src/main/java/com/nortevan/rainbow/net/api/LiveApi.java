/*
 * Wraps the live and course-video endpoints as static calls that keep no state and return nothing.
 * Each method turns its arguments into one of two request forms: a Locale.US formatted query URL
 * for ApiHelper.get, or a HashMap of string fields for ApiHelper.post. It also names the model
 * class or TypeToken expected back and passes the caller's listener straight through. The
 * get-prefixed reads use GET, while the reservation, mic, join, leave and vote changes use POST
 * forms.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.model.LiveSearchResult;
import com.nortevan.rainbow.model.LiveVoteBean;
import com.nortevan.rainbow.model.Reservation;
import com.nortevan.rainbow.model.ReservationInfo;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LiveApi {
    /**
     * With chapterId 0 the shorter pattern has a single %d and String.format ignores the surplus
     * argument, so courseId 12 gives getVideo?courseId=12. Any other chapterId, such as 5, appends
     * &chapterId=5.
     */
    public static void getVideo(long courseId, long chapterId, ResponseListener<VideoInfo> listener) {
        String url = chapterId == 0
                ? "https://api.service.example/restapi/course/getVideo?courseId=%d"
                : "https://api.service.example/restapi/course/getVideo?courseId=%d&chapterId=%d";
        // Locale.US keeps the %d output in ASCII digits whatever the device locale is.
        url = String.format(Locale.US, url, courseId, chapterId);
        ApiHelper.get(url, VideoInfo.class, listener);
    }

    /**
     * Uses the same zero test on chapterId as getVideo, but packageId is sent in both patterns:
     * courseId 3, chapterId 0 and packageId 9 give courseId=3&packageId=9.
     */
    public static void getVideo2(long courseId, long chapterId, long packageId, ResponseListener<VideoInfo> listener) {
        final String url;
        if (chapterId == 0){
            url = String.format(Locale.US, "https://api.service.example/restapi/course/getVideo2?courseId=%d&packageId=%d", courseId, packageId);
        }else {
            url = String.format(Locale.US, "https://api.service.example/restapi/course/getVideo2?courseId=%d&chapterId=%d&packageId=%d", courseId, chapterId, packageId);
        }
        ApiHelper.get(url, VideoInfo.class, listener);
    }

    public static void getLive(long liveId, ResponseListener<LiveInfo> listener) {
        String url = String.format(Locale.US, "https://api.service.example/restapi/live/getLive?liveId=%d", liveId);
        ApiHelper.get(url, LiveInfo.class, listener);
    }

    public static void getReservation(long liveId, ResponseListener<ReservationInfo> listener) {
        String url = String.format(Locale.US, "https://api.service.example/restapi/live/getReservation?liveId=%d", liveId);
        ApiHelper.get(url, ReservationInfo.class, listener);
    }

    /**
     * liveId travels as a form field rather than in the query, and concatenating it with an empty
     * string turns the long into its decimal text.
     */
    public static void cancelReservation(long liveId, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("liveId", "" + liveId);
        ApiHelper.post("https://api.service.example/restapi/live/cancelReservation", entity, Boolean.class, listener);
    }

    /**
     * The anonymous TypeToken subclass keeps the List<LiveSearchResult> element type, which a
     * plain class literal cannot carry. grade, page and size go into the query as given.
     */
    public static void getMasterLive(int grade, int page, int size, ResponseListener<List<LiveSearchResult>> listener) {
        String url = String.format(Locale.US, "https://api.service.example/restapi/live/getMasterlives?grade=%d&page=%d&size=%d", grade, page, size);
        ApiHelper.get(url, new TypeToken<List<LiveSearchResult>>() {}, listener);
    }

    /**
     * Mirrors cancelReservation with the same single liveId field, but the answer is a Reservation
     * rather than a Boolean.
     */
    public static void setReservation(long liveId, ResponseListener<Reservation> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("liveId", "" + liveId);
        ApiHelper.post("https://api.service.example/restapi/live/setReservation", entity, Reservation.class, listener);
    }

    // 设置连麦状态
    public static void setLiveMic(long liveId, String accountId, ResponseListener<Integer> listener) {
        // accountId is joined to an empty string, so a null is sent as the text null instead of
        // failing here. cancelMic and finishMic build this same two-field form and differ only in
        // endpoint.
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("liveId", ""+liveId);
        getEntity.put("accountId", ""+accountId);
        ApiHelper.post("https://api.service.example/restapi/liveMic/setLiveMic", getEntity, Integer.class, listener);

    }
    //取消连麦申请
    public static void cancelMic(long liveId,String accountId, ResponseListener<Integer> listener) {
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("liveId", ""+liveId);
        getEntity.put("accountId", ""+accountId);
        ApiHelper.post("https://api.service.example/restapi/liveMic/cancel", getEntity, Integer.class, listener);

    }
    //结束连麦
    public static void finishMic(long liveId,String accountId, ResponseListener<Integer> listener) {
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("liveId", ""+liveId);
        getEntity.put("accountId", ""+accountId);
        ApiHelper.post("https://api.service.example/restapi/liveMic/finish", getEntity, Integer.class, listener);

    }

    public static void join(long liveId, String imGroupId,String imUserAccount,ResponseListener<Integer> listener) {
        // join and leave post identical three-field forms to different paths. The IM group and
        // account values go through the same concatenation, so nulls also become the text null.
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("liveId", ""+liveId);
        getEntity.put("imGroupId", ""+imGroupId);
        getEntity.put("imUserAccount", ""+imUserAccount);
        ApiHelper.post("https://api.service.example/restapi/live/join", getEntity, Integer.class, listener);

    }

    public static void leave(long liveId, String imGroupId,String imUserAccount,ResponseListener<Integer> listener) {
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("liveId", ""+liveId);
        getEntity.put("imGroupId", ""+imGroupId);
        getEntity.put("imUserAccount", ""+imUserAccount);
        ApiHelper.post("https://api.service.example/restapi/live/leave", getEntity, Integer.class, listener);

    }

    public static void getLiveOnlineVoteList(long liveId,int liveStatus,int minid,int size,ResponseListener<List<LiveVoteBean>> listener) {
        // Paged by minid and size rather than by a page number as in getMasterLive. liveStatus is
        // forwarded unchanged.
        String url = String.format(Locale.US, "https://api.service.example/restapi/livevote/getLiveOnlineVoteList?liveId=%d&liveStatus=%d&minid=%d&size=%d",liveId,liveStatus,minid,size);

        ApiHelper.get(url, new TypeToken<List<LiveVoteBean>>(){}, listener);
    }

    // 被点赞
    public static void setLiveVote(long id,ResponseListener<Boolean> listener) {
        // setLiveVote and setVideoVote send the same lone id field and differ only in path,
        // livevote/setLiveVote versus livevote/setVote.
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("id", ""+id);
        ApiHelper.post("https://api.service.example/restapi/livevote/setLiveVote", getEntity, Boolean.class, listener);
    }

    // 被点赞
    public static void setVideoVote(long id,ResponseListener<Boolean> listener) {
        Map<String, String> getEntity = new HashMap<>();
        getEntity.put("id", ""+id);
        ApiHelper.post("https://api.service.example/restapi/livevote/setVote", getEntity, Boolean.class, listener);
    }
}
