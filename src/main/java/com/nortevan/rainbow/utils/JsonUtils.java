/*
 * Turns TimeInfo values into JSON text. getBeanJson writes one object with keys start and end.
 * getListJson writes an array of objects with keys startTime and endTime.
 */
package com.nortevan.rainbow.utils;

import com.nortevan.rainbow.model.TimeInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Static and replaced on every getBeanJson call, so all callers of that method share it.
     */
    private static JSONObject mObject;

    public static String getBeanJson(TimeInfo timeinfo) {
        mObject = new JSONObject();
        try {
            mObject.put("start", timeinfo.start);
            mObject.put("end", timeinfo.end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(mObject);
    }

    public static String getListJson(List<TimeInfo> list) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("startTime", list.get(i).start);
                object.put("endTime", list.get(i).end);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return NBSJSONArrayInstrumentation.toString(jsonArray);
    }
}
