/*
 * Shows a titled screen whose radio group switches among five content fragments placed in
 * R.id.container, one per tab. fragmentName, fragments and radiobuttonIds are parallel arrays
 * indexed by tab, and selectTab uses them to reuse or create the chosen fragment while hiding the
 * rest. requestData stores share data from an API callback in mShareView, which the share icon
 * reads when tapped; that icon is made visible only on the performance tab. Pressing back asks for
 * confirmation while a download path is stored.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.systembar.SystemBarHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.PerformanceBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.ui.fragment.AllFragment;
import com.nortevan.rainbow.ui.fragment.CooperateFragment;
import com.nortevan.rainbow.ui.fragment.MasterCommentsFragment;
import com.nortevan.rainbow.ui.fragment.ObbligatoDownFragment;
import com.nortevan.rainbow.ui.fragment.PerformanceFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

@NBSInstrumented
public class ArtPerformanceActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_title)
    RelativeLayout viewTitle;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.rbObbligatoDown)
    RadioButton rbObbligatoDown;
    @Bind(R.id.rb_performance)
    RadioButton rbPerformance;
    @Bind(R.id.rb_question)
    RadioButton rbQuestion;
    @Bind(R.id.rb_cooperate)
    RadioButton rbCooperate;
    @Bind(R.id.rg_button)
    RadioGroup radioGroup;
    @Bind(R.id.column_detail_share)
    ImageView columnDetailShare;
    /**
     * Intent extra key for a custom title, written by start(String) and read in initData.
     */
    private static final String KEY_TITLE="keytitle";
    /**
     * The class names serve both as FragmentManager tags and as reflection targets in selectTab,
     * in the same tab order as radiobuttonIds.
     */
    private final String[] fragmentName = {AllFragment.class.getName(), ObbligatoDownFragment.class.getName(),
            PerformanceFragment.class.getName(), MasterCommentsFragment.class.getName(), CooperateFragment.class.getName()};
    /**
     * Cache of fragments, filled lazily per tab; a null slot means the fragment has not yet been
     * found or created.
     */
    private final Fragment[] fragments = {null, null,  null, null, null};
    /**
     * selectTab reads only this array's length, which must equal that of radiobuttonIds.
     */
    private final RadioButton[] radiobuttons = {rbAll, rbObbligatoDown, rbPerformance, rbQuestion, rbCooperate};
    private final int[] radiobuttonIds = {R.id.rb_all, R.id.rbObbligatoDown, R.id.rb_performance, R.id.rb_question, R.id.rb_cooperate};

    private boolean isBack = true;
    private FragmentManager fragmentManager;
    /**
     * Stays null until requestData succeeds; onViewClicked checks for that.
     */
    private MyWorks.ShareView mShareView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_artperformance;
    }

    @Override
    protected void initData() {
        systemBarColor("#741A58");
        initStstemBarColor();
        SystemBarHelper.setStatusBarDarkMode(this);
        viewTitle.setBackgroundColor(getResources().getColor(R.color.yyzy_sign));
        requestData();
        // A missing or empty title extra falls back to the default heading.
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else {
            tvTitle.setText("展演风采");
        }
        fragmentManager = getSupportFragmentManager();
        // The first tab is shown directly, before the change listener is attached, so it does not
        // depend on a check-change callback.
        selectTab(R.id.rb_all);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case calls selectTab with the same id; only rb_performance makes the share
                // icon visible, and the other tabs hide it.
                switch (checkedId) {
                    case R.id.rb_all:
                        selectTab(checkedId);
                        columnDetailShare.setVisibility(View.GONE);
                        break;
                    case R.id.rbObbligatoDown:
                        selectTab(checkedId);
                        columnDetailShare.setVisibility(View.GONE);
                        break;
                    case R.id.rb_performance:
                        selectTab(checkedId);
                        columnDetailShare.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_question:
                        selectTab(checkedId);
                        columnDetailShare.setVisibility(View.GONE);
                        break;
                    case R.id.rb_cooperate:
                        selectTab(checkedId);
                        columnDetailShare.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void requestData() {
        // On failure nothing is stored, so mShareView stays null and a share tap shows the
        // nothing-to-share toast.
        ArtPerformanceApi.getCategory(new ResponseListener<PerformanceBean>() {
            @Override
            public void onSuccess(PerformanceBean data) {
                mShareView = data.shareView;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }


    /**
     * For example, id R.id.rb_performance matches index 2, so PerformanceFragment is shown, or on
     * first use created and added under its class-name tag, while every other known fragment is
     * hidden in the same transaction.
     */
    private void selectTab(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments the FragmentManager restored after recreation are not in this new array, so
        // they are looked up by tag first; otherwise a second copy would be added for the same
        // tab.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = fragmentManager.findFragmentByTag(fragmentName[i]);
            }
        }
        hideFragments(transaction);
        for (int i = 0; i < radiobuttons.length; i++) {
            if (radiobuttonIds[i] == id) {
                // Reflection needs each fragment class to have a public no-argument constructor.
                if (fragments[i] == null) {
                    try {
                        fragments[i] = (Fragment) Class.forName(fragmentName[i]).newInstance();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    transaction.add(R.id.container, fragments[i], fragmentName[i]);
                } else {
                    transaction.show(fragments[i]);
                }
                // commit sits inside the match, so an id that matches no tab leaves the
                // transaction uncommitted and changes nothing.
                transaction.commit();
            }
        }
    }

    /**
     * Hides every cached fragment, including the one about to be shown; the later show call in the
     * same transaction makes that one visible again.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), ArtPerformanceActivity.class);
        AppUtils.startActivity(intent);
    }
    /**
     * Passes title as the KEY_TITLE extra; a null or empty title falls back to the default in
     * initData.
     */
    public static void start(String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), ArtPerformanceActivity.class);
        intent.putExtra(KEY_TITLE,title);
        AppUtils.startActivity(intent);
    }

    /**
     * Shares the loaded content, title, URL and picture. On success a toast names the platform,
     * and ShareUtils.shareCallback reports the platform with the title and URL; before share data
     * has loaded, a toast says there is nothing to share.
     */
    @OnClick(R.id.column_detail_share)
    public void onViewClicked() {
        if (mShareView != null) {
            ShareUtils.share(mShareView.shareContent, mShareView.shareTitle, mShareView.shareUrl, mShareView.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.showToast(platform + " 分享成功");
                    ShareUtils.shareCallback(""+platform,mShareView.shareTitle,mShareView.shareUrl);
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

    @Override
    public void onBackPressed() {

        // A non-empty stored download path is treated as a download in progress, so leaving needs
        // confirmation.
        String mp4Path=SharedPrefsManager.getDownMp4Path()+"";
        if (!"".equals(mp4Path)){
            // The dialog is built on the current foreground activity and cannot be closed by
            // touching outside it; Yes calls finish, and No only closes the dialog so the screen
            // stays.
            new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                    .title("温馨提示")
                    .content("正在下载文件是否继续退出")
                    .positiveText("是")
                    .negativeText("否")
                    .canceledOnTouchOutside(false)
                    .negativeColor(Color.GRAY)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .show();
        }else {
            // With no stored path, back behaves as the base class defines.
            super.onBackPressed();
        }

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports its event with this class's simple name to the NBS tracing
        // agent before delegating to the base class.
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
