package com.nortevan.rainbow.net;

import com.nortevan.rainbow.utils.ToastUtils;

/**
 * default response listener(show fail msg by toast)
 */

public abstract class CommonResponseListener<T> implements ResponseListener<T> {

    /**
     * The default failure handling only shows the message in a toast; subclasses still have to
     * implement onSuccess.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }
}
