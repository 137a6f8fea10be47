/*
 * Sends Volley requests whose JSON Gson decodes into a BaseResultModel subclass, and reports the
 * outcome through ResponseListener. Before sending, get and post read the stored access token. If
 * there is none, a new account is created from device info and saved to AccountManager, and the
 * original request is then sent with the new headers. In request, every outcome becomes either
 * onSuccess with non-null data or onFailure with one of the numeric codes below, passed as a
 * string.
 */
package com.nortevan.rainbow.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.model.BaseResultModel;
import com.nortevan.rainbow.model.ResultModels;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.GsonRequest;
import com.nortevan.rainbow.net.VolleyRequestSingleton;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DeviceUtils;
import com.nortevan.rainbow.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 所有请求 在 request() 方法统一处理返回时的data==null
 */
public class NetManager {

    /**
     * Codes reach listeners as strings, so a null-data result arrives as "5".
     */
    public static final int ERROR_ACTION_FAILED = 0;
    public static final int ERROR_TIME_OUT = 1;
    public static final int ERROR_NO_CONNECTION = 2;
    public static final int ERROR_BAD_REQUEST = 4;
    public static final int ERROR_NULL_DATA = 5;

    private static final String URL_BASE = "https://api.rainbow-lessons.example/restapi";
    private static final String URL_CREATE_NEW_ACCOUNT = URL_BASE + "/account/createNew";
    /**
     * These are the header names under which the stored device key and access token are sent.
     */
    private static final String DEVICE_KEY = "DeviceKey";
    private static final String ACCESS_TOKEN = "CH-TOKEN";

    public interface ResponseListener<E> {

        void onSuccess(E data);

        void onFailure(String errorCode, String message);
    }

    /**
     * @param <T>  实体类必须和 服务端AjaxResult data类 对应
     */
    public static <T, O extends BaseResultModel<T>> void get(String url, Class<O> clazz, ResponseListener<T> listener) {

        // A null map means no access token is stored yet, so the call goes through account
        // creation first.
        Map<String, String> headers = getDefaultHeaders();
        if (headers == null)
            requestWithoutToken(Request.Method.GET, url, null, clazz, listener);
        else
            request(Request.Method.GET, url, headers, null, clazz, listener);
    }

    public static <T, O extends BaseResultModel<T>> void post(String url, Map<String, String> requestBody, Class<O> clazz, ResponseListener<T> listener) {

        Map<String, String> headers = getDefaultHeaders();
        if (headers == null) {
            requestWithoutToken(Request.Method.POST, url, requestBody, clazz, listener);
        } else
            request(Request.Method.POST, url, headers, requestBody, clazz, listener);
    }

    /**
     * 新用户登录,  会先请求获取 Accesstoken
     */
    private static <T, O extends BaseResultModel<T>> void requestWithoutToken(final int method, final String url,
                                                                              final Map<String, String> requestBody,
                                                                              final Class<O> clazz,
                                                                              final ResponseListener<T> listener) {
        // Account creation is always a token-less POST of device info, whatever method the caller
        // asked for. The caller's method, URL and body are kept for the retry.
        NetManager.request(Request.Method.POST, URL_CREATE_NEW_ACCOUNT, null, DeviceUtils.getDeviceInfo(), ResultModels.UserAccountResult.class, new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                AccountManager.getInstance().updateAccount(userAccount);
                // Headers are read again after updateAccount so the retry carries the account just
                // saved. The first request then goes out with its original method and body.
                NetManager.request(method, url, getDefaultHeaders(), requestBody, clazz, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // A failed account creation is shown as a toast and also passed to the caller's
                // listener, so the original request is never sent.
                ToastUtils.showToast(message);
                listener.onFailure(errorCode, message);
            }
        });
    }



    /**
     * 把请求结果转化成对应的 实体类(T), 然后处理 data==null  的情况
     */
    public static <T, O extends BaseResultModel<T>> void request(int method, String url,
                                                                 Map<String, String> headers,
                                                                 Map<String, String> requestBody,
                                                                 Class<O> clazz,
                                                                 @NonNull final ResponseListener<T> listener) {

        GsonRequest<O> request = new GsonRequest<O>(method, url, headers, requestBody, clazz, new Response.Listener<O>() {
            @Override
            public void onResponse(O response) {

                // A false success flag yields ERROR_ACTION_FAILED with the server's message. A
                // true flag with null data yields ERROR_NULL_DATA, so onSuccess never receives
                // null.
                if (response.success) {
                    T data = response.getData();
                    if (data != null)
                        listener.onSuccess(data);
                    else
                        listener.onFailure(String.valueOf(NetManager.ERROR_NULL_DATA), "data 数据为空");
                } else {
                    listener.onFailure(String.valueOf(NetManager.ERROR_ACTION_FAILED), response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and lost connections get their own codes. Any other Volley error, such
                // as a server error status, is logged and reported as ERROR_BAD_REQUEST.
                if (error instanceof TimeoutError) {
                    listener.onFailure(String.valueOf(NetManager.ERROR_TIME_OUT), "网络请求超时");
                } else if (error instanceof NoConnectionError) {
                    listener.onFailure(String.valueOf(NetManager.ERROR_NO_CONNECTION), "网络连接异常");
                } else {
                    Timber.e(error.getMessage());
                    listener.onFailure(String.valueOf(NetManager.ERROR_BAD_REQUEST), "网络请求失败");
                }
            }
        });
        // Dispatch is asynchronous: listeners are called later from Volley's response delivery,
        // not within this call.
        addToRequestQueue(request);
    }

    private static Map<String, String> getDefaultHeaders() {

        // TextUtils.isEmpty treats both a null and an empty token as missing, and in that case
        // null is returned instead of an empty map.
        String accessToken = AccountManager.getInstance().getAccessToken();
        Map<String, String> headers = null;
        if (!TextUtils.isEmpty(accessToken)) {
            headers = new HashMap<>();
            headers.put(ACCESS_TOKEN, accessToken);
            headers.put(DEVICE_KEY, AccountManager.getInstance().getDeviceKey());
        }
        return headers;
    }

    private static void addToRequestQueue(Request req) {
        VolleyRequestSingleton.getInstance(AppUtils.getAppContext()).addToRequestQueue(req);
    }

}
