/*
 * Shows one member class package. It reads a package id from the launching intent, requests the
 * package through MasterPackageApi with itself as listener, and on success fills the cover image,
 * price line, introduction and video list. An introduction starting with "<" goes to a WebView;
 * other text goes to a TextView, and the images in its HTML are fetched off the main thread. A
 * swipe refresh or a PayEvent from the event bus reruns initData, and when the loaded package is
 * already bought the screen closes and the purchased view opens. The share and enroll clicks act
 * only once mMasterClassBean has loaded.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.manager.ThreadManager;
import com.nortevan.rainbow.model.MasterClassBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.ui.holder.MasterClassItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 简介：会员课堂
 */
@NBSInstrumented
public class MasterClassActivity extends BaseActivity implements ResponseListener<MasterClassBean>, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    private MBaseAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    private EmptyArtView mEmptyView;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.introduction)
    TextView text;
    @Bind(R.id.introduction_html)
    WebView mTvDesc2;
    @Bind(R.id.train_class_price)
    TextView mPrice;
    @Bind(R.id.image_empty)
    ImageView mImageEmpty;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    AutoFrameLayout container;
    @Bind(R.id.rvMyTeacherClass)
    RecyclerView rvMyTeacherClass;
    private List<MasterClassBean.VideoList> chapters;

    /**
     * Launches through the application context, so callers need no Activity. The id travels as the
     * "package_id" extra that initData reads back.
     */
    public static void start(int packageId) {
        Intent intent = new Intent(AppUtils.getAppContext(), MasterClassActivity.class);
        intent.putExtra("package_id", packageId);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_class;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Any PayEvent reloads the package, so a fresh packageIsBuy flag can send the user on to the
     * purchased view.
     */
    @Subscribe
    public void onRefreshEvent(PayEvent event) {
        initData();
    }
    private int sourcetype;
    /**
     * Runs for the first load, for swipe refresh and for PayEvent alike. Each run requests the
     * package again and builds a new layout manager, EmptyArtView and SwipeRefreshHelper over the
     * same views. A missing extra gives id 0, which is still sent to the API.
     */
    @Override
    protected void initData() {
        mTvTitle.setText("会员");
        Intent intent = getIntent();
        image.setFocusable(true);
        image.setFocusableInTouchMode(true);
        mPackageId = intent.getIntExtra("package_id", 0);
        MasterPackageApi.getMasterPackage(mPackageId, this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rvMyTeacherClass.setLayoutManager(manager);

        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(rvMyTeacherClass);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);

    }

    private int mPackageId;

    /**
     * Null until the first non-null response; onViewClicked checks it before sharing or paying.
     */
    private MasterClassBean mMasterClassBean;
    private int mId;
    /**
     * Ignores null input; otherwise caches the package and its id and redraws each part of the
     * screen from it.
     */
    public void setData(MasterClassBean data) {
        if (data == null) {
            return;
        }
        mMasterClassBean = data;
        mId = mMasterClassBean.id;
        ImageUtils.loadImage(this, mMasterClassBean.image, image);
        // %d needs an integral price; a price of 199 shows "我要报名：199元".
        mPrice.setText(String.format("我要报名：%d元", mMasterClassBean.price));
        // An already-bought package finishes this screen and opens MasterClassBuyActivity with the
        // package id. The rest of the method still runs against the finishing screen.
        if (mMasterClassBean.packageIsBuy) {
            finish();
            MasterClassBuyActivity.start(mId);
        }
        // The "暂无简介" fallback for null or empty text guarantees at least one character, so
        // charAt(0) below always has something to read.
        String introduce = TextUtils.isEmpty(mMasterClassBean.introduce) ? "暂无简介" : mMasterClassBean.introduce;
        // A leading "<" is taken as HTML for the WebView. For example, "<p>Hi</p>" goes to
        // setTexts, while "Hi <b>x</b>" goes to the TextView path in setTextInfo.
        if (String.valueOf(introduce.charAt(0)).equals("<")) {
            text.setVisibility(View.GONE);
            setTexts(introduce);
        } else {
            mTvDesc2.setVisibility(View.GONE);
            setTextInfo(introduce);
        }

        // With no videos the list is hidden and the empty image is shown. Otherwise the adapter is
        // created fresh on each load, with each row drawn by MasterClassItemHolder.
        if (mMasterClassBean.videolist != null && mMasterClassBean.videolist.size() > 0) {
            mAdapter = new MBaseAdapter<MasterClassBean.VideoList>() {
                @Override
                protected ItemHolder<MasterClassBean.VideoList> createItem(int viewType) {
                    return new MasterClassItemHolder(MasterClassActivity.this);
                }
            };
            mAdapter.setDatas(mMasterClassBean.videolist);
            rvMyTeacherClass.setAdapter(mAdapter);
            rvMyTeacherClass.setVisibility(View.VISIBLE);
            mImageEmpty.setVisibility(View.GONE);
        } else {
            rvMyTeacherClass.setVisibility(View.GONE);
            mImageEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(MasterClassBean data) {
        mSwipeRefreshHelper.refreshComplete();
        if (data != null) {
            setData(data);
        } else {
            if (!mEmptyView.refreshStatus("no data")) {
                mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mSwipeRefreshHelper.refreshComplete();
        super.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onfresh() {
        initData();
    }

    /**
     * Both buttons share this handler. Share does nothing while the package is unloaded, whereas
     * enroll asks the user to retry.
     */
    @OnClick({R.id.column_detail_share, R.id.master_class_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.column_detail_share:
                if (mMasterClassBean != null) {
                    if (mMasterClassBean.shareView != null) {
                        // Share content, title, link and picture all come from the package's
                        // shareView. A successful share also reports the platform name, title and
                        // link through shareCallback.
                        ShareUtils.share(mMasterClassBean.shareView.shareContent, mMasterClassBean.shareView.shareTitle, mMasterClassBean.shareView.shareUrl, mMasterClassBean.shareView.sharePic, null, new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(share_media + " 分享成功");
                                ShareUtils.shareCallback(share_media + "", mMasterClassBean.shareView.shareTitle, mMasterClassBean.shareView.shareUrl);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showToast(share_media + " 分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(share_media + " 分享取消");
                            }
                        });
                    } else {
                        ToastUtils.showSafeToast("暂无分享");
                    }

                }
                break;
            case R.id.master_class_rl:
                if (mMasterClassBean != null) {
                    // Login is checked first, so a logged-out user goes to login and no payment
                    // dialog opens.
                    if (!AppUtils.isLogin()) {
                        Log.e("---------", "isLogin");
                        LoginActivity.start();
                        return;
                    }
                    if (!mMasterClassBean.packageIsBuy) {
                        // Passes the package id and the constant 12 to PayUtils, which is given
                        // the activity's fragment manager to show its dialog.
                        PayUtils.showPay(mMasterClassBean.id, 12, getFragmentManager());
                    }else {
                        ToastUtils.showSafeToast("已购买");
                    }
                } else {
                    ToastUtils.showSafeToast("稍后重试");
                }
                break;
        }
    }

    /**
     * Wraps the introduction in a full HTML page whose style sets padding, font and white text on
     * a transparent background. It then loads the page in the WebView with JavaScript on, alerts
     * swallowed and link taps ignored.
     */
    private void setTexts(String introduce) {
        // 获得WebView的设置
        WebSettings webSettings = mTvDesc2.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);

        // 设置背景色透明
        mTvDesc2.setBackgroundColor(Color.TRANSPARENT);

        // 设置字体大小
        webSettings.setDefaultFontSize(12);


        mTvDesc2.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Returning true marks the alert as handled, so no dialog appears.
                return true;
            }
        });

        // 拦截网页中的链接跳转，不加载新页面
        mTvDesc2.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!url.startsWith("javascript")) {
                    //加载完成了
                    System.out.println("-------------------->onPageFinished<--------------------");
                }
            }
        });
        mTvDesc2.setNetworkAvailable(true);
        //自定义 css
        String css = "<!DOCTYPE html><html lang=\"zh-cmn-Hans\"><head>    <meta charset='utf-8'>    "
                + "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"/>    <meta name=\"viewport\" "
                + "content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">    "
                + "<title>标题</title>    <style>        body{ padding:10px; margin:0px; padding-bottom:2em; }        "
                + "body{ font-size: 1em; font-family:\"微软雅黑\",Microsoft YaHei;color:#ffffff;}    "
                + "</style></head>\n<body>";
        String html = css + introduce + "</body></html>";

        // Newlines are turned into <br /> across the whole page, including the one after the head,
        // so line breaks in the source text show as breaks. Empty base and history URLs are
        // passed, so relative paths in the introduction have no page address to resolve against.
        mTvDesc2.loadDataWithBaseURL("", html.replaceAll("\n", "<br />"), "text/html", "UTF-8", "");
    }

    /**
     * Shows the TextView and, for non-empty text, renders it as HTML with <br /> in place of
     * newlines. Empty text leaves whatever the view already shows.
     */
    private void setTextInfo(final String introduce) {
        text.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(introduce)) {
            // Html.fromHtml calls the ImageGetter synchronously, so the text is built on a
            // background thread, where each image URL is fetched, and set on the main thread.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    final CharSequence charSequence = Html.fromHtml(introduce.replaceAll("\n", "<br />"), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String s) {
                            // Fetches the image by URL and sizes it to its intrinsic width and
                            // height. Any failure, including a malformed URL or a stream that does
                            // not decode, makes it return null.
                            Drawable drawable;
                            try {
                                URL url = new URL(s);
                                InputStream is = (InputStream) url.getContent();
                                drawable = Drawable.createFromStream(is, "src");
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight());
                                is.close();
                            } catch (Exception e) {
                                // 图片加载失败时不显示
                                drawable = null;
                            }
                            return drawable;
                        }
                    }, null);
                    // post hands the finished text to the view's main-thread queue, because views
                    // may only be changed on the main thread.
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
        // These lifecycle overrides report each event, with the class's simple name, to the NBS
        // trace engine or state monitor before calling super.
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
