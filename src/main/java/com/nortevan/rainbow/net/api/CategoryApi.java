/*
 * Fetches the course categories under a parent ID with one GET request, parsed into a
 * List<Category> through a Gson TypeToken.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.Category;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;
import java.util.Locale;

public class CategoryApi {

    /**
     * 课程专业分类
     *
     * @param relationInfo
     * @param listener
     */
    public static void getPerfesional(int relationInfo, ResponseListener<List<Category>> listener) {
        // relationInfo fills the pid query field, for example 3 gives ?pid=3.
        String url = "https://api.music-school.example/restapi/category/getPerfesional?pid=%d";
        ApiHelper.get(String.format(Locale.US, url, relationInfo),
                new TypeToken<List<Category>>() {
                }, listener);
    }
}
