// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the result callback of login, logout and group calls.
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
