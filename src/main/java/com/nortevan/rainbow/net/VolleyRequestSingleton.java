package com.nortevan.rainbow.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the process, built on the application context.
 * <p>
 * Every Api class writes its own host before "/restapi". When the system property
 * {@link #PROPERTY_API_BASE} is set (for example "http://127.0.0.1:8080"), the queue's HurlStack
 * sends every such URL to that base instead; with no property the URLs go out as written.
 */
public class VolleyRequestSingleton {

    /**
     * System property naming the server that replaces the part of each URL before "/restapi".
     */
    public static final String PROPERTY_API_BASE = "rainbow.api.base";

    private static final String API_PATH = "/restapi";

    private static VolleyRequestSingleton mInstance;

    private final RequestQueue mRequestQueue;

    private VolleyRequestSingleton(Context context) {
        // The application context keeps the queue from holding an activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return rewrite(originalUrl);
            }
        }));
    }

    public static synchronized VolleyRequestSingleton getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (mInstance == null) {
            mInstance = new VolleyRequestSingleton(context);
        }
        return mInstance;
    }

    public void addToRequestQueue(Request<?> req) {
        mRequestQueue.add(req);
    }

    /**
     * Read at every request, so the setting may be given after the queue exists. A URL without
     * "/restapi" is left alone.
     */
    private static String rewrite(String url) {
        String base = System.getProperty(PROPERTY_API_BASE);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        int index = url.indexOf(API_PATH);
        if (index < 0) {
            return url;
        }
        return encode(base + url.substring(index));
    }

    /**
     * The Api classes put GET parameters (search keywords) into the URL raw. A device's
     * HttpURLConnection percent-encodes them; the JVM's sends the raw bytes, which the server
     * refuses, so non-ASCII characters, spaces and a lone '%' are encoded here.
     */
    private static String encode(String url) {
        byte[] bytes = url.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masked to 0..255 so the bytes of multi-byte characters compare as large values, not
            // negative ones.
            int c = bytes[i] & 0xff;
            boolean escaped = c == '%' && i + 2 < bytes.length
                    && Character.digit(bytes[i + 1], 16) >= 0 && Character.digit(bytes[i + 2], 16) >= 0;
            // For example, "a b" becomes "a%20b", "é" becomes "%C3%A9" and "100%" becomes
            // "100%25", while "%2F" is kept. DEL (0x7f) is encoded too.
            if (c > 0x7e || c == ' ' || (c == '%' && !escaped)) {
                out.append(String.format("%%%02X", c));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }
}
