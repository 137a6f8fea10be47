/*
 * Volley request that sends an optional JSON string body and turns a response body that is a bare
 * JSON array into a List of the given element class. Every constructor chains down to the full
 * one, which turns the -1 timeout sentinel into method-based defaults and installs the retry
 * policy. Volley then calls parseNetworkResponse on its worker thread, and a successful result
 * goes through deliverResponse to the listener.
 */
package com.nortevan.rainbow.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonSyntaxException;
import com.nortevan.rainbow.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class GsonListRequest<T> extends JsonRequest<List<T>> {

    /** 网络访问超时时间 */
    public static final int DEFAULT_TIMEOUT_MS = 12000;
    /** 网络访问失败重试次数 */
    public static final int DEFAULT_MAX_RETRIES = 2;

    /** POST 联网访问超时时间 */
    public static final int Post_TIMEOUT_MS = 60000;
    /** POST 联网访问失败重试次数 */
    public static final int Post_MAX_RETRIES = 1;

    private final Response.Listener<List<T>> mListener;
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private String url;


    public GsonListRequest(String url, Map<String, String> headers,
                       Class<T> clazz, Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {
        // GET with no body; the -1 sentinels below select the GET timing defaults.
        this(Method.GET, url, headers, null, clazz, listener, errorListener);
    }

    public GsonListRequest(int method, String url, Map<String, String> headers, String requestBodyJson,
                       Class<T> clazz, Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {

        // Passing -1 for both values tells the full constructor to choose defaults from the
        // method.
        this(method, url, headers, requestBodyJson, clazz, listener, errorListener, -1, -1);
    }

    public GsonListRequest(int method, String url, Map<String, String> headers, String requestBodyJson,
                       Class<T> clazz, Response.Listener<List<T>> listener, Response.ErrorListener errorListener, int timeout, int maxRetries) {

        // JsonRequest sends requestBodyJson as the body, so null means the request carries no
        // body.
        super(method, url, requestBodyJson, listener, errorListener);
        this.clazz = clazz;
        mListener = listener;
        this.headers = headers;
        this.url = url;
        Timber.d(">>> Request URL: %s", url);
        // Only timeout is tested, so an explicit timeout combined with maxRetries -1 keeps -1. Any
        // method other than GET, such as PUT or DELETE, gets the POST values. Example: GET gives
        // 12000 ms and 2 retries, POST gives 60000 ms and 1 retry.
        if (timeout == -1) {
            timeout = method == Method.GET ? DEFAULT_TIMEOUT_MS : Post_TIMEOUT_MS;
            maxRetries = method == Method.GET ? DEFAULT_MAX_RETRIES : Post_MAX_RETRIES;
        }

        setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces the base headers entirely rather than being merged with them.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(List<T> response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<List<T>> parseNetworkResponse(NetworkResponse response) {
        Response<List<T>> r;
        try {
            // Decodes the bytes with the charset named in Content-Type, or Volley's default
            // charset when none is given.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Timber.d("<<< Response JSONList [%s]: %s", url, json);
            // The cache entry is built from the response headers, so Volley applies the server's
            // caching rules to this list.
            r = Response.success(GsonUtils.parseToList(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Decoding failures and JSON syntax failures both reach the error listener as
            // ParseError.
            r = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            //解析Gson出错
            r = Response.error(new ParseError(e));
        }
        return r;
    }
}
