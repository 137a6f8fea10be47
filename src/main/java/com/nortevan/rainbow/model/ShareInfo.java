/*
 * Serializable share data made of a picture, title, url and content. Its only constructor takes
 * all four strings, so Java supplies no no-argument constructor, and every caller must pass each
 * value, even if null.
 */
package com.nortevan.rainbow.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String sharePic; //(分享图片)
    public String shareTitle;//(标题)
    public String shareUrl;//(分享地址)
    public String shareContent;//(描述)

    public ShareInfo(String sharePic, String shareTitle, String shareUrl, String shareContent) {
        this.sharePic = sharePic;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareContent = shareContent;
    }
}
