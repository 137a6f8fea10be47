/*
 * Supplies the live-search settings: a URL template with keyword, page and size placeholders, a
 * live-course adapter, a Gson token for decoding the result list, a vertical linear layout and
 * each result's id.
 */
package com.nortevan.rainbow.intef.dao;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.intef.SearchType;
import com.nortevan.rainbow.model.LiveSearchResult;
import com.nortevan.rainbow.ui.adapter.LiveCourseMAdapter;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.List;

public class LiveSearchType implements SearchType<LiveSearchResult> {

    @Override
    public String getUrl() {
        String url = "https://api.rainbow-lessons.example/restapi/live/getSearch?keyword=%s&page=%d&size=%d";
        return url;
    }

    @Override
    public MBaseAdapter<LiveSearchResult> getAdapter() {
        LiveCourseMAdapter adapter = new LiveCourseMAdapter();
        return adapter;
    }

    @Override
    public TypeToken<List<LiveSearchResult>> getDataTypeToken() {
        // The empty anonymous subclass lets Gson read the full List<LiveSearchResult> type, which
        // a plain class literal would lose to erasure.
        TypeToken<List<LiveSearchResult>> token = new TypeToken<List<LiveSearchResult>>() {
        };
        return token;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(AppUtils.getAppContext());
        return manager;
    }

    @Override
    public int getId(LiveSearchResult liveSearchResult) {
        // The cast narrows the result's id to the int the interface returns.
        return (int) liveSearchResult.id;
    }
}
