/*
 * Volley request for enveloped responses whose data element is a JSON array. The array becomes a
 * List either by element class or by a TypeToken that describes a generic element type. Each
 * constructor family fills only one of clazz and mTypeToken, and parsing prefers clazz. A
 * successful TypeToken request sent without form parameters also stores the raw response text in
 * the local JSON cache on a background pool, keyed by url plus parameter text. Failures reach the
 * error listener as ParseError, RequestFalseError or EmptyDataResponse.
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
import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.dao.JsonCache;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.manager.ThreadManager;
import com.nortevan.rainbow.model.WrapperBean;
import com.nortevan.rainbow.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class WrapperListRequest<T> extends Request<List<T>> {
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

    private final Response.Listener<List<T>> mListener;
    /**
     * Set only by the class-based constructors. Null here sends parsing down the TypeToken path.
     */
    private Class<T> clazz;
    private final Map<String, String> headers;
    private String url;
    /**
     * Besides forming the body, a null value here is one of the two conditions that enable
     * caching.
     */
    private final Map<String, String> requestBody;
    /**
     * Set only by the TypeToken constructors. It covers element types that a plain Class cannot
     * describe.
     */
    private TypeToken<List<T>> mTypeToken;

    public WrapperListRequest(String url, Map<String, String> headers,
                              Class<T> clazz, Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {
        // GET with no parameters, parsed by element class, so the result is never cached.
        this(Method.GET, url, headers, null, clazz, listener, errorListener);
    }

    public WrapperListRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                              Class<T> clazz, Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {

        this(method, url, headers, requestBody, clazz, listener, errorListener, -1, -1);
    }

    public WrapperListRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                              Class<T> clazz, Response.Listener<List<T>> listener, Response.ErrorListener errorListener, int timeout, int maxRetries) {
        super(method, url, errorListener);
        this.clazz = clazz;
        mListener = listener;
        this.headers = headers;
        this.requestBody = requestBody;
        this.url = url;
        Timber.d(">>> Request URL: %s", url);
        // Only timeout is tested, so any non-GET method gets 60000 ms and 1 retry, while GET gets
        // 12000 ms and 2 retries.
        if (timeout == -1) {
            timeout = method == Method.GET ? DEFAULT_TIMEOUT_MS : Post_TIMEOUT_MS;
            maxRetries = method == Method.GET ? DEFAULT_MAX_RETRIES : Post_MAX_RETRIES;
        }
        setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * TypeToken GET with no parameters. Its successful responses are the ones written to the
     * cache.
     */
    public WrapperListRequest(String url, Map<String, String> headers, TypeToken<List<T>> typeToken,
                              Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, headers, null, typeToken, listener, errorListener);
    }

    public WrapperListRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                              TypeToken<List<T>> typeToken, Response.Listener<List<T>> listener,
                              Response.ErrorListener errorListener) {
        this(method, url, headers, requestBody, typeToken, listener, errorListener, -1, -1);
    }

    public WrapperListRequest(int method, String url, Map<String, String> headers, Map<String, String> requestBody,
                              TypeToken<List<T>> typeToken, Response.Listener<List<T>> listener, Response.ErrorListener errorListener,
                              int timeout, int maxRetries) {
        super(method, url, errorListener);
        // clazz stays null in this family, which is what allows caching in parseNetworkResponse.
        mTypeToken = typeToken;
        mListener = listener;
        this.headers = headers;
        this.url = url;
        this.requestBody = requestBody;
        Timber.d(">>> Request URL: %s", url);
        if (timeout == -1) {
            timeout = method == Method.GET ? DEFAULT_TIMEOUT_MS : Post_TIMEOUT_MS;
            maxRetries = method == Method.GET ? DEFAULT_MAX_RETRIES : Post_MAX_RETRIES;
        }
        setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Form-encoded into the body by Volley. Null means no body.
        return requestBody;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A supplied map replaces the default headers entirely.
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
            // The charset comes from Content-Type, with Volley's default as fallback.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Timber.d("<<< Response JSONList [%s]: %s", url, json);
            // The envelope is parsed first, so data remains a raw JsonElement for the list parse
            // below.
            WrapperBean wrapperBean = GsonUtils.parseToBean(json, WrapperBean.class);
            // A null envelope becomes a ParseError with no cause.
            if (wrapperBean == null) {
                r = Response.error(new ParseError());
                return r;
            }
            // Unlike WrapperBeanRequest, only the message is passed on here, not the code.
            if (!wrapperBean.success) {
                r = Response.error(new RequestFalseError(wrapperBean.message));
                return r;
            }
            JsonElement jsonElement = wrapperBean.data;
            // If neither clazz nor mTypeToken is set, t stays null and the request ends as
            // EmptyDataResponse.
            List<T> t = null;
            if (clazz != null)
                t = GsonUtils.parseToList(jsonElement, clazz);
            else if (mTypeToken != null)
                t = GsonUtils.parseToList(jsonElement, mTypeToken.getType());
            if (t == null) {
                r = Response.error(new EmptyDataResponse());
                return r;
            }
            // Caching happens only after a list was produced, so failed or empty responses never
            // reach the cache. The whole envelope text is stored, not just data.
            if(clazz == null && requestBody == null)
                cacheData(json);
            // Logged for every successful parse, whether or not the response was cached.
            Timber.d("CACHE: callback.success()");
            // Cache headers from the response let Volley apply its own HTTP caching alongside the
            // local JSON cache.
            r = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            r = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            r = Response.error(new ParseError(e));
        }
        return r;
    }

    /**
     * Hands the insert to the short thread pool so the database write stays off Volley's parsing
     * thread. The url and requestBody fields are read when the task runs.
     */
    private void cacheData(final String json) {
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                Timber.d("CACHE: add cache");
                // This is reached only when requestBody is null, so the key is the url followed by
                // the text null. Example: a url ending in /list gives a key ending in /listnull.
                String keyWord = url + (requestBody == null ? "null" : requestBody.toString());
                JsonCache jsonCache = new JsonCache(keyWord, json);
                DaoManager.addJsonCache(jsonCache);
            }
        });
    }
}
