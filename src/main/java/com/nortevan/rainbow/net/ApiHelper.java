/*
 * Sends the app's HTTP calls through a shared Volley queue and delivers either a parsed object or
 * a parsed list to a ResponseListener. The list get, post and postList first check whether the
 * default headers carry a CH-TOKEN. Without one, requestWithoutToken posts device info to create
 * an account, stores it through AccountManager, then repeats the original call with fresh headers.
 * Both request overloads fill in missing headers and route every Volley failure through
 * handleError, which maps it to a numeric code sent as a string.
 */
package com.nortevan.rainbow.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.model.WrapperBean;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DeviceUtils;
import com.nortevan.rainbow.utils.GsonUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Any threads can call the static methods
 */

public class ApiHelper {

    /**
     * Failure codes reach onFailure as decimal strings; for example, ERROR_TIME_OUT arrives as
     * "1". A server-side false result passes the server's own code instead.
     */
    public static final int ERROR_ACTION_FAILED = 0;//服务器处理操作失败
    public static final int ERROR_TIME_OUT = 1;//网络请求超时
    public static final int ERROR_NO_CONNECTION = 2;//网络连接异常
    public static final int ERROR_BAD_REQUEST = 4;//请求异常
    public static final int ERROR_NULL_DATA = 5;//当前没有更多数据了
    public static final int ERROR_NO_SERVER = 6;//服务器错误
    public static final int ERROR_PARSE_DATA = 7;//数据解析错误

    /**
     * Used together in getDefaultHeaders to build the cache header value.
     */
    public static final String CACHE_CONTROL = "Cache-Control";
    public static final String MAX_AGE = "max-age=";
    /**
     * Matched as a substring of an unclassified error's message in handleError.
     */
    public static final String CLIENT_ERROR_404 = "404";

    /**
     * Unlike the other entry points, this one never checks for a token and sends whatever default
     * headers exist.
     */
    public static <T> void get(String url, Class<T> clazz, ResponseListener<T> listener) {
        Map<String, String> defaultHeaders = getDefaultHeaders();
        request(Request.Method.GET, url, defaultHeaders, null, clazz, listener);
    }

