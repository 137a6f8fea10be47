// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): a text element of a message.
package com.tencent;

public class TIMTextElem extends TIMElem {

    private String mText = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
