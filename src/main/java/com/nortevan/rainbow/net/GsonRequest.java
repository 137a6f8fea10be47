/*
 * Volley request that sends an optional map of form parameters and parses the whole response body
 * as one object of the given class, using the shared Gson from GsonUtils. Constructor chaining
 * works as in the list request: a -1 timeout selects method-based defaults before the retry policy
 * is set. Parsing runs on Volley's worker thread. The parsed object passes through deliverResponse
 * to the success listener, while decoding and syntax failures reach the error listener as
 * ParseError.
 */
package com.nortevan.rainbow.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nortevan.rainbow.utils.GsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import timber.log.Timber;

/**
 * 自定义返回类型的Request
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * 网络访问超时时间
     */
    public static final int DEFAULT_TIMEOUT_MS = 12000;
    /**
     * 网络访问失败重试次数
     */
    public static final int DEFAULT_MAX_RETRIES = 2;

    /**
     * POST 联网访问超时时间
     */
    public static final int Post_TIMEOUT_MS = 60000;
    /**
     * POST 联网访问失败重试次数
     */
    public static final int Post_MAX_RETRIES = 1;

    /**
     * Fetched once for each request object and reused when its response is parsed.
     */
    private final Gson gson = GsonUtils.getGson();
    private final Response.Listener<T> mListener;
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> requestBody;
    private String url;

    public GsonRequest(String url, Map<String, String> headers,
                       Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // GET with no parameters and default timing.
        this(Request.Method.GET, url, headers, null, clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                       Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {

        this(method, url, headers, requestBody, clazz, listener, errorListener, -1, -1);
    }

    public GsonRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                       Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, int timeout, int maxRetries) {

        // Unlike JsonRequest, the base Request builds its body from getParams, so the parameter
        // map becomes the body.
        super(method, url, errorListener);
        this.clazz = clazz;
        mListener = listener;
        this.headers = headers;
        this.url = url;
        this.requestBody = requestBody;

        Timber.d(">>> Request URL: %s", url);

        // Only timeout is checked. GET gets 12000 ms and 2 retries, and every other method gets
        // 60000 ms and 1 retry.
        if (timeout == -1) {
            timeout = method == Method.GET ? DEFAULT_TIMEOUT_MS : Post_TIMEOUT_MS;
            maxRetries = method == Method.GET ? DEFAULT_MAX_RETRIES : Post_MAX_RETRIES;
        }

        setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A supplied map replaces the default headers instead of adding to them.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-url-encodes this map into the body. A null or empty map yields no body,
        // which is the case for the GET constructor.
        return requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> r;
        try {
            // The charset comes from the Content-Type header, falling back to Volley's default.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Timber.d("<<< Response JSON [%s]: %s", url, json);
            // When gson is a Gson, the call goes through the instrumentation helper's fromJson
            // with the same Gson, JSON text and class. Otherwise gson.fromJson is called directly.
            // Either way the cache entry comes from the response headers.
            r = Response.success(
                    gson instanceof Gson ? NBSGsonInstrumentation.fromJson((Gson) gson, json, clazz) : gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both decoding and syntax failures are wrapped as ParseError for the error listener.
            r = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            //解析Gson出错
            r = Response.error(new ParseError(e));
        }
        return r;
    }
}
