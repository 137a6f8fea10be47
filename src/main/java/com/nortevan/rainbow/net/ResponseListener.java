/*
 * Callback contract: a parsed bean, or a failure code and message.
 */
package com.nortevan.rainbow.net;

/**
 * 网络回调
 */
public interface ResponseListener<E> {

    void onSuccess(E bean);

    void onFailure(String code, String errorMsg);
}