    /**
     * Without a token, the token is created first and the cache is skipped. With one, the cached
     * JSON is read and parsed before the request is sent from the main thread.
     */
    public static <T> void get(final String url, final TypeToken<List<T>> typeToken,
                               @NonNull final ResponseListener<List<T>> listener) {
        final Map<String, String> defaultHeaders = getDefaultHeaders();
        // 如果 没有 token (run in UI thread)
        if (!defaultHeaders.containsKey("CH-TOKEN")) {
            requestWithoutToken(Request.Method.GET, url, null, typeToken, listener);
            return;
        }
        // The cache lookup runs on the calling thread, because just receives an already computed
        // value; only the parsing below moves to the computation scheduler. The cache key is the
        // url followed by the text null.
        Observable.just(DaoManager.queryJsonCacheContent(url + "null"))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<String, List<T>>() {
                    @Override
                    public List<T> call(String json) {
                        List<T> ts = null;
                        // Returns null for a missing type, an empty cache entry, an unsuccessful
                        // wrapper or missing data, so the subscriber must accept null.
                        if (typeToken != null && !TextUtils.isEmpty(json)) {
                            WrapperBean wrapperBean = GsonUtils.parseToBean(json, WrapperBean.class);
                            if (wrapperBean != null && wrapperBean.success && wrapperBean.data != null) {
                                ts = GsonUtils.parseToList(wrapperBean.data, typeToken.getType());
                            }
                        }
                        return ts;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> ts) {
                        if (ts != null && ts.size() > 0) {
                            Timber.e("CACHE: got cache");
                        }
                        // the server is always requested, cached data is only logged
                        Timber.e("CACHE: request data");
                        // Reuses the headers read at the start of the call, so a token saved in
                        // the meantime is not picked up here.
                        request(Request.Method.GET, url, defaultHeaders, null, typeToken, listener);
                    }
        });
    }

    /**
     * A missing CH-TOKEN sends the call through token creation first; otherwise it goes straight
     * out with the current headers.
     */
    public static <T> void post(String url, Map<String, String> requestBody, Class<T> clazz,
                                ResponseListener<T> listener) {
        Map<String, String> head = getDefaultHeaders();
        if (!head.containsKey("CH-TOKEN")) {
            requestWithoutToken(Request.Method.POST, url, requestBody, clazz, listener);
        } else {
            request(Request.Method.POST, url, head, requestBody, clazz, listener);
        }
    }

    /**
     * Same branching as post, but the reply is parsed into a list through the type token.
     */
    public static <T> void postList(String url, Map<String, String> requestBody, TypeToken<List<T>> clazz,
                                    ResponseListener<List<T>> listener) {
        Map<String, String> head = getDefaultHeaders();
        if (!head.containsKey("CH-TOKEN")) {
            requestWithoutToken(Request.Method.POST, url, requestBody, clazz, listener);
        } else {
            request(Request.Method.POST, url, head, requestBody, clazz, listener);
        }
    }

    /**
     * 在无token的情况下请求数据，自动获取 token
     * @param method
     * @param url
     * @param requestBody
     * @param clazz
     * @param listener
     * @param <T>
     */
    private static <T> void requestWithoutToken(final int method, final String url, final Map<String,
            String> requestBody, final Class<T> clazz, final ResponseListener<T> listener) {
        // Passes null headers, so request fills in the defaults, and the reply is parsed as a
        // UserAccount.
        String TOKEN_URL = "https://api.service.example/restapi/account/createNew";
        request(Request.Method.POST, TOKEN_URL, null, DeviceUtils.getDeviceInfo(), UserAccount.class,
                new ResponseListener<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount data) {
                        // The account must be stored before getDefaultHeaders runs on the next
                        // line, since that is where the new CH-TOKEN comes from.
                        AccountManager.getInstance().updateAccount(data);
                        request(method, url, getDefaultHeaders(), requestBody, clazz, listener);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        String msg = "Token 请求异常, " + errorMessage;
                        ToastUtils.showToast(msg);
                        // Passes the token call's error code through unchanged, while the list
                        // overload below reports ERROR_BAD_REQUEST.
                        listener.onFailure(errorCode, msg);
                    }
                });
    }

    private static <T> void requestWithoutToken(final int method, final String url, final Map<String,
            String> requestBody, final TypeToken<List<T>> typeToken, final ResponseListener<List<T>> listener) {
        String TOKEN_URL = "https://api.service.example/restapi/account/createNew";
        request(Request.Method.POST, TOKEN_URL, null, DeviceUtils.getDeviceInfo(), UserAccount.class,
                new ResponseListener<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount data) {
                        AccountManager.getInstance().updateAccount(data);
                        request(method, url, getDefaultHeaders(), requestBody, typeToken, listener);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        String msg = "Token 请求异常, " + errorMessage;
                        ToastUtils.showToast(msg);
                        // Always reports ERROR_BAD_REQUEST, whatever code the token call failed
                        // with.
                        listener.onFailure(ApiHelper.ERROR_BAD_REQUEST + "", msg);
                    }
                });
    }

    public static <T> void request(int method, String url, Map<String, String> heads,
                                   Map<String, String> requestBody, Class<T> clazz, final @NonNull ResponseListener<T> listener) {
        // Null headers fall back to the defaults. A map supplied by the caller gets the version
        // header added to that same map.
        if(heads == null){  //若头信息为空,则从AccountManager拿
            heads = getDefaultHeaders();
        }
        // getDefaultHeaders already sets this key, so this check only adds it to maps built by
        // callers.
        if(!heads.containsKey("Android-VersionCode")){
            heads.put("Android-VersionCode", "" + AppUtils.getVersionCode());
        }

        WrapperBeanRequest<T> request = new WrapperBeanRequest<T>(method, url, heads,
                requestBody, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.e("请求结果出问1<onErrorResponse> URL:%s, Error:%s", url, error.getClass().getSimpleName());
                handleError(error, listener);
            }
        });
        addToRequestQueue(request);
    }

    public static <T> void request(int method, final String url, Map<String, String> heads,
                                   Map<String, String> requestBody, TypeToken<List<T>> typeToken,
                                   final @NonNull ResponseListener<List<T>> listener) {
        if(heads == null){  //若头信息为空,则从AccountManager拿
            heads = getDefaultHeaders();
        }
        // Unlike the single-object overload, a caller's map also gets the channel header here.
        if(!heads.containsKey("Android-VersionCode")){
            heads.put("Android-VersionCode", "" + AppUtils.getVersionCode());
            heads.put("Android-channel","" + AnalyticsConfig.getChannel(AppUtils.getAppContext()));
        }
        // Only the header names are logged, not their values.
        Timber.d("method:%s\nurl:%s\nheaders:%s\nrequestBody:%s", method, url, heads.keySet(), requestBody);
        WrapperListRequest<T> request = new WrapperListRequest<>(method, url, heads,
                requestBody, typeToken, new Response.Listener<List<T>>() {
            @Override
            public void onResponse(List<T> response) {
                // A null list becomes an empty one, so this overload never hands null to
                // onSuccess.
                if (response == null) {
                    response = new ArrayList<>();
                }
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.e("请求结果出问2<onErrorResponse> URL:%s, Error:%s", url, error.getClass().getSimpleName());
                handleError(error, listener);
            }
        });
        addToRequestQueue(request);
    }

    /**
     * handle url(request) error
     *
     * @param error
     */
    private static void handleError(final VolleyError error, @NonNull final ResponseListener listener) {
        // Checked first and returns early, so an empty reply is reported as ERROR_NULL_DATA even
        // though it arrives as a VolleyError.
        if (error instanceof EmptyDataResponse) { // empty response even is not an error
            listener.onFailure(ERROR_NULL_DATA+"", "没有更多数据了 " );
            return;
        }
        // Each branch sends a fixed code and message, except the server-false branch, which
        // forwards the server's code and message. For example, a ServerError yields code "6".
        if (error instanceof TimeoutError) {
            listener.onFailure(ERROR_TIME_OUT+"", "网络请求超时");
        }else if(error instanceof ParseError){
            listener.onFailure(ERROR_PARSE_DATA+"", "没有数据哦");
        }else if (error instanceof RequestFalseError) { // 请求失败, 返回后台默认提示语
            String errorCode = ((RequestFalseError) error).getCode();
            listener.onFailure(errorCode, error.getMessage());
        } else if (error instanceof NoConnectionError) {
            listener.onFailure(ERROR_NO_CONNECTION+"", "网络连接异常");
        }else if (error instanceof ServerError) {
            listener.onFailure(ERROR_NO_SERVER+"", "网络连接异常");
        }
        else {
            // Other errors with "404" in the message are reported as ERROR_NO_SERVER; every other
            // case is reported as ERROR_BAD_REQUEST.
            String msg = error.getMessage();
            // For example, a message containing 404 yields "6", and a null or empty message yields
            // "4".
            if (!TextUtils.isEmpty(msg) && msg.contains(CLIENT_ERROR_404)) {
                listener.onFailure(ERROR_NO_SERVER+"", "网络连接异常");
            } else {
                listener.onFailure(ERROR_BAD_REQUEST+"", "请求异常");
            }
            Timber.e(msg);
        }
    }

    /**
     * 默认请求头，含已保存的 TOKEN
     *
     * @return
     */
    private static Map<String, String> getDefaultHeaders() {
        // A new map is built on each call, so request methods may add keys without affecting later
        // calls.
        Map<String, String> headers = new HashMap<>();
        String accessToken = AccountManager.getInstance().getAccessToken();
        // CH-TOKEN is added only for a non-empty token. Its presence is what the public methods
        // test to decide whether to create a token first.
        if(!TextUtils.isEmpty(accessToken)){
            headers.put("CH-TOKEN", accessToken);
        }
        headers.put("DeviceKey", AccountManager.getInstance().getDeviceKey());
        // The value becomes max-age=604800000, the length of a week in milliseconds.
        headers.put(CACHE_CONTROL, MAX_AGE + DateUtils.WEEK_IN_MILLIS);
        // The map is new, so this check always passes and both the version and channel headers are
        // always set.
        if(!headers.containsKey("Android-VersionCode")){
            headers.put("Android-VersionCode", "" + AppUtils.getVersionCode());
            headers.put("Android-channel","" + AnalyticsConfig.getChannel(AppUtils.getAppContext()));
        }
        return headers;
    }

    /**
     * @param req
     * @see com.android.volley.RequestQueue
     */
    private static void addToRequestQueue(Request req) {
        try {
            // Prints every header to standard output with the CH-TOKEN value masked as ***.
            // getHeaders may throw AuthFailureError, which is only printed and does not stop the
            // request from being queued.
            Map<String, String> headers = req.getHeaders();
            if(headers !=null){
                for(Map.Entry<String, String> kv : headers.entrySet()){
                    String value = "CH-TOKEN".equals(kv.getKey()) ? "***" : kv.getValue();
                    System.out.println(String.format("head[%s]:%s",kv.getKey(), value));
                }
            }
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        // All requests share the queue held by the singleton, which is built from the application
        // context.
        VolleyRequestSingleton.getInstance(AppUtils.getAppContext()).addToRequestQueue(req);
    }
}
