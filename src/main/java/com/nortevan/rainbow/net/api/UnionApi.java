/*
 * Wraps the union endpoints under two path families: institution pages, student lists and articles
 * under jgLm, and teacher rankings, votes and search under lmls and gmlm. Each method is one
 * stateless ApiHelper call. Paged lists use page or minid with a size, free-text keys go through
 * StringUtils.urlEncode before formatting, and numbers are written with Locale.US. List replies
 * are described by anonymous TypeToken subclasses, including nested bean types such as
 * UnionHomeBean.BannerList.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.model.GoodTeachersBean;
import com.nortevan.rainbow.model.OutFitBean;
import com.nortevan.rainbow.model.StudentDetailBean;
import com.nortevan.rainbow.model.TeacherUnionBean;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UnionApi {

    /**
     * The type argument fills the size slot, so it sets the page length; key is url-encoded
     * before it is put into the url.
     */
    public static void getList(int page, int type, String key, int isLive, ResponseListener<List<StudentDetailBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/jgLm/getlist?page=%d&size=%d&key=%s&isLive=%d";
        // For example, page 1, type 20 and isLive 0 give page=1&size=20&key=<encoded
        // key>&isLive=0.
        ApiHelper.get(String.format(Locale.US, url, page, type, StringUtils.urlEncode(key), isLive), new TypeToken<List<StudentDetailBean>>() {}, listener);
    }

    public static void getHome(ResponseListener<UnionHomeBean> listener) {
        String url = "https://api.musiclesson.example/restapi/jgLm/getHome";
        // The url carries no parameters, so it is passed without formatting.
        ApiHelper.get(url, UnionHomeBean.class, listener);
    }


    /**
     * 校体学生个人主页
     */
    public static void getStudentDetail(long studentId, ResponseListener<StudentDetailBean> listener) {
        String url = "https://api.musiclesson.example/restapi/jgLm/getStudentDetail?id=%d";
        // studentId is a long, which %d prints in ASCII digits under Locale.US.
        ApiHelper.get(String.format(Locale.US, url, studentId), StudentDetailBean.class, listener);
    }

    /**
     * 校体机构学生列表
     */
    public static void getStudentList(int jgid, int page, int type, String key, ResponseListener<List<StudentDetailBean>> listener) {
        String url = "https://api.musiclesson.example/restapi/jgLm/getStudentList?jgId=%d&page=%d&size=%d&key=%s";
        // jgid, page and type fill jgId, page and size in that order, and key fills the last slot
        // after encoding.
        ApiHelper.get(String.format(Locale.US, url, jgid, page, type, StringUtils.urlEncode(key)), new TypeToken<List<StudentDetailBean>>() {}, listener);
    }

    /**
     * 校体机构详情
     */
    public static void getDetail(long jgId, ResponseListener<OutFitBean> listener) {
        String url = "https://api.musiclesson.example/restapi/jgLm/getDetail?jgId=%d";
        ApiHelper.get(String.format(Locale.US, url, jgId), OutFitBean.class, listener);
    }

    /**
     * 获取校体联盟首页列表
     */
    public static void getHomeList(ResponseListener<List<UnionHomeBean.BannerList>> listener) {
        // String.format with no arguments returns this url unchanged, since it holds no format
        // specifiers.
        ApiHelper.get(String.format("https://api.musiclesson.example/restapi/jgLm/get"), new TypeToken<List<UnionHomeBean.BannerList>>() {
        }, listener);
    }

    /**
     * 获取校体联盟专栏
     */
    public static void getArticleList(int jgId, int page, int type, ResponseListener<List<ColumnBean>> listener) {
        // As in getStudentList, type supplies the size parameter, so jgId 3, page 1 and type 10
        // give jgId=3&page=1&size=10.
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/jgLm/getArticleList?jgId=%d&page=%d&size=%d", jgId, page, type), new TypeToken<List<ColumnBean>>() {
        }, listener);
    }


    /**
     * 优秀老师的H5网页
     */
    public static void getH5Url(ResponseListener<TeacherUnionBean> listener) {
        // Takes no parameters and reads the reply as a single TeacherUnionBean, the same type
        // getQueryTeacher returns.
        ApiHelper.get("https://api.musiclesson.example/restapi/lmls/getH5url", TeacherUnionBean.class, listener);
    }

    /**
     * 优秀力荐老师排名
     */
    public static void getGoodTeachers(int minid, int size, ResponseListener<List<GoodTeachersBean>> listener) {
        // getGoodTeachers, getTopTeachers and getLmTeachers share one shape and reply type and
        // differ only in path: lmls/getGoodTeachers, lmls/getTopTeachers and
        // gmlm/getLmTeacherlist.
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/lmls/getGoodTeachers?minid=%d&size=%d", minid, size), new TypeToken<List<GoodTeachersBean>>() {
        }, listener);
    }

    /**
     * 推荐老师排名
     */
    public static void getTopTeachers(int minid, int size, ResponseListener<List<GoodTeachersBean>> listener) {
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/lmls/getTopTeachers?minid=%d&size=%d", minid, size), new TypeToken<List<GoodTeachersBean>>() {
        }, listener);
    }

    /**
     * 老师排名
     */
    public static void getLmTeachers(int minid, int size, ResponseListener<List<GoodTeachersBean>> listener) {
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/gmlm/getLmTeacherlist?minid=%d&size=%d", minid, size), new TypeToken<List<GoodTeachersBean>>() {
        }, listener);
    }

    /**
     * 力荐老师点击投票
     */
    public static void setVote(long id, ResponseListener<Boolean> listener) {
        Map<String, String> entity = new HashMap<>();
        // The vote is a POST carrying only the id as decimal text, and the listener receives a
        // Boolean.
        entity.put("id", id + "");
        ApiHelper.post("https://api.musiclesson.example/restapi/lmls/setVote", entity, Boolean.class, listener);
    }

    /**
     * 搜一搜
     */
    public static void getQueryTeacher(String keys, long id, ResponseListener<TeacherUnionBean> listener) {
        // keys is url-encoded before it goes into the url with %s.
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/lmls/query?keys=%s&id=%d", StringUtils.urlEncode(keys), id), TeacherUnionBean.class, listener);
    }

    /**
     * 联盟力荐顶部
     */
    public static void getLsHome(int sourcetype, ResponseListener<UnionLsHomeBean> listener) {
        // The same sourcetype parameter is also sent by getArticllist, which reads from the same
        // gmlm path family.
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/gmlm/getHome?sourcetype=%d", sourcetype), UnionLsHomeBean.class, listener);
    }

    /**
     * 获取校体联盟专栏
     */
    public static void getArticllist(int sourcetype, int minid, int size, ResponseListener<List<UnionLsHomeBean.Article>> listener) {
        // Items are parsed as the nested UnionLsHomeBean.Article type, and minid and size are sent
        // the same way as in the ranking calls.
        ApiHelper.get(String.format(Locale.US, "https://api.musiclesson.example/restapi/gmlm/getArticllist?sourcetype=%d&minid=%d&size=%d", sourcetype, minid, size), new TypeToken<List<UnionLsHomeBean.Article>>() {
        }, listener);
    }

}
