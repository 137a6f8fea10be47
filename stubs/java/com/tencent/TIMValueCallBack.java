// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the result callback of calls that answer with a value.
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
