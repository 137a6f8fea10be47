/*
 * Envelope of a server reply: a success flag, a code, a message and an untyped data tree that
 * callers parse later into the type they expect.
 */
package com.nortevan.rainbow.model;

import com.google.gson.JsonElement;
import com.nortevan.rainbow.base.BaseBean;

public class WrapperBean implements BaseBean {
    public String message;
    public boolean success;
    public String code;//则0代表成功 其他都代表发生错误
    public JsonElement data;

    @Override
    public String toString() {
        // Prints the whole data tree, so the output can be as long as the reply.
        return "WrapperBean{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
