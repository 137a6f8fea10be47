/*
 * Common shape of a server reply: code, message, success flag and a payload of type T.
 */
package com.nortevan.rainbow.model;

/**
 * action 返回的数据格式
 */
public abstract class BaseResultModel<T> {

    public String code;
    public String message;
    public boolean success;

    public abstract T getData();
}
