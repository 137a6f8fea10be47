/*
 * Forwards a caller-built search url and its list TypeToken to ApiHelper.get unchanged, so the
 * caller must supply the complete, encoded url.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;

public class SearchApi {

    public static <T> void search(String url, TypeToken<List<T>> typeToken, ResponseListener<List<T>> listener ){
        ApiHelper.get(url, typeToken,listener);
    }

}
