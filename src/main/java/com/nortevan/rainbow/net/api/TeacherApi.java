/*
 * Teacher lookups built on ApiHelper.get: a paged list, a keyword search, and two detail reads.
 * The detail reads hit different endpoints and return different beans: TeacherDetail by teacherId,
 * and TeacherBean by id on the szrz path. Every url is formatted with Locale.US.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.model.TeacherBean;
import com.nortevan.rainbow.model.TeacherDetail;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class TeacherApi {

    public static void getTeachers(int page, int size, ResponseListener<List<Teacher>> listener) {
        String url = "https://api.musiclesson.example/restapi/teacher/getTeachers?page=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, page, size), new TypeToken<List<Teacher>>() {
        }, listener);
    }

    public static void search(String keyword,int page, int size, ResponseListener<List<Teacher>> listener) {
        // The keyword is URL-encoded before it goes into the url with %s.
        String url = "https://api.musiclesson.example/restapi/teacher/getSearch?keyword=%s&page=%d&size=%d";
        String encodedKeyword;
        try {
            // URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c" and cannot split the
            // query into extra parameters.
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. It wraps the checked exception in an unchecked one, so search need not
            // declare it.
            throw new IllegalStateException(e);
        }
        ApiHelper.get(String.format(Locale.US, url, encodedKeyword, page, size), new TypeToken<List<Teacher>>() {
        }, listener);
    }

    public static void getTeacherDetail(long teacherId, ResponseListener<TeacherDetail> listener) {
        String url = "https://api.musiclesson.example/restapi/teacher/getTeacher?teacherId=%d";
        ApiHelper.get(String.format(Locale.US, url, teacherId), TeacherDetail.class, listener);
    }

    public static void getTeacherDetails(long teacherId, ResponseListener<TeacherBean> listener) {
        // Unlike getTeacherDetail, the same teacherId is sent as id to szrz/detail, and the reply
        // is read as TeacherBean.
        String url = "https://api.musiclesson.example/restapi/szrz/detail?id=%d";
        ApiHelper.get(String.format(Locale.US, url, teacherId), TeacherBean.class, listener);
    }

}
