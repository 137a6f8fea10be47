/*
 * Fetches the current learner's study-center data with parameterless GETs: error summary,
 * musicianship and live course lists, a score record, and two latest-course variants. List results
 * use anonymous TypeToken subclasses so Gson sees the element type, while single objects pass
 * their class.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.Course;
import com.nortevan.rainbow.model.ErrorSummary;
import com.nortevan.rainbow.model.LiveCourse;
import com.nortevan.rainbow.model.MusicQuality;
import com.nortevan.rainbow.model.ScoreRecord;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;

public class StudyCenterApi {

    public static void studyErrorSummary(ResponseListener<List<ErrorSummary>> listener) {
        // The TypeToken's empty body makes an anonymous subclass, and its generic superclass keeps
        // List<ErrorSummary> available at runtime for parsing.
        ApiHelper.get("https://api.musiclesson.example/restapi/my/getError", new TypeToken<List<ErrorSummary>>() {
                },
                listener);
    }

    public static void studyMusicQuality(ResponseListener<List<MusicQuality>> listener) {
        ApiHelper.get("https://api.musiclesson.example/restapi/my/getMusicianship", new TypeToken<List<MusicQuality>>() {}, listener);
    }

    public static void studyScoreRecord(ResponseListener<ScoreRecord> listener) {
        ApiHelper.get("https://api.musiclesson.example/restapi/my/getScore", ScoreRecord.class, listener);
    }

    /**
     * studyMyCourse and studyMyCourse2 differ only in the path they call, getLastCourse versus
     * getLastCourse2; both expect one Course.
     */
    public static void studyMyCourse(ResponseListener<Course> listener){
        ApiHelper.get("https://api.musiclesson.example/restapi/my/getLastCourse", Course.class, listener);
    }

    public static void studyMyCourse2(ResponseListener<Course> listener){
        ApiHelper.get("https://api.musiclesson.example/restapi/my/getLastCourse2", Course.class, listener);
    }

    public static void studyLiveCourse(ResponseListener<List<LiveCourse>> listener) {
        ApiHelper.get("https://api.musiclesson.example/restapi/my/getLive", new TypeToken<List<LiveCourse>>() {}, listener);
    }

}
