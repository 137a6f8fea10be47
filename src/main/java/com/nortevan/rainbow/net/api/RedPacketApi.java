/*
 * Posts two red-packet forms through ApiHelper: a share report whose listener expects a Double,
 * and a payment setting whose listener expects an Integer.
 */
package com.nortevan.rainbow.net.api;

import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class RedPacketApi {

    public static void shareCallback(String sharePlatfrom, String shareTitle, String shareUrl, ResponseListener<Double> listener) {
        Map<String, String> entity = new HashMap<>();
        // String.valueOf turns a null sharePlatfrom into the text "null", while a null shareTitle
        // or shareUrl stays a null map value.
        entity.put("sharePlatfrom", String.valueOf(sharePlatfrom));
        entity.put("shareTitle", shareTitle);
        entity.put("shareUrl", shareUrl);
        ApiHelper.post("https://api.musiclesson.example/restapi/redPacket/shareCallback",entity,Double.class,listener);
    }

    public static void setShareCallback(long firstId, long secondId, int purchaseType, int paying, ResponseListener<Integer> listener) {
        // The map returned by AccountApi.getEntity must accept put, since paying is added to it on
        // the next line.
        Map<String, String> entity = AccountApi.getEntity(firstId, secondId, purchaseType);
        entity.put("paying", paying+"");
        ApiHelper.post("https://api.musiclesson.example/restapi/account/setRedPacketPay",entity, Integer.class,listener);
    }

}
