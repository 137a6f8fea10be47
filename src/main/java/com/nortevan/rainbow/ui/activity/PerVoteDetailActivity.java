/*
 * Shows the detail page of one performance entry, opened through start with an id that requestData
 * later reads back from the intent. After the layout is set up, initData fetches the entry, and
 * the success callback stores it in mPerVoteDetailBean and fills in the title, the preview image
 * and the introduction. Introductions that begin with "<" go to the WebView; all others go to the
 * TextView. The click handler uses the stored bean for sharing and playback and does nothing for
 * either until the fetch has succeeded. The lifecycle overrides report each stage to the tracing
 * agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.ThreadManager;
import com.nortevan.rainbow.model.PerVoteDetailBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.ui.fragment.PerVideoControllerFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

@NBSInstrumented
public class PerVoteDetailActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.tv_desc2)
    WebView mTvDesc2;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.column_detail_share)
    ImageView columnDetailShare;
    @Bind(R.id.iv_preview)
    ImageView ivPreview;
    @Bind(R.id.play)
    ImageView play;
    /**
     * Null until the first successful fetch; onViewClicked checks it before sharing or playing.
     */
    private PerVoteDetailBean mPerVoteDetailBean;
    private LinearLayout.LayoutParams layoutParams;
    private static final String ID = "mId";
    private static final String TAG = "tag";
    private static final String MP4PATH = "mp4path";
    /**
     * Holds the title as displayed, shortened to at most 16 characters plus an ellipsis.
     */
    private String title;
    /**
     * Set only as a side effect of filesIsExists and read straight after a true result, so it
     * always points at the file that check just found.
     */
    private File mp4File;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pervote_detail;
    }
    
    @Override
    protected void initData() {
        requestData();
    }
    
    private void requestData() {
        // Reads the id that start stored under the same key, falling back to 0 if the extra is
        // missing.
        long mId = getIntent().getLongExtra(ID, 0);
        ArtPerformanceApi.getVideoInfo(mId, new ResponseListener<PerVoteDetailBean>() {
            @Override
            public void onSuccess(PerVoteDetailBean data) {
                mPerVoteDetailBean = data;
                String introduce = "";
                // An empty intro is replaced with a placeholder text, so the string is never empty
                // and charAt(0) below always has a character to read.
                if (TextUtils.isEmpty(data.intro)) {
                    introduce = "暂无简介";
                } else {
                    introduce = data.intro;
                }
                // Only the first character decides the renderer: "<p>Hi" goes to the WebView and
                // "Hello" to the TextView. The view that is not chosen is hidden.
                if (String.valueOf(introduce.charAt(0)).equals("<")) {
                    text.setVisibility(View.GONE);
                    setTexts(introduce);
                } else {
                    mTvDesc2.setVisibility(View.GONE);
                    setTextInfo(introduce);
                }
                
                if (!TextUtils.isEmpty(data.title)) {
                    // For a 20-character title, substring(0, 16) keeps the first 16 characters and
                    // an ellipsis is appended. A title of exactly 16 characters is shown as is.
                    if (data.title.length() > 16) {
                        String sub = data.title.substring(0, 16);
                        title = sub + "…";
                    } else {
                        title = data.title;
                    }
                    tvTitle.setText(title);
                }
                ImageUtils.loadImage(PerVoteDetailActivity.this, data.imageUrl, ivPreview);
            }
            
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Shows the error code, not the error message.
                ToastUtils.showSafeToast(errorCode);
            }
        });
    }
    
    /**
     * 验证Mp4是否存在
     */
    private boolean filesIsExists(String title, int beatId) {
        boolean exists = false;
        try {
            // The cached file name joins the title and the id, so title "Swan" with id 42 resolves
            // to <external cache>/download/Swan42.mp4. If getExternalCacheDir returns null, the
            // resulting exception is caught and the method reports false.
            String path = getExternalCacheDir().getAbsolutePath() + "/download/" + title + beatId + ".mp4";
            File file = new File(path);
            if (file.exists()) {
                exists = true;
                mp4File = file;
            }
        } catch (Exception e) {
            e.printStackTrace();
            exists = false;
        }
        return exists;
    }
    
    public static void start(long id) {
        // Uses the activity that MyActivityManager reports as current to build the intent, then
        // launches it through AppUtils.
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), PerVoteDetailActivity.class);
        intent.putExtra(ID, id);
        AppUtils.startActivity(intent);
    }
    
    private void setTexts(String introduce) {
        WebSettings webSettings = mTvDesc2.getSettings();
        // JavaScript is enabled for the fragment. Alerts are consumed by the chrome client below,
        // so no dialog appears.
        webSettings.setJavaScriptEnabled(true);
        mTvDesc2.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setDefaultFontSize(12);
        mTvDesc2.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return true;
            }
        });
        mTvDesc2.setWebViewClient(new WebViewClient() {
            
            // Returning true keeps the WebView from navigating when a link in the introduction is
            // tapped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips the log line for javascript: URLs and prints it for every other finished
                // page.
                if (!url.startsWith("javascript")) {
                    System.out.println("-------------------->onPageFinished<--------------------");
                }
            }
            
        });
        mTvDesc2.setNetworkAvailable(true);
        //设置html的样式
        String str = "<!DOCTYPE html><html lang=\"zh-cmn-Hans\"><head>" +
                "    <meta charset='utf-8'>" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"/>" +
                "    <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" +
                "    <title>标题</title>" +
                "    <style>" +
                "        body{ padding:10px; margin:0px; padding-bottom:2em; }" +
                "        body{ font-size: 1em; font-family:\"微软雅黑\",Microsoft YaHei;color:#ffffff;}" +
                "    </style></head>\n<body>" + introduce + "</body></html>";
        // Every newline in the assembled page, including the intro's own newlines, becomes a <br
        // /> before loading. The empty base URL and history URL leave the page with no origin to
        // navigate back to.
        mTvDesc2.loadDataWithBaseURL("", str.replaceAll("\n", "<br />"), "text/html", "UTF-8", "");
    }

    private void setTextInfo(final String introduce) {
        // Makes the TextView visible again here, even though requestData already hid the WebView.
        text.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(introduce)) {
            // Parsing runs on a pooled thread because the ImageGetter below downloads each image
            // synchronously while fromHtml walks the markup.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    final CharSequence charSequence = Html.fromHtml(introduce.replaceAll("\n", "<br />"), new Html.ImageGetter() {
                
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable;
                            try {
                                // Each <img> source is fetched and decoded at its intrinsic size.
                                // Any failure yields a null drawable for that image, and parsing
                                // continues.
                                InputStream is = (InputStream) new URL(source).getContent();
                                drawable = Drawable.createFromStream(is, "src");
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                is.close();
                            } catch (Exception e) {
                                drawable = null;
                            }
                            return drawable;
                        }
                    }, null);
                    // The parsed text is handed back through the view's message queue so that
                    // setText runs on the UI thread.
                    text.post(new Runnable() {
                        @Override
                        public void run() {
                            text.setText(charSequence);
                        }
                    });
                }
            });
        }
    }
    
    @OnClick({R.id.column_detail_share,R.id.play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.column_detail_share:
                // A share tap before the fetch finishes is ignored. A loaded entry without share
                // data shows a "nothing to share" toast instead.
                if (mPerVoteDetailBean != null) {
                    if (mPerVoteDetailBean.shareView != null) {
                        ShareUtils.share(mPerVoteDetailBean.shareView.shareContent,
                                mPerVoteDetailBean.shareView.shareTitle, mPerVoteDetailBean.shareView.shareUrl,
                                mPerVoteDetailBean.shareView.sharePic, null, new UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        ToastUtils.showToast(platform + " 分享成功");
                                        ShareUtils.shareCallback(platform + "", mPerVoteDetailBean.shareView.shareTitle,
                                                mPerVoteDetailBean.shareView.shareUrl);
                                    }
                                    
                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        ToastUtils.showToast(platform + " 分享失败");
                                    }
                                    
                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        ToastUtils.showToast(platform + " 分享取消");
                                    }
                                });
                    } else {
                        ToastUtils.showSafeToast("暂无分享");
                    }
                }
                break;
            case R.id.play:
                // 数据尚未加载完成时忽略点击
                if (mPerVoteDetailBean == null) {
                    break;
                }
                // Prefers a local download. The id is cast to int here, so the file name uses the
                // truncated value.
                if (filesIsExists(mPerVoteDetailBean.title, (int) mPerVoteDetailBean.id)) {
                    PerVideoControllerFragment.play(mp4File.getPath(), 0);
                } else if (TextUtils.isEmpty(mPerVoteDetailBean.videoUrl) || !mPerVoteDetailBean.videoUrl.contains(".")) {
                    ToastUtils.showSafeToast("视频陆续上传中，请耐心等待。");
                } else {
                    PerVideoControllerFragment.play(mPerVoteDetailBean.videoUrl, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override notifies the tracing agent first and then calls the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The start and stop notifications pass the class's simple name so the monitor can tell
        // which screen is active.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
