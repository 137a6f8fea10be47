package com.nortevan.rainbow.net;

import com.android.volley.VolleyError;

/**
 * The server answered, but with "success": false; carries the server's message and, where the
 * request kept it, the server's code.
 */
public class RequestFalseError extends VolleyError {

    private String mCode;

    public RequestFalseError(String message, String code) {
        super(message);
        mCode = code;
    }

    /**
     * Leaves the code null, so getCode returns null for errors built this way.
     */
    public RequestFalseError(String message) {
        super(message);
    }

    public String getCode() {
        return mCode;
    }
}
