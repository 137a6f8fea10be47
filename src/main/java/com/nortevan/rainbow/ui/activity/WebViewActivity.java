/*
 * A small web screen whose views come from ButterKnife bindings. initData sets the title from the
 * title extra, configures the WebView and loads the file extra when one is present. The back icon
 * and the hardware back key both step back through the page history while it has any. When the
 * history is empty, the icon finishes the screen and the key falls to the default handling.
 * onDestroy stops and destroys the WebView.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Plain web page started by the union list: loads the "file" extra under the "title" extra. Back
 * steps through the page's history before the screen closes.
 */
@NBSInstrumented
public class WebViewActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = mWebView.getSettings();
        // Uses the same settings as WebActivity: scripts and DOM storage are on, and wide pages
        // are fitted to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url and returning true keeps followed links inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        String file = getIntent().getStringExtra("file");
        // An empty or missing file extra leaves the page blank.
        if (!TextUtils.isEmpty(file)) {
            mWebView.loadUrl(file);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackView() {
        // Unlike WebActivity, history is always walked here, and there is no extra that turns it
        // off.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed only when there was a page to go back to. Otherwise the base handling closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is stopped and destroyed before super.onDestroy, so nothing keeps
            // loading after the screen is gone.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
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
