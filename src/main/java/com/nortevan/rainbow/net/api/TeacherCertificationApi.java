/*
 * Reads certification data: categories, a paged article list, courses for a professional category,
 * a teacher list and a keyword query. The GETs format their ints with Locale.US. The query is the
 * one call here that posts a form yet expects a list back, through ApiHelper.postList with a
 * TypeToken.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.ArticlBean;
import com.nortevan.rainbow.model.Category;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.model.TeacherBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class TeacherCertificationApi {
    public static void getCategory(ResponseListener<List<Category>> listener) {
        // Takes no parameters, so the fixed url is passed directly with a TypeToken for
        // List<Category>.
        ApiHelper.get("https://api.musiclesson.example/restapi/szrz/getCategory", new TypeToken<List<Category>>() {
        }, listener);
    }

    public static void getAlllist(int minid, int size, ResponseListener<List<ArticlBean>> listener) {
        // minid and size go in as ASCII decimals, so 0 and 10 give minid=0&size=10.
        String url = "https://api.musiclesson.example/restapi/szrz/getAlllist?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, minid, size), new TypeToken<List<ArticlBean>>() {
        }, listener);
    }

    /**
     * 认证专家--作者作品
     * size: 分页每页显示的数量
     * typePosition is not used; grade is always sent as 0.
     */
    public static void getCourse(int typePosition, int courseCategory, int page, int size, ResponseListener<List<CourseListBean>> listener) {
        // courseCategory is sent as perfesionalCategoryId, so courseCategory 5, page 1 and size 20
        // give grade=0&perfesionalCategoryId=5&page=1&size=20.
        String url = "https://api.musiclesson.example/restapi/course/getCourses?grade=%d&perfesionalCategoryId=%d&page=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, 0, courseCategory, page, size), new TypeToken<List<CourseListBean>>() {
        }, listener);
    }

    public static void getSearch(int page, int size, ResponseListener<List<TeacherBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/szrz/getSearch?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, page, size), new TypeToken<List<TeacherBean>>() {
        }, listener);
    }

    public static void getQuery(String keyword, ResponseListener<List<TeacherBean>> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("keys", keyword);
        // The keyword travels as the form field keys, not in the url. postList takes the TypeToken
        // so the reply can be read as List<TeacherBean>.
        ApiHelper.postList("https://api.musiclesson.example/restapi/szrz/query", entity,new TypeToken<List<TeacherBean>>(){},listener);
    }

}
