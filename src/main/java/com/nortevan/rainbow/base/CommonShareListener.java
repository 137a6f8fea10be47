/*
 * Share callback that shows a toast for success, error or cancel; on success it also reports the
 * platform, shared title and URL through ShareUtils.shareCallback.
 */
package com.nortevan.rainbow.base;

import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CommonShareListener implements UMShareListener {
    private ShareInfo mShareView;
    public CommonShareListener(ShareInfo shareView){
        mShareView=shareView;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享成功");
        if(mShareView!=null){
            // The platform is sent in its string form; with no ShareInfo, only the toast appears.
            ShareUtils.shareCallback(platform + "", mShareView.shareTitle, mShareView.shareUrl);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showToast("分享出错");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享取消");

    }
}
