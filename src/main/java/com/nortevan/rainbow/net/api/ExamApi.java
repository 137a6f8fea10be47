/*
 * Handles an exam session over the network. getQuestion and getAllQuestion fetch questions for a
 * test configuration by GET. setAnswer posts each choice against a test record, and saveTestPaper
 * posts that same testRecordId to hand the paper in. Query strings use Locale.CHINA, which still
 * writes %d numbers in ASCII digits.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.ExamBean;
import com.nortevan.rainbow.model.SaveExamBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExamApi {

    /**
     * 提交答案
     *
     * @param id
     * @param testRecordId
     * @param chooseResult
     * @param listener
     */
    public static void setAnswer(int id, long testRecordId, String chooseResult, ResponseListener<Integer> listener) {

        Map<String, String> entity = new HashMap<>();
        // All fields are turned into text; String.valueOf on a null chooseResult yields the string
        // "null" rather than a null entry. The reply is read as an Integer.
        entity.put("id", String.valueOf(id));
        entity.put("testRecordId", String.valueOf(testRecordId));
        entity.put("chooseResult", String.valueOf(chooseResult));
        ApiHelper.post("https://api.music-school.example/restapi/exam/setAnswer", entity, Integer.class, listener);
    }

    /**
     * 获取章节测验题目
     *
     * @param testconfigId
     * @param orderid
     * @param listener
     */
    public static void getQuestion(int testconfigId, int orderid, ResponseListener<List<ExamBean>> listener) {
        // Sends the config ID and orderid together, for example 12 and 3 give
        // ?testconfigId=12&orderid=3.
        String url = "https://api.music-school.example/restapi/exam/getQuestion?testconfigId=%d&orderid=%d";
        ApiHelper.get(String.format(Locale.CHINA, url, testconfigId, orderid),
                new TypeToken<List<ExamBean>>() {
                }, listener);
    }

    public static void getAllQuestion(long testconfigId, ResponseListener<List<ExamBean>> listener) {
        // Takes a long config ID, unlike getQuestion's int, and sends no orderid.
        String url = "https://api.music-school.example/restapi/exam/getAllQuestion?testconfigId=%d";
        ApiHelper.get(String.format(Locale.CHINA, url, testconfigId),
                new TypeToken<List<ExamBean>>() {
                }, listener);
    }

    /**
     * 交卷接口
     *
     * @param testRecordId
     * @param listener
     */
    public static void saveTestPaper(long testRecordId, ResponseListener<SaveExamBean> listener) {

        Map<String, String> entity = new HashMap<>();
        // Sends only the testRecordId that setAnswer used, and the result comes back as a
        // SaveExamBean.
        entity.put("testRecordId", String.valueOf(testRecordId));
        ApiHelper.post("https://api.music-school.example/restapi/exam/saveTestPaper", entity, SaveExamBean.class, listener);
    }
}
