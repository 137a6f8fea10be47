/*
 * Reads column data through three GET calls: a paged list of columns, one column's detail by id,
 * and a column's paged article list. Each call formats its ints into the query with Locale.US.
 * ApiHelper.get then delivers a ColumnBean, or a list of them, to the listener.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;
import java.util.Locale;

public class MyColumnApi {

    public static void getColumn(int page, int size, ResponseListener<List<ColumnBean>> listener) {
        String url = "https://api.service.example/restapi/zhuanLan/getlist?page=%d&size=%d";
        url = String.format(Locale.US, url, page, size);
        ApiHelper.get(url, new TypeToken<List<ColumnBean>>() {}, listener);
    }

    //专栏详情
    public static void getColumnDetail(int zlId, ResponseListener<ColumnBean> listener) {
        String url = "https://api.service.example/restapi/zhuanLan/getdetail?id=%d";
        url = String.format(Locale.US, url, zlId );
        ApiHelper.get(url, ColumnBean.class, listener);
    }
    //专栏文章列表
    public static void getColumnCourseList(int zlId, int page, int size, ResponseListener<List<ColumnBean>> listener) {
        // The article list reuses ColumnBean as its element type. zlId, page and size fill the
        // pattern's three %d slots in that order.
        String url = "https://api.service.example/restapi/zhuanLan/getArticleList?zlId=%d&page=%d&size=%d";
        url = String.format(Locale.US, url, zlId, page, size);
        ApiHelper.get(url, new TypeToken<List<ColumnBean>>() {}, listener);
    }
}
