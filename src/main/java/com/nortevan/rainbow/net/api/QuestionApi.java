/*
 * Wraps the question-and-answer endpoints as static calls. Each call builds either a form map for
 * ApiHelper.post or a formatted query url for ApiHelper.get, and passes the caller's
 * ResponseListener straight through, so results come back to it. No state is kept between calls.
 * Questions and answers are created first, and image urls are attached in separate calls that take
 * the question or answer id, so those calls can only run once that id is known. List reads pass a
 * Gson TypeToken so the element type of the List survives erasure.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.CreateAnswerBean;
import com.nortevan.rainbow.model.CreateQuestionBean;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class QuestionApi {

    /**
     * Numeric arguments become decimal strings by concatenation with an empty string, so
     * categoryid 7 gives "7". String arguments are put as given, so a null one is stored as a null
     * map value.
     */
    public static void setQuestionCreate(int questiontype, int contentType, String videourl, long answerPassportid, String description, String videoimages, String timelen,long categoryid, ResponseListener<CreateQuestionBean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("questiontype",questiontype+"");
        entity.put("contentType",contentType+"");
        entity.put("videourl",videourl);
        entity.put("answerPassportid",answerPassportid+"");
        entity.put("description",description);
        entity.put("videoimages",videoimages);
        entity.put("timelen",timelen);
        entity.put("categoryid", categoryid + "");
        ApiHelper.post("https://api.musiclesson.example/restapi/question/create", entity, CreateQuestionBean.class, listener);
    }

    /**
     * questionid names the question the url is attached to. Only one url goes per call, so several
     * images mean several calls.
     */
    public static void setQuestionCreateImages(long questionid, String url, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("questionid",questionid+"");
        entity.put("url",url);
        ApiHelper.post("https://api.musiclesson.example/restapi/question/createQuestionImages", entity, Boolean.class, listener);
    }

    public static void getQuestionDetail(long id, ResponseListener<QuestionDetailsBean> listener) {
        String url = "https://api.musiclesson.example/restapi/question/get?id=%d";
        ApiHelper.get(String.format(Locale.US, url, id), QuestionDetailsBean.class, listener);
    }

    /**
     * The anonymous TypeToken subclass records List<QuestionDetailsBean> at runtime, which
     * List.class could not. For example, categoryid 3, minid 0 and size 20 give
     * ?categoryid=3&minid=0&size=20.
     */
    public static void getQuestions(long categoryid, int minid, int size, ResponseListener<List<QuestionDetailsBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/question/getQuestions?categoryid=%d&minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, categoryid, minid, size), new TypeToken<List<QuestionDetailsBean>>() {
        }, listener);
    }

    /**
     * Follows the same form pattern as question creation: questionid and contentType are turned
     * into strings, and the text and media fields go in unchanged.
     */
    public static void setAnswerCreate(long questionid, String contents, int contentType, String videoimages, String videourl, String timelen, ResponseListener<CreateAnswerBean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("questionid",questionid+"");
        entity.put("contents",contents);
        entity.put("contentType",contentType+"");
        entity.put("videourl",videourl);
        entity.put("timelen",timelen);
        entity.put("videoimages",videoimages);
        ApiHelper.post("https://api.musiclesson.example/restapi/answer/create", entity, CreateAnswerBean.class, listener);
    }

    public static void setAnswerCreateImages(long answerid, String url, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        entity.put("answerid",answerid+"");
        entity.put("url",url);
        ApiHelper.post("https://api.musiclesson.example/restapi/answer/createAnswerImages", entity, Boolean.class, listener);
    }

    public static void getQATeachers(int page, int size, ResponseListener<List<Teacher>> listener) {
        String url = "https://api.musiclesson.example/restapi/teacher/getQATeachers?page=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, page, size), new TypeToken<List<Teacher>>() {
        }, listener);
    }

    /**
     * The query carries only minid and size, with no category or user id.
     */
    public static void getMyQuestions(int minid, int size,ResponseListener<List<QuestionDetailsBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/question/getTecherQuestions?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, minid, size), new TypeToken<List<QuestionDetailsBean>>() {
        }, listener);
    }

}
