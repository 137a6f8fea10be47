/*
 * Loads one teaching case through TeachCaseApi by the int id passed as the dataId extra, then
 * fills the title bar, video title, name, category, preview image and introduction. requestData
 * runs once from initData and again on every pull-down through onfresh, and both callbacks end the
 * refresh spinner. mTeachCaseDetailBean holds the latest successful result, and play and share
 * return without acting until it is set. The introduction is shown in the WebView when it starts
 * with '<' and in the TextView otherwise, so only one of the two is visible.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.TeachCaseDetailBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.TeachCaseApi;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.ui.view.RecyclerViewWrapper;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 案例详情: one teaching case (a video with its category, author and introduction), with play and
 * share; pulling down reloads it.
 */
@NBSInstrumented
public class TeachCaseDetailActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener,
        TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_video_title)
    TextView tvVideoTitle;
    @Bind(R.id.teach_detail_share)
    TextView teachDetailShare;
    @Bind(R.id.iv_preview)
    ImageView ivPreview;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.tv_desc2)
    WebView mTvDesc2;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.rv_wrapper)
    RecyclerViewWrapper rvWrapper;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_video_name)
    TextView tvVideoName;
    @Bind(R.id.tv_title_categoryName)
    TextView tvTitleCategoryName;
    @Bind(R.id.rv_title)
    RelativeLayout rvTitle;

    /**
     * Extra key written by start and read by requestData on every load.
     */
    private static final String ID = "dataId";

    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Null until the first successful load; a refresh that fails or returns null keeps the
     * previous value.
     */
    private TeachCaseDetailBean mTeachCaseDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_case_detail;
    }

    @Override
    protected void initData() {
        // The helper wraps the layout and calls onfresh when the user pulls down.
        mSwipeRefreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        requestData();
    }

    private void requestData() {
        // A missing extra yields id 0, which is still sent to the API.
        int id = getIntent().getIntExtra(ID, 0);
        TeachCaseApi.getTeachingCaseDetail(id, new ResponseListener<TeachCaseDetailBean>() {
            @Override
            public void onSuccess(TeachCaseDetailBean data) {
                // Called before the checks below so the spinner stops even when the result is
                // discarded.
                mSwipeRefreshHelper.refreshComplete();
                // A finishing activity gets no view updates, and null data leaves the content
                // already on screen unchanged.
                if (isFinishing() || data == null) {
                    return;
                }
                mTeachCaseDetailBean = data;
                // The title bar holds 16 characters at most; the full title is shown below.
                if (!TextUtils.isEmpty(data.title)) {
                    // For example, a 20-character title shows its first 16 characters plus "…";
                    // the length counts UTF-16 chars.
                    tvTitle.setText(data.title.length() > 16 ? data.title.substring(0, 16) + "…" : data.title);
                }
                tvVideoTitle.setText(data.title);
                tvVideoName.setText(data.name);
                tvTitleCategoryName.setText(data.categoryName);
                ImageUtils.loadImage(TeachCaseDetailActivity.this, data.image, ivPreview);
                // Never empty after this line, which keeps the charAt(0) test below from throwing.
                String introduce = TextUtils.isEmpty(data.summany) ? "暂无简介" : data.summany;
                // A leading '<' means HTML, shown in the WebView; other text goes to the TextView.
                if (introduce.charAt(0) == '<') {
                    // Both branches set visibility explicitly because a refresh may switch the
                    // introduction between HTML and plain text.
                    text.setVisibility(View.GONE);
                    setTexts(introduce);
                } else {
                    mTvDesc2.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    // Html.fromHtml treats newlines as plain whitespace, so they become <br /> to
                    // keep the line breaks.
                    text.setText(Html.fromHtml(introduce.replaceAll("\n", "<br />")));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                TeachCaseDetailActivity.this.onFailure(errorCode, errorMessage);
            }
        });
    }

    private void setTexts(String introduce) {
        mTvDesc2.setVisibility(View.VISIBLE);
        WebSettings webSettings = mTvDesc2.getSettings();
        webSettings.setDefaultFontSize(14);
        mTvDesc2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // Wraps the fragment in a full page with a fixed, non-zoomable viewport, padding and text
        // colour; the img rule keeps images within the screen width.
        String html = "<!DOCTYPE html><html lang=\"zh-cmn-Hans\"><head><meta charset='utf-8'>"
                + "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">"
                + "<style>body{ padding:10px; margin:0px; padding-bottom:2em; color:#333333;} img{ max-width:100%; }</style>"
                + "</head><body>" + introduce + "</body></html>";
        mTvDesc2.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teach_detail_share:
                share();
                break;
            case R.id.play:
                // Before the first successful load a tap on play does nothing.
                if (mTeachCaseDetailBean == null) {
                    break;
                }
                // A URL without a dot counts as no video and only shows a toast.
                if (TextUtils.isEmpty(mTeachCaseDetailBean.url) || !mTeachCaseDetailBean.url.contains(".")) {
                    ToastUtils.showSafeToast("暂无视频");
                } else {
                    // Playback is handed to AuditionVideoControllerFragment.play with the case
                    // URL.
                    AuditionVideoControllerFragment.play(mTeachCaseDetailBean.url, 0);
                }
                break;
            default:
                break;
        }
    }

    private void share() {
        if (mTeachCaseDetailBean == null) {
            return;
        }
        // Cases without share data show a toast instead of opening the share panel.
        if (mTeachCaseDetailBean.shareView == null) {
            ToastUtils.showSafeToast("暂无分享");
            return;
        }
        // Copied into finals because the listener uses them after share() returns, to report a
        // successful share.
        final String shareTitle = mTeachCaseDetailBean.shareView.shareTitle;
        final String shareUrl = mTeachCaseDetailBean.shareView.shareUrl;
        ShareUtils.share(mTeachCaseDetailBean.shareView.shareContent, shareTitle, shareUrl,
                mTeachCaseDetailBean.shareView.sharePic, null, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only success is reported through shareCallback, with the platform's
                        // string form; error and cancel just show a toast.
                        ToastUtils.showToast(platform + " 分享成功");
                        ShareUtils.shareCallback(platform + "", shareTitle, shareUrl);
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
    }

    @Override
    public void onfresh() {
        // A pull-down reloads the same id from the launching intent.
        requestData();
    }

    public static void start(int dataId) {
        // Built from the application context, so callers pass only the case id.
        Intent intent = new Intent(AppUtils.getAppContext(), TeachCaseDetailActivity.class);
        intent.putExtra(ID, dataId);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Sends the event under the simple class name before the framework handles it; the other
        // three overrides follow the same pattern.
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
