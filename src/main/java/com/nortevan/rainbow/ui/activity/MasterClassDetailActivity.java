/*
 * Shows the detail of one master-class video. initData hides the price, calls requestData and sets
 * up pull-to-refresh; onfresh repeats the same request. requestData reads packageId and videoId
 * from the launching Intent and fetches the video. A successful response is kept in
 * mMasterVideoDetailBean, which the play click reads later. The same response fills the titles,
 * images and teacher texts. The introduction is rendered either as HTML in the WebView or as
 * Html-parsed text in the TextView, whose images are downloaded on a background pool. The
 * lifecycle overrides report each event to the NBS tracing agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.ThreadManager;
import com.nortevan.rainbow.model.MasterVideoDetailBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.RecyclerViewWrapper;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;
import java.net.URL;

@NBSInstrumented
public class MasterClassDetailActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener,
        TraceFieldInterface {

    @Bind(R.id.tv_desc2)
    WebView mTvDesc2;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_preview)
    ImageView ivPreview;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.teacher_image)
    CircleImageView image;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.video_title)
    TextView videoTitle;
    @Bind(R.id.rv_wrapper)
    RecyclerViewWrapper rvWrapper;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.teacher_name)
    TextView teacherName;
    @Bind(R.id.teacher_title)
    TextView teacherTitle;
    private static final String ID = "mId";
    private static final String TAG = "tag";
    private int mPackageId;
    private int mVideoId;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private LinearLayout.LayoutParams layoutParams;
    private MasterVideoDetailBean mMasterVideoDetailBean;
    /**
     * Holds the header title, which is truncated to 16 characters plus an ellipsis.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_class_detail;
    }

    @Override
    protected void initData() {
        price.setVisibility(View.GONE);
        // The request is sent before mSwipeRefreshHelper is assigned on the next line, and both
        // callbacks of the request call refreshComplete on that helper.
        requestData();
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
    }

    private void requestData() {
        Intent intent = getIntent();
        // The ids are read again from the same Intent on every refresh, and each is 0 when its
        // extra is missing.
        mPackageId = intent.getIntExtra("packageId",0);
        mVideoId = intent.getIntExtra("videoId",0);
        MasterPackageApi.getMasterVideo(mPackageId, mVideoId, new ResponseListener<MasterVideoDetailBean>() {
            @Override
            public void onSuccess(MasterVideoDetailBean data) {
                mSwipeRefreshHelper.refreshComplete();
                mMasterVideoDetailBean=data;
                // An empty or null videoName leaves tvTitle unchanged.
                if (!TextUtils.isEmpty(data.videoName))
                {
                    // For example, a 20-character name keeps its first 16 characters plus "…",
                    // giving 17 characters, while a name of exactly 16 characters is shown
                    // unchanged.
                    if (data.videoName.length()>16) {
                        String sub = data.videoName.substring(0, 16);
                        title = sub + "…";
                    }else {
                        title = data.videoName;
                    }
                    tvTitle.setText(title);
                }
                ImageUtils.loadImage(MasterClassDetailActivity.this,data.image,ivPreview);
                ImageUtils.loadImage(MasterClassDetailActivity.this,data.teacherAvatar,image);

                // Unlike tvTitle, videoTitle gets the full, untruncated name.
                videoTitle.setText(mMasterVideoDetailBean.videoName);
                teacherName.setText(mMasterVideoDetailBean.teacherName);
                teacherTitle.setText(mMasterVideoDetailBean.teacherTitle);
                // The fallback text makes introduce non-empty, so the charAt(0) below cannot fail
                // on an empty string.
                String introduce = TextUtils.isEmpty(data.introduce) ? "暂无简介" : data.introduce;
                // A leading '<' selects the HTML path: "<p>Intro</p>" goes to the WebView and the
                // TextView is hidden, while "Intro" goes to the TextView and the WebView is
                // hidden.
                if (String.valueOf(introduce.charAt(0)).equals("<")) {
                    text.setVisibility(View.GONE);
                    setTexts(introduce);
                }else {
                    mTvDesc2.setVisibility(View.GONE);
                    setTextInfo(introduce);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showSafeToast(errorMessage);
            }
        });
    }

    /**
     * The extra keys here must match the ones requestData reads. The Intent is built from
     * whichever activity is current, so this can be called without a Context.
     */
    public static void start(int packageId, int videoId) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), MasterClassDetailActivity.class);
        intent.putExtra("packageId",packageId);
        intent.putExtra("videoId", videoId);
        AppUtils.startActivity(intent);
    }

    @OnClick(R.id.play)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play:
                // Playback needs a loaded response and a non-empty videoUrl containing a dot.
                // Otherwise, including a tap before the first response arrives, only a toast is
                // shown.
                if (mMasterVideoDetailBean != null && !TextUtils.isEmpty(mMasterVideoDetailBean.videoUrl) && mMasterVideoDetailBean.videoUrl.contains(".")) {
                    AuditionVideoControllerFragment.play(mMasterVideoDetailBean.videoUrl, mMasterVideoDetailBean.packageId, mMasterVideoDetailBean.videoId);
                } else {
                    ToastUtils.showSafeToast("暂无视频");
                }
                break;
        }
    }

    @Override
    public void onfresh() {
        requestData();
    }


    /*************************************用WebView展示HTML文本***************************************/
    private void setTexts(String introduce) {
        // Sets up the WebView and loads the introduction, wrapped in a full HTML document.
        WebSettings webSettings = mTvDesc2.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mTvDesc2.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setDefaultFontSize(12);
        mTvDesc2.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true marks the alert as handled, so no alert dialog appears for
                // scripts in the introduction.
                return true;
            }
        });
        mTvDesc2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating, so tapping a link in the
                // introduction leaves the page in place.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Loads of javascript: URLs are excluded from this log line.
                if (!url.startsWith("javascript")) {
                    System.out.println("-------------------->onPageFinished<--------------------");
                }
            }
        });
        mTvDesc2.setNetworkAvailable(true);
        // The wrapper sets white text, padding and a fixed, unscalable viewport. Together with the
        // transparent background set above, the introduction is drawn over the layout's own
        // background.
        String head = "<!DOCTYPE html><html lang=\"zh-cmn-Hans\"><head>" +
                "    <meta charset='utf-8'>" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"/>" +
                "    <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" +
                "    <title>标题</title>" +
                "    <style>" +
                "        body{ padding:10px; margin:0px; padding-bottom:2em; }" +
                "        body{ font-size: 1em; font-family:\"微软雅黑\",Microsoft YaHei;color:#ffffff;}" +
                "    </style></head>\n<body>" + introduce + "</body></html>";
        // replaceAll runs on the whole document, so every newline, including the one before
        // <body>, becomes <br />.
        mTvDesc2.loadDataWithBaseURL("", head.replaceAll("\n","<br />"), "text/html", "UTF-8", "");
    }


    /*******************设置TextView的文本，并加载Html中的图片***********************/
    private void setTextInfo(final String introduce) {
        // Shows the TextView explicitly, because an earlier response that took the HTML branch may
        // have hidden it.
        text.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(introduce)) {
            // ImageGetter is called synchronously by Html.fromHtml, so the text is built on a
            // background thread, where each image url is downloaded, and set on the main thread.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Html.fromHtml calls getDrawable once for each img tag and waits for its
                    // result, so the downloads run inside this pool task.
                    final CharSequence charSequence = Html.fromHtml(introduce.replaceAll("\n", "<br />"), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            try {
                                // The image URL is fetched synchronously. The drawable's bounds
                                // are set to its intrinsic size so it draws at its natural
                                // dimensions. Any exception, including a stream that yields no
                                // drawable, makes that image null.
                                InputStream is = (InputStream) new URL(source).getContent();
                                drawable = Drawable.createFromStream(is, "src");
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                is.close();
                            } catch (Exception e) {
                                return null;
                            }
                            return drawable;
                        }
                    }, null);
                    // The finished text is posted to the TextView so that setText runs on the main
                    // thread rather than the pool thread.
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

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the tracing agent under the class's simple
        // name before the normal super call.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
