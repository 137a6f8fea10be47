// Stand-in for the Umeng social share SDK (not served by any registry here): the share platforms the share panel offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
