// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): one element of a message.
package com.tencent;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
