/*
 * Covers the signed-in user's course reads and a set of paired action calls. The course, chapter,
 * video and live reads build a query URL with Locale.US and call ApiHelper.get with the reply
 * type, while the action calls hit fixed URLs with no parameters. All methods use GET, none keeps
 * state, and each hands its listener straight to ApiHelper.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.Course;
import com.nortevan.rainbow.model.GiveGiftActionBean;
import com.nortevan.rainbow.model.MyCourseLiveInfo;
import com.nortevan.rainbow.model.MyCourseVideoInfo;
import com.nortevan.rainbow.model.MyCourses;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;
import java.util.Locale;

public class MyCourseApi {

    /**
     * getPurchaseAll and getCourses share the List<MyCourses> reply type, so both need the
     * anonymous TypeToken to keep the element type.
     */
    public static void getPurchaseAll(ResponseListener<List<MyCourses>> listener) {
        String url = "https://api.service.example/restapi/mypurchase/getAllPurchase";
        ApiHelper.get(url, new TypeToken<List<MyCourses>>() {
        }, listener);
    }

    public static void getCourses(ResponseListener<List<MyCourses>> listener) {
        String url = "https://api.service.example/restapi/mycourse/getCourses";
        ApiHelper.get(url, new TypeToken<List<MyCourses>>() {
        }, listener);
    }

    /**
     * Sends the same courseId query and expects the same Course reply as getCourseChapter below,
     * but against the getCourseChapters2 path.
     */
    public static void getCourseChapter2(int courseId, ResponseListener<Course> listener) {
        String url = "https://api.service.example/restapi/mycourse/getCourseChapters2?courseId=%d";
        url = String.format(Locale.US, url, courseId);
        ApiHelper.get(url, Course.class, listener);
    }

    public static void getCourseChapter(int courseId, ResponseListener<Course> listener) {
        String url = "https://api.service.example/restapi/mycourse/getCourseChapters?courseId=%d";
        url = String.format(Locale.US, url, courseId);
        ApiHelper.get(url, Course.class, listener);
    }

    /**
     * chapterId is always put in the URL, even when it is 0, unlike LiveApi.getVideo, which drops
     * it. getMyCourseLive builds the same query for the live path.
     */
    public static void getMyCourseVideo(long courseId, long chapterId, ResponseListener<MyCourseVideoInfo> listener) {
        String url = String.format(Locale.US, "https://api.service.example/restapi/mycourse/getVideo?courseId=%d&chapterId=%d", courseId, chapterId);
        ApiHelper.get(url, MyCourseVideoInfo.class, listener);
    }

    public static void getMyCourseLive(long courseId, long chapterId, ResponseListener<MyCourseLiveInfo> listener) {
        String url = String.format(Locale.US, "https://api.service.example/restapi/mycourse/getLive?courseId=%d&chapterId=%d", courseId, chapterId);
        ApiHelper.get(url, MyCourseLiveInfo.class, listener);
    }

    /**
     * Each get/set pair below is a plain GET with no arguments. The get side answers with
     * MyCourses and the set side with an Integer.
     */
    public static void getTencentAction(ResponseListener<MyCourses> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/getTencentAction", MyCourses.class, listener);
    }
    public static void setTencentAction(ResponseListener<Integer> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/setTencentAction", Integer.class, listener);
    }
    public static void getXiaomiAction(ResponseListener<MyCourses> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/getXiaomiAction", MyCourses.class, listener);
    }
    public static void setXiaomiAction(ResponseListener<Integer> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/setXiaomiAction", Integer.class, listener);
    }
    public static void get360MarketAction(ResponseListener<MyCourses> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/get360MarketAction", MyCourses.class, listener);
    }
    public static void set360MarketAction(ResponseListener<Integer> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/set360MarketAction", Integer.class, listener);
    }
    public static void getGiveGiftAction(ResponseListener<MyCourses> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/getGiveGiftAction", MyCourses.class, listener);
    }
    /**
     * Departs from the pairs above: it calls the setGiveGiftAction2 path and expects a
     * GiveGiftActionBean instead of an Integer.
     */
    public static void setGiveGiftAction(ResponseListener<GiveGiftActionBean> listener) {
        ApiHelper.get("https://api.service.example/restapi/course/setGiveGiftAction2", GiveGiftActionBean.class, listener);
    }

}
