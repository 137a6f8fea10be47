/*
 * Volley request for responses wrapped in an envelope with success, code, message and data fields.
 * The envelope is parsed first, and only its data element is then parsed into the requested class.
 * Form parameters come from getParams, headers from the supplied map, and timeouts from the same
 * -1 sentinel rule as the other requests. The result is either the data object handed to the
 * listener, or a ParseError, EmptyDataResponse or RequestFalseError sent to the error listener.
 */
package com.nortevan.rainbow.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.nortevan.rainbow.model.WrapperBean;
import com.nortevan.rainbow.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import timber.log.Timber;

/**
 * 自定义返回类型的Request，用于解析{@link WrapperBean}类型返回数据
 */
public class WrapperBeanRequest<T> extends Request<T> {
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

    private final Response.Listener<T> mListener;
    private Class<T> clazz;
    private final Map<String, String> headers;
    private Map<String, String> requestBody;
    private String url;

    public WrapperBeanRequest(String url, Map<String, String> headers,
                              Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // GET with no form parameters and the GET timing defaults.
        this(Request.Method.GET, url, headers, null, clazz, listener, errorListener);
    }

    public WrapperBeanRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                              Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {

        this(method, url, headers, requestBody, clazz, listener, errorListener, -1, -1);
    }

    public WrapperBeanRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                              Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, int timeout, int maxRetries) {
        super(method, url, errorListener);
        this.clazz = clazz;
        mListener = listener;
        this.headers = headers;
        this.requestBody = requestBody;
        this.url = url;
        // Logs the method, URL, headers and body parameters together at construction time.
        Timber.d("method: %s   url: %s   headers: %s   requestBody: %s", method, url, headers, requestBody);
        // Only timeout is tested. Example: GET gives 12000 ms and 2 retries, POST gives 60000 ms
        // and 1 retry.
        if (timeout == -1) {
            timeout = method == Method.GET ? DEFAULT_TIMEOUT_MS : Post_TIMEOUT_MS;
            maxRetries = method == Method.GET ? DEFAULT_MAX_RETRIES : Post_MAX_RETRIES;
        }

        setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map fully replaces the base headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // These parameters are form-encoded into the body. Null gives an empty body.
        return requestBody;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> r;
        try {
            // Decodes using the charset from Content-Type, or Volley's default.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Timber.d("<<< Response JSON [%s]: %s", url, json);
            // The envelope is parsed generically, so data stays a raw JsonElement until the target
            // class is applied.
            WrapperBean wrapperBean = GsonUtils.parseToBean(json, WrapperBean.class);
            // A null envelope is reported as a ParseError that carries no cause.
            if (wrapperBean == null) {
                r = Response.error(new ParseError());
                return r;
            }
            Timber.d("<<<<Parse result: %s", wrapperBean.toString());
            // Failure is decided by the envelope's success flag, not by the HTTP status.
            if (wrapperBean.success) {
                JsonElement jsonElement = wrapperBean.data;
                // A null result from parsing data becomes EmptyDataResponse, so the listener is
                // never handed null.
                T t = GsonUtils.parseToBean(jsonElement, clazz);
                if (t == null) {
                    r = Response.error(new EmptyDataResponse());
                    return r;
                }
                r = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The server's message and code are carried to the error listener inside
                // RequestFalseError.
                r = Response.error(new RequestFalseError(wrapperBean.message, wrapperBean.code));
            }
        } catch (UnsupportedEncodingException e) {
            // Both decoding and JSON syntax failures end as ParseError after the stack trace is
            // printed.
            e.printStackTrace();
            r = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            //解析Gson出错
            e.printStackTrace();
            r = Response.error(new ParseError(e));
        }
        return r;
    }
}
