/*
 * Supplies the teacher-search settings: a URL template with keyword, page and size placeholders, a
 * teacher adapter, a Gson token for decoding a List of Teacher, a vertical linear layout and each
 * teacher's id.
 */
package com.nortevan.rainbow.intef.dao;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.intef.SearchType;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.ui.adapter.TeacherAdapter;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.List;

public class MasterSearchType implements SearchType<Teacher> {

    @Override
    public String getUrl() {
        String url = "https://api.rainbow-lessons.example/restapi/teacher/getSearch?keyword=%s&page=%d&size=%d";
        return url;
    }

    @Override
    public MBaseAdapter<Teacher> getAdapter() {
        // Each call builds a fresh adapter rather than reusing one.
        return new TeacherAdapter();
    }

    @Override
    public TypeToken<List<Teacher>> getDataTypeToken() {
        TypeToken<List<Teacher>> token = new TypeToken<List<Teacher>>() {
        };
        return token;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // The manager is built from the application context, so it holds no reference to an
        // activity.
        LinearLayoutManager manager = new LinearLayoutManager(AppUtils.getAppContext());
        return manager;
    }

    @Override
    public int getId(Teacher teacher) {
        return teacher.id;
    }
}
