/*
 * Opens the share panel and reports finished shares. share builds a ShareAction on the current
 * activity for five platforms and adds each optional part only when it is given. shareCallback,
 * for logged-in users only, reports a share to RedPacketApi. It then shows the returned amount in
 * a RedDialog, or the error message in an alert.
 */
package com.nortevan.rainbow.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.RedPacketApi;
import com.nortevan.rainbow.ui.view.RedDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class ShareUtils {

	public static void share(String text, String title, String targetUrl, String imgurl, String videoUrl, UMShareListener listener) {
		ShareAction shareAction = new ShareAction(MyActivityManager.INSTANCE.getCurrentActivity())
					.setDisplayList(SHARE_MEDIA.SINA
						, SHARE_MEDIA.WEIXIN
						, SHARE_MEDIA.WEIXIN_CIRCLE
						, SHARE_MEDIA.QQ
						, SHARE_MEDIA.QZONE)
					.withText(text);
		// Null or empty fields are skipped instead of being set on the action.
		if (!TextUtils.isEmpty(title)) {
			shareAction.withTitle(title);
		}
		if (!TextUtils.isEmpty(targetUrl)) {
			shareAction.withTargetUrl(targetUrl);
		}
		if (!TextUtils.isEmpty(imgurl)) {
			shareAction.withMedia(new UMImage(AppUtils.getAppContext(), imgurl));
		}
		// Without a listener, no share callback is attached.
		if (listener != null) {
			shareAction.setCallback(listener);
		}
	    if(!TextUtils.isEmpty(videoUrl)){
	        UMVideo video = new UMVideo(videoUrl);
	        shareAction.withMedia(video);
        }
		// Shows the panel listing the five platforms set above.
		shareAction.open();
	}

	public static void shareCallback(String sharePlatfrom, String shareTitle, String shareUrl) {
		// A logged-out user triggers no report and no dialog.
		if (AppUtils.isLogin()) {
			RedPacketApi.shareCallback(sharePlatfrom, shareTitle, shareUrl,
				new ResponseListener<Double>() {
					@Override
					public void onSuccess(Double data) {
						showRedEnvelopeDialog(data);
					}

					@Override
					public void onFailure(String errorCode, String errorMessage) {
						getDiaLog(errorMessage).show();
					}
				});
		}
	}

	private static void showRedEnvelopeDialog(Double data) {
		final RedDialog redDialog = new RedDialog(AppUtils.getForegroundActivity());
		redDialog.show();
		// The Double is turned into text as is. Example: 0.5 shows as "0.5" beside 元.
		redDialog.setPriceText(data + "", "元");
		redDialog.setCloseButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				redDialog.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * Built on the foreground activity and returned unshown; the failure branch calls show().
	 */
	private static Dialog getDiaLog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getForegroundActivity());
		return builder.setMessage(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
	}
}
