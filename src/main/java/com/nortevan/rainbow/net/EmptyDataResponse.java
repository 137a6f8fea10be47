package com.nortevan.rainbow.net;

import com.android.volley.VolleyError;

/**
 * 没有更多数据
 */

public class EmptyDataResponse extends VolleyError {
}
