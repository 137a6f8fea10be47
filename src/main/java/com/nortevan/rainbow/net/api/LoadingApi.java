/*
 * Fetches the two startup payloads, the home data and the start banner, each from a fixed URL with
 * no parameters through ApiHelper.get. The caller's listener is passed through unchanged, and
 * neither call depends on the other.
 */
package com.nortevan.rainbow.net.api;

import com.nortevan.rainbow.model.Home;
import com.nortevan.rainbow.model.StartBanner;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

public class LoadingApi {

    public static void getHome(ResponseListener<Home> listener) {
        String url = "https://api.service.example/restapi/loading/getHome";
        ApiHelper.get(url, Home.class, listener);
    }

    public static void getStartBanner(ResponseListener<StartBanner> listener) {
        String url = "https://api.service.example/restapi/loading/getStartBanner";
        ApiHelper.get(url, StartBanner.class, listener);
    }
}
