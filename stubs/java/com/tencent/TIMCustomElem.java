// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): a custom element of a message: a description and a data payload (empty, as nothing here sets one).
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private String mDesc = "";
    private byte[] mData = new byte[0];

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public byte[] getData() {
        return mData;
    }
}
