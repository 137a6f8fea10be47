/*
 * Shows a one-page teacher list with a search box, a share action and an apply action. initData
 * reads the LmXwRole extra set by start and fires an asynchronous request whose result fills
 * applyUrl and shareInfo for later clicks. It then builds the pager and routes the keyboard's
 * search action to the search button. The search button, share view and apply view all land in
 * onViewClicked, which branches on the view id; a search queries by the trimmed text and opens the
 * returned page in WebActivity. The lifecycle overrides report each callback to the NBS tracing
 * classes before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.TeacherUnionBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.fragment.TeacherFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

@NBSInstrumented
public class AuthenticationActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.btn_search)
    Button mBtnSearch;
    /**
     * Null until requestData succeeds; it stays null after a failed request, and setShare then
     * ignores share clicks.
     */
    private ShareInfo shareInfo;
    private String applyUrl;
    /**
     * Read from the LmXwRole extra with false as the default; when true, the apply click only
     * shows a toast instead of opening the apply page.
     */
    private boolean mLmXwRole;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initData() {
        tvTitle.setText("联盟成员");
        mLmXwRole = getIntent().getBooleanExtra("LmXwRole", false);
        // requestData returns at once and its fields are filled later on success, so clicks made
        // before then see null values.
        requestData();
        iniSearchPager();
        // With this activity as listener, the keyboard's search action reaches onEditorAction and
        // from there the search button.
        mEtSearch.setOnEditorActionListener(this);
    }

    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    private void requestData() {
        UnionApi.getH5Url(new ResponseListener<TeacherUnionBean>() {
            @Override
            public void onSuccess(TeacherUnionBean data) {
                applyUrl = data.applyUrl;
                shareInfo = data.shareView;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Builds the intent on the application context and passes the role under the same key initData
     * reads, so renaming one side breaks the other.
     */
    public static void start(boolean isLmXw) {
        Intent intent = new Intent(AppUtils.getAppContext(), AuthenticationActivity.class);
        intent.putExtra("LmXwRole", isLmXw);
        AppUtils.startActivity(intent);
    }

    @OnClick({R.id.column_detail_share, R.id.btn_search, R.id.apply_lm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.column_detail_share:
                setShare(shareInfo);
                break;
            case R.id.btn_search:
                UIUtils.hideIme(mEtSearch);
                mEtSearch.clearFocus();
                // Trimmed, so input made only of spaces counts as empty and falls through to the
                // prompt toast below.
                String mobilePhone = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(mobilePhone)) {
                    UnionApi.getQueryTeacher(mobilePhone, 0L, new ResponseListener<TeacherUnionBean>() {
                        @Override
                        public void onSuccess(TeacherUnionBean data) {
                            // A null payload is ignored silently; only a reported failure shows
                            // the error message.
                            if (data != null) {
                                WebActivity.start(Pair.create("老师详情", data.queryUrl), data.shareView);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            ToastUtils.showSafeToast(errorMessage);
                        }
                    });
                } else ToastUtils.showSafeToast("请输入手机号");
                break;
            case R.id.apply_lm:
                if (mLmXwRole) {
                    ToastUtils.showSafeToast("您已经是校外音乐教师联盟会员");
                } else {
                    // applyUrl is passed as stored, which is null when requestData has not
                    // succeeded yet.
                    WebActivity.start(Pair.create("申请加入", applyUrl), true);
                }
                break;
        }
    }

    /**
     * Does nothing for a null shareView; otherwise passes null in the argument position where
     * BaseDetailActivity passes a video URL.
     */
    private void setShare(final ShareInfo shareView) {
        if (shareView != null)
            ShareUtils.share(shareView.shareContent, shareView.shareTitle, shareView.shareUrl, shareView.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.showToast(platform + " 分享成功");
                    // Concatenating with an empty string hands over the platform's toString form,
                    // the same text shown in the toast above.
                    ShareUtils.shareCallback(platform + "", shareView.shareTitle, shareView.shareUrl);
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


    /**
     * Builds an adapter with a single TeacherFragment whose arguments come from createBundle(2),
     * then selects page 0, the only page.
     */
    private void iniSearchPager() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("优秀老师",
                TeacherFragment.class, TeacherFragment.createBundle(2)));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reuses the search button's click path through callOnClick and consumes the action; any
        // other action returns false so the widget's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mBtnSearch.callOnClick();
            return true;
        }
        return false;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each NBS hook in these overrides is called before super, so the monitor sees the
        // callback before the base class handles it.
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
