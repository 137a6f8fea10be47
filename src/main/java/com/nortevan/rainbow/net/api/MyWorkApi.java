/*
 * Lists the user's works with a GET and creates a VOD task for a course chapter with a POST form.
 * Each call passes the listener straight to ApiHelper.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.VODTask;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkApi {

    public static void getWorks(ResponseListener<List<MyWorks>> listener) {
        ApiHelper.get("https://api.service.example/restapi/mywork/getWorks", new TypeToken<List<MyWorks>>() {
        }, listener);
    }

    public static void createVODTask(long courseId, long chapterId, ResponseListener<VODTask> listener) {
        // studentWorkId is fixed at "0"; only courseId and chapterId come from the caller.
        Map<String, String> data = new HashMap<>();
        data.put("studentWorkId", "0");
        data.put("courseId", courseId + "");
        data.put("chapterId", chapterId + "");
        ApiHelper.post("https://api.service.example/restapi/mywork/createVODTask", data, VODTask.class, listener);
    }

}
