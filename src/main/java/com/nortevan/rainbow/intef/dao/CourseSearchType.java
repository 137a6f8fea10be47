/*
 * Supplies the course-search settings: a URL template, an adapter, a Gson type token for decoding
 * the result list, a two-column grid layout and each item's id. The course type passed to the
 * constructor is fixed into the URL, so one instance searches one course type.
 */
package com.nortevan.rainbow.intef.dao;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.intef.SearchType;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.ui.adapter.CourseAdapter;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.List;

public class CourseSearchType implements SearchType<CourseListBean> {

    private int mType;

    public CourseSearchType(int type) {
        this.mType = type;
    }

    @Override
    public String getUrl() {
        // The keyword, page and size are left as format placeholders, while the course type is
        // appended already filled in.
        String url = "https://api.rainbow-lessons.example/restapi/course/getSearch?keyword=%s&page=%d&size=%d&courseType=" + mType;
        return url;
    }

    @Override
    public MBaseAdapter<CourseListBean> getAdapter() {
        CourseAdapter adapter = new CourseAdapter();
        return adapter;
    }

    @Override
    public TypeToken<List<CourseListBean>> getDataTypeToken() {
        TypeToken<List<CourseListBean>> token = new TypeToken<List<CourseListBean>>() {
        };
        return token;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // A two-column grid is returned where a LinearLayoutManager is declared, which works
        // because GridLayoutManager extends it.
        GridLayoutManager manager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        return manager;
    }

    @Override
    public int getId(CourseListBean courseListBean) {
        return courseListBean.id;
    }
}
