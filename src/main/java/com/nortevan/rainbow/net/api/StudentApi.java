/*
 * Reads student lists, one student's page and the current student's info, each through a single
 * ApiHelper.get with a fixed url plus formatted query values.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.Student;
import com.nortevan.rainbow.model.StudentInfo;
import com.nortevan.rainbow.model.StudentPage;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;

public class StudentApi {

    public static void getStudents(int page, int size, ResponseListener<List<Student>> listener) {
        // %s calls toString on the boxed int, so page 2 and size 10 give page=2&size=10 in ASCII
        // digits under any default locale, even without a Locale argument.
        ApiHelper.get(String.format("https://api.musiclesson.example/restapi/student/getStudents?page=%s&size=%s", page, size),
                new TypeToken<List<Student>>() {
                },
                listener);
    }

    public static void getStudentDetails(long id, ResponseListener<StudentPage> listener) {
        String url = "https://api.musiclesson.example/restapi/student/getStudent?id=%s";
        ApiHelper.get(String.format(url, id), StudentPage.class, listener);
    }

    public static void getStudentInfo(ResponseListener<StudentInfo> listener) {
        // No parameters are sent; the url does not name which student is meant.
        ApiHelper.get("https://api.musiclesson.example/restapi/student/getStudentInfo", StudentInfo.class, listener);
    }

}
