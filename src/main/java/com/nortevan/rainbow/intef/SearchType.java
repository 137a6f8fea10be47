/*
 * Describes one search category: its URL, its adapter, the Gson list type used to parse results, a
 * non-null layout manager and how to read an item's id.
 */
package com.nortevan.rainbow.intef;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.base.MBaseAdapter;

import java.util.List;

public interface SearchType<T> {
    String getUrl();

    MBaseAdapter<T> getAdapter();

    TypeToken<List<T>> getDataTypeToken();

    @NonNull
    LinearLayoutManager getLayoutManager();

    int getId(T t);
}
