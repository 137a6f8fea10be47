/*
 * Issues the master-package requests: listing packages, fetching one package or one of its videos,
 * checking a purchase flag and posting a video selection. The reads build a Locale.US formatted
 * URL and call ApiHelper.get with the expected model class, or with a TypeToken for lists. The
 * selection posts a two-field form through ApiHelper.post. Every method is static and stateless,
 * and the listener is the only path by which a result reaches the caller.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.MasterClassBean;
import com.nortevan.rainbow.model.MasterClassVideoBean;
import com.nortevan.rainbow.model.MasterListBean;
import com.nortevan.rainbow.model.MasterVideoDetailBean;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class MasterPackageApi {
    /**
     * Paged by minid and size. The anonymous TypeToken keeps the List<MasterListBean> element type
     * for the reply.
     */
    public static void getMasterPackagelist(int minId, int size, ResponseListener<List<MasterListBean>> listener) {
        String url = "https://api.service.example/restapi/masterPackage/getMasterPackagelist?minid=%d&size=%d";
        url = String.format(Locale.US, url,minId,size);
        ApiHelper.get(url, new TypeToken<List<MasterListBean>>(){}, listener);
    }
    public static void getMasterPackage(int packageId, ResponseListener<MasterClassBean> listener) {
        String url = "https://api.service.example/restapi/masterPackage/getMasterPackage?packageId=%d";
        url = String.format(Locale.US, url,packageId);
        ApiHelper.get(url, MasterClassBean.class, listener);
    }
    /**
     * Sends the same packageId query and expects the same MasterClassBean reply as
     * getMasterPackage, but to the getMyMasterPackage path.
     */
    public static void getMyMasterPackage(int packageId, ResponseListener<MasterClassBean> listener) {
        String url = "https://api.service.example/restapi/masterPackage/getMyMasterPackage?packageId=%d";
        url = String.format(Locale.US, url,packageId);
        ApiHelper.get(url, MasterClassBean.class, listener);
    }
    public static void getMasterVideo(int packageId,int videoId, ResponseListener<MasterVideoDetailBean> listener) {
        String url = "https://api.service.example/restapi/masterPackage/getMasterVideo?packageId=%d&videoId=%d";
        url = String.format(Locale.US, url,packageId,videoId);
        ApiHelper.get(url, MasterVideoDetailBean.class, listener);
    }
    public static void getPackageIsBuy(int id, ResponseListener<Boolean> listener) {
        String url = "https://api.service.example/restapi/getPackageIsBuy?id=%d";
        url = String.format(Locale.US, url,id);
        ApiHelper.get(url, Boolean.class, listener);
    }
    public static void setVideoSelection(int packageId,int videoId, ResponseListener<MasterClassVideoBean> listener) {
        // String.valueOf renders both ints as decimal text for the form, so packageId 7 and
        // videoId 42 are posted as "7" and "42".
        Map<String, String> entity = new HashMap<>();
        entity.put("packageId", String.valueOf(packageId));
        entity.put("videoId", String.valueOf(videoId));
        ApiHelper.post("https://api.service.example/restapi/masterPackage/setVideoSelection?", entity, MasterClassVideoBean.class, listener);
    }
}
