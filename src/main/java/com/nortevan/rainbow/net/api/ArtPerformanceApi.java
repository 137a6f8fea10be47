/*
 * Fetches performance videos, articles, partners, accompaniments and theory content with GET
 * requests whose query strings are built by String.format. Voting is the one POST. List endpoints
 * page by minid and size and pass a Gson TypeToken, so the generic element type survives erasure;
 * single objects pass their class instead. Formatting with Locale.US keeps %d numbers in ASCII
 * digits whatever the device locale.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.ArticlBean;
import com.nortevan.rainbow.model.ObbligatoDownBean;
import com.nortevan.rainbow.model.PerVoteBean;
import com.nortevan.rainbow.model.PerVoteDetailBean;
import com.nortevan.rainbow.model.PerformanceBean;
import com.nortevan.rainbow.model.ZyQuestionCategoryBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ArtPerformanceApi {

    /**
     * 获取全部视频
     *
     * @param minid
     * @param size
     * @param listener
     */
    public static void getAlllist(int minid, int size, ResponseListener<List<ArticlBean>> listener) {
        // For example, minid 0 and size 20 give ?minid=0&size=20 on this path.
        String url = "https://api.music-school.example/restapi/yszy/getAlllist?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, minid, size),
                new TypeToken<List<ArticlBean>>() {
                }, listener);
    }

    /**
     * 获取音频视频
     *
     * @param minid
     * @param size
     * @param videotype
     * @param listener
     */
    public static void getVideolist(int minid, int size, int videotype, String keywords, ResponseListener<List<PerVoteBean>> listener) {
        // keywords is passed through StringUtils.urlEncode before filling the %s slot, because it
        // is free text inside a query string; the three numbers are inserted with %d.
        String url = "https://api.music-school.example/restapi/yszy/getVideolist?minid=%d&size=%d&videotype=%d&keywords=%s";
        ApiHelper.get(String.format(Locale.US, url, minid, size, videotype, StringUtils.urlEncode(keywords)),
                new TypeToken<List<PerVoteBean>>() {
                }, listener);
    }

    /**
     * 获取文章
     *
     * @param minid
     * @param size
     * @param listener
     */
    public static void getArticllist(int minid, int size, ResponseListener<List<ArticlBean>> listener) {
        // Uses the same paging fields and element type as getAlllist, on a different path.
        String url = "https://api.music-school.example/restapi/yszy/getArticllist?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, minid, size),
                new TypeToken<List<ArticlBean>>() {
                }, listener);
    }

    /**
     * 获取合作机构
     *
     * @param minid
     * @param size
     * @param listener
     */
    public static void getPartnerlist(int minid, int size, ResponseListener<List<ArticlBean>> listener) {
        // The partner list also uses ArticlBean as its element type.
        String url = "https://api.music-school.example/restapi/yszy/getPartnerlist?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, minid, size),
                new TypeToken<List<ArticlBean>>() {
                }, listener);
    }

    /**
     * 投票接口
     *
     * @param id
     * @param listener
     */
    public static void setVote(long id, ResponseListener<Boolean> listener) {

        Map<String, String> entity = new HashMap<>();
        // The id travels as decimal text in the POST body, and the reply is a Boolean.
        entity.put("id", id + "");
        ApiHelper.post("https://api.music-school.example/restapi/yszy/setVote", entity, Boolean.class, listener);
    }

    /**
     * 视频明细
     *
     * @param id
     * @param listener
     */
    public static void getVideoInfo(long id, ResponseListener<PerVoteDetailBean> listener) {
        // %d accepts a long, so an id of 305 gives ?id=305.
        String url = "https://api.music-school.example/restapi/yszy/getVideoInfo?id=%d";
        ApiHelper.get(String.format(Locale.US, url, id),
                PerVoteDetailBean.class, listener);
    }

    /**
     * 获取器乐分类   (音视频)
     *
     * @param listener
     */
    public static void getCategory(ResponseListener<PerformanceBean> listener) {
        // Sends no parameters; the whole category set comes back as one PerformanceBean.
        String url = "https://api.music-school.example/restapi/yszy/getCategory";
        ApiHelper.get(url, PerformanceBean.class, listener);
    }

    /**
     * 伴奏列表
     *
     * @param minid
     * @param size
     * @param listener
     */
    public static void getAccompanimentlist(int minid, int size, ResponseListener<List<ObbligatoDownBean>> listener) {
        // Follows the same paging pattern as the video lists, with items read as
        // ObbligatoDownBean.
        String url = "https://api.music-school.example/restapi/yszy/getAccompanimentlist?minid=%d&size=%d";
        ApiHelper.get(String.format(Locale.US, url, minid, size),
                new TypeToken<List<ObbligatoDownBean>>() {
                }, listener);
    }

    /**
     * 伴奏分类
     *
     * @param accompanimentid
     * @param listener
     */
    public static void getAccompanimentOpern(int accompanimentid, ResponseListener<PerformanceBean> listener) {
        // accompanimentid is an int, placed into the query with %d.
        String url = "https://api.music-school.example/restapi/yszy/getAccompanimentOpern?accompanimentid=%d";
        ApiHelper.get(String.format(Locale.US, url, accompanimentid),
                PerformanceBean.class, listener);
    }

    /**
     * 乐理知识
     */
    public static void getZyzl(ResponseListener<ZyQuestionCategoryBean> listener) {
        String url = "https://api.music-school.example/restapi/yszy/getzyzl";
        // The URL has no format specifiers, so String.format returns it unchanged.
        ApiHelper.get(String.format(url),
                ZyQuestionCategoryBean.class, listener);
    }
}
