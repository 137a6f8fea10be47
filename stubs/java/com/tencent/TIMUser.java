// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the account that logs in.
package com.tencent;

public class TIMUser {

    private String mAccountType = "";
    private String mAppIdAt3rd = "";
    private String mIdentifier = "";

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        mAppIdAt3rd = appIdAt3rd;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    String identifier() {
        return mIdentifier;
    }
}
