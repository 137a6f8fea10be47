/*
 * Reads teaching cases: the category list, a page of cases for one category, and one case's
 * details. Each is a single ApiHelper.get that hands its reply to the caller's listener.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.TeachCaseBean;
import com.nortevan.rainbow.model.TeachCaseCategoryBean;
import com.nortevan.rainbow.model.TeachCaseDetailBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;
import java.util.Locale;

public class TeachCaseApi {
    public static void getCategorylist(ResponseListener<List<TeachCaseCategoryBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/teachingCase/getCategorylist";
        // The url has no format specifiers, so String.format returns it unchanged and the default
        // locale has no effect on it.
        ApiHelper.get(String.format(Locale.getDefault(), url), new TypeToken<List<TeachCaseCategoryBean>>() {
        }, listener);
    }

    /**
     * categoryId, minid and size fill the three %d slots in order, so 4, 0 and 20 give
     * categoryId=4&minid=0&size=20. The list element type is carried by the TypeToken subclass.
     */
    public static void getTeachingCaselist(int categoryId, int minid, int size, ResponseListener<List<TeachCaseBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/teachingCase/getTeachingCaselist?categoryId=%d&minid=%d&size=%d";
        // Locale.US is used here, so digits are written in ASCII whatever the device
        // locale.
        ApiHelper.get(String.format(Locale.US, url, categoryId, minid, size), new TypeToken<List<TeachCaseBean>>() {
        }, listener);
    }

    public static void getTeachingCaseDetail(long id, ResponseListener<TeachCaseDetailBean> listener) {
        String url = "https://api.musiclesson.example/restapi/teachingCase/getTeachingCase?id=%d";
        // Locale.US keeps the id in ASCII digits, as above.
        ApiHelper.get(String.format(Locale.US, url, id), TeachCaseDetailBean.class, listener);
    }

}
