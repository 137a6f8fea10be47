/*
 * Fetches the user's purchase list with a single GET that takes no parameters. It uses an
 * anonymous TypeToken so that ApiHelper gets the full List<MyPurchase> type for the reply.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.MyPurchase;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.List;

public class MyPurchaseApi {

    public static void getPurchases(ResponseListener<List<MyPurchase>> listener) {
        ApiHelper.get("https://api.service.example/restapi/mypurchase/getPurchase", new TypeToken<List<MyPurchase>>() {
        }, listener);
    }

}
