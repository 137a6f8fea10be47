/*
 * Hosts a WebView for in-app pages given as (title, address) pairs, such as the constants below.
 * The start overloads pass a pair through createIntent as extras. initView configures the WebView
 * and the share button first, then initData reads the extras, loads the page and decides whether
 * the share icon shows. Back, from the title-bar icon or the hardware key, goes through
 * goBackInPage, which walks the page history only when the go_back extra was true. onDestroy stops
 * and destroys the WebView before the activity is torn down.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The app's web page screen: shows the page given in the "file" extra under the "title" extra.
 * A page started with share info gets a share icon; a page started with goBack true steps back
 * through its own history on back before the screen closes.
 */
@NBSInstrumented
public class WebActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Host of the app's own fixed pages.
     */
    private static final String H5_HOST = "https://h5.music-school.example/";

    /**
     * Each pair holds the bar title first and the address to load second. The title may be any
     * CharSequence, and createIntent turns it into a String.
     */
    public static final Pair<CharSequence, String> PROTOCOL = Pair.create((CharSequence) "服务协议", H5_HOST + "protocol.html");
    public static final Pair<CharSequence, String> ABOUT = Pair.create((CharSequence) "关于我们", H5_HOST + "about.html");
    public static final Pair<CharSequence, String> PRIVATE = Pair.create((CharSequence) "隐私协议", H5_HOST + "private.html");
    public static final Pair<CharSequence, String> PRIVACY_POLICY = Pair.create((CharSequence) "隐私政策", H5_HOST + "privacy_policy.html");
    public static final Pair<CharSequence, String> REDPACKAGE = Pair.create((CharSequence) "我的红包", H5_HOST + "red_package.html");
    public static final Pair<CharSequence, String> COMMON_QUESTION = Pair.create((CharSequence) "常见问题", H5_HOST + "common_question.html");

    /**
     * Extra keys that the start methods write and initData reads back.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FILE = "file";
    private static final String EXTRA_SHARE = "share_info";
    private static final String EXTRA_GO_BACK = "go_back";

    private TextView mTvTitle;
    private ImageView mIvShare;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    /**
     * Taken from the share_info extra. Null hides the share icon and makes share do nothing.
     */
    private ShareInfo mShareInfo;
    private boolean mGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.web_view);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on so the pages' scripts can run. Wide viewport
        // together with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url and returning true keeps every followed link inside this WebView
                // rather than an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar shows while the page loads and hides once it reaches 100. For example,
                // 40 leaves it visible and 100 hides it.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title is only used when the caller gave none.
                if (TextUtils.isEmpty(mTvTitle.getText()) && !TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                share();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing title extra leaves the bar empty, and that empty bar lets onReceivedTitle fill
        // it from the page.
        mTvTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        mShareInfo = (ShareInfo) intent.getSerializableExtra(EXTRA_SHARE);
        mGoBack = intent.getBooleanExtra(EXTRA_GO_BACK, false);
        mIvShare.setVisibility(mShareInfo == null ? View.GONE : View.VISIBLE);
        String file = intent.getStringExtra(EXTRA_FILE);
        // Without an address nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(file)) {
            mWebView.loadUrl(file);
        }
    }

    private void share() {
        if (mShareInfo != null) {
            // The arguments are passed in the order content, title, url, pic, which is not the
            // field order of the ShareInfo constructor.
            ShareUtils.share(mShareInfo.shareContent, mShareInfo.shareTitle, mShareInfo.shareUrl,
                    mShareInfo.sharePic, null, new CommonShareListener(mShareInfo));
        }
    }

    /**
     * True when the page went one step back instead of the screen closing.
     */
    private boolean goBackInPage() {
        // Returns false without goBack or when no history is left, so the caller closes the screen
        // as usual.
        if (mGoBack && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onBackIconPressed(View view) {
        // The title-bar icon closes the screen only when the page did not step back.
        if (!goBackInPage()) {
            super.onBackIconPressed(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed when the page stepped back. Otherwise the base handling runs and the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && goBackInPage()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is stopped and destroyed before super.onDestroy, so it stops loading
            // once the screen is gone.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    public static void start(Pair<CharSequence, String> page) {
        // Opens the page without a share icon, and back closes the screen at once.
        AppUtils.startActivity(createIntent(page));
    }

    /**
     * goBack true lets back walk through the page's own history first (the union's multi-page
     * forms); the screen closes when there is none left.
     */
    public static void start(Pair<CharSequence, String> page, boolean goBack) {
        Intent intent = createIntent(page);
        // With goBack true, both back paths go through goBackInPage's history walk.
        intent.putExtra(EXTRA_GO_BACK, goBack);
        AppUtils.startActivity(intent);
    }

    /**
     * A null shareInfo opens the page without the share icon.
     */
    public static void start(Pair<CharSequence, String> page, ShareInfo shareInfo) {
        Intent intent = createIntent(page);
        // initData reads this extra back as a Serializable ShareInfo.
        intent.putExtra(EXTRA_SHARE, shareInfo);
        AppUtils.startActivity(intent);
    }

    private static Intent createIntent(Pair<CharSequence, String> page) {
        Intent intent = new Intent(AppUtils.getAppContext(), WebActivity.class);
        // The title is stored as a String because initData reads it with getStringExtra. A null
        // title stays null.
        intent.putExtra(EXTRA_TITLE, page.first == null ? null : page.first.toString());
        intent.putExtra(EXTRA_FILE, page.second);
        return intent;
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    // NBS add
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    // NBS add
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    // NBS add
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
