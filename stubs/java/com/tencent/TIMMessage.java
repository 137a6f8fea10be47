// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): a message: its elements and its time in seconds (creation, then sending).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> mElems = new ArrayList<>();
    private long mTimestamp = System.currentTimeMillis() / 1000;

    /**
     * Returns 0 when the element is added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        mElems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < mElems.size() ? mElems.get(i) : null;
    }

    public long timestamp() {
        return mTimestamp;
    }

    void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
