/*
 * Shows the personal-center screen: the account header, counts for purchases, works and questions,
 * a red-packet balance, and entries that open other activities or web pages. init reads the
 * current account and switches between the logged-in and logged-out layouts. onResume,
 * pull-to-refresh, pay events and the logged-in layout switch all request StudentInfo. Its
 * onSuccess copies name, avatar and score back into the account and fills the counters. The update
 * check compares version codes, downloads the APK on a background thread with a progress dialog,
 * and installs it only when its package name and signature set match the installed app.
 */
package com.nortevan.rainbow.ui.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.AppVersion;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.StudentInfo;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.net.api.AppApi;
import com.nortevan.rainbow.net.api.StudentApi;
import com.nortevan.rainbow.ui.activity.CollectedAndWatchedActivity;
import com.nortevan.rainbow.ui.activity.FeedbackActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MessageActivity;
import com.nortevan.rainbow.ui.activity.MyPurchasedActivity;
import com.nortevan.rainbow.ui.activity.MyQuestionListActivity;
import com.nortevan.rainbow.ui.activity.MyWorksActivity;
import com.nortevan.rainbow.ui.activity.PersonalInformationActivity;
import com.nortevan.rainbow.ui.activity.SignUpActivity;
import com.nortevan.rainbow.ui.activity.StudentPageActivity;
import com.nortevan.rainbow.ui.activity.UseHelpActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DataCleanUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UpdateTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MyFragmentNew extends BaseFragment implements ResponseListener<StudentInfo>, SwipeRefreshHelper.OnSwipeRefreshListener {


    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;
    @Bind(R.id.tv_my_works)
    TextView mTvMyWorks;
    @Bind(R.id.tv_purchased_number)
    TextView mTvPurchasedNumber;
    @Bind(R.id.tv_sign_out)
    TextView mIvSignOut;
    @Bind(R.id.tv_not_signed)
    TextView mTvNotSigned;

    @Bind(R.id.ll_my_group1)
    LinearLayout mLlMyGroup1;
    @Bind(R.id.ll_my_group2)
    LinearLayout mLlMyGroup2;

    @Bind(R.id.tishi)
    View mTishi;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in init around mSwipeRefreshLayout, with load-more turned off, so the only callback
     * it delivers is onfresh on a pull gesture.
     */
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Stays null until the first successful StudentInfo response. onShareClick treats null as "not
     * logged in" and shows a toast instead of sharing.
     */
    private ShareInfo mShareView;
    public static int versionCode;
    public static MaterialDialog dialog;

    private StudentInfo studentInfo;
    /**
     * The account snapshot this screen draws from. It is replaced by init and by UserChangedEvent,
     * and onSuccess edits its name, avatar and score in place before writing it back.
     */
    private UserAccount mUser;
    /**
     * Copied from mUser.login in showUserDetails. If mUser is null, the flag keeps its previous
     * value, which starts as false, so login-gated entries refuse.
     */
    private boolean mIsLogIn;
    @Bind(R.id.ll_user_bg)
    LinearLayout mLlUserBg;
    @Bind(R.id.rl_my_works)
    RelativeLayout mRlMyWorks;
    @Bind(R.id.rl_my_question)
    RelativeLayout mRlMyQuestion;
    @Bind(R.id.ll_my_money)
    LinearLayout mLlMyMoney;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_my_watch)
    TextView tvMyWatch;
    @Bind(R.id.tv_my_question)
    TextView tvMyQuestion;
    @Bind(R.id.rl_message)
    RelativeLayout mRvMessage;
    @Bind(R.id.tv_personal_page)
    TextView mTvpersonalPage;

    /**
     * The layout named here must contain every id the binder looks up, or binding fails when the
     * view is created.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_new;
    }

    /**
     * mUser must be read before showUserDetails, which returns without changes when it is null.
     * signOut also calls this method after storing the signed-out account, so the layout switch
     * runs again and a fresh refresh helper is attached.
     */
    @Override
    protected void init() {
        mUser = AccountManager.getInstance().getCurrentAccount();
        showUserDetails();

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(false);
    }

    /**
     * Runs every time the fragment comes back to the front. It re-requests the student info and
     * shows or hides mTishi according to the stored message flag, so counts and the indicator stay
     * current after returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getStudentInfo();
        if (SharedPrefsManager.getIsMessage()) {
            mTishi.setVisibility(View.VISIBLE);
        } else {
            mTishi.setVisibility(View.GONE);
        }

    }

    /**
     * Switches between the two header layouts. The logged-in branch never shows mRlMyQuestion;
     * that row's visibility is decided later by isShowQuestion in onSuccess. The logged-out branch
     * hides the row, blanks the purchase count, resets the works label and avatar, and clears the
     * stored message flag.
     */
    private void showUserDetails() {
        if (mUser != null) {
            mIsLogIn = mUser.login;
            if (mIsLogIn) { // 显示登录成功的界面
                mLlUserBg.setBackgroundResource(R.drawable.bg_user_top_logined);
                mIvSignOut.setVisibility(View.VISIBLE);
                mTvpersonalPage.setVisibility(View.VISIBLE);
                String nickName = mUser.nickName;
                String avatar = mUser.avatar;
                mTvNotSigned.setText(nickName);
                ImageUtils.loadCircleImage(this, avatar, mIvPhoto);
                getStudentInfo();
                mTvpersonalPage.setVisibility(View.VISIBLE);
                mRvMessage.setVisibility(View.VISIBLE);
                mLlMyGroup1.setVisibility(View.VISIBLE);
                mLlMyGroup2.setVisibility(View.VISIBLE);
                mRlMyWorks.setVisibility(View.VISIBLE);
                mLlMyMoney.setVisibility(View.VISIBLE);
            } else { // 显示登录前的界面
                mLlUserBg.setBackgroundResource(R.drawable.bg_user_top);
                mIvSignOut.setVisibility(View.GONE);
                mTvpersonalPage.setVisibility(View.GONE);
                mTvNotSigned.setText("登录/注册");
                mTvPurchasedNumber.setText("");
                mTvMyWorks.setText("我的习作");
                mIvPhoto.setImageResource(R.drawable.default_avatar);
                mRvMessage.setVisibility(View.GONE);
                SharedPrefsManager.setIsMessage(false);
                mLlMyGroup1.setVisibility(View.GONE);
                mLlMyGroup2.setVisibility(View.GONE);
                mRlMyWorks.setVisibility(View.GONE);
                mRlMyQuestion.setVisibility(View.GONE);
                mLlMyMoney.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 用户状态变化时回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangedEvent(UserChangedEvent event) {
        mUser = event.getAccount();
        showUserDetails();
    }

    /**
     * No thread mode is given, so the event bus delivers it on the posting thread. It only starts
     * a StudentInfo request and touches no views itself.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        getStudentInfo();
    }

    private void getStudentInfo() {
        StudentApi.getStudentInfo(this);
    }

    /**
     * Shows a toast as a side effect when logged out, so callers can gate an action with a single
     * if statement and the user still sees why nothing opened.
     */
    private boolean checkIsLogIn() {
        if (!mIsLogIn) {
            ToastUtils.showToast("尚未登录, 请登录后再试");
        }
        return mIsLogIn;
    }

    /**
     * Shares its logic with onOutSigned: when logged out it goes to login, otherwise to personal
     * information. The photo and the name behave the same way.
     */
    @OnClick(R.id.iv_photo)
    public void onPhotoClick() {
        if (!mIsLogIn) {
            logIn();
        } else {
            PersonalInformationActivity.start();
        }
    }

    @OnClick(R.id.tv_not_signed)
    public void onOutSigned() {
        if (!mIsLogIn) {
            logIn();
        } else {
            PersonalInformationActivity.start();
        }
    }

    @OnClick(R.id.tv_share)
    public void onShareClick() {
        if (mShareView == null) {
            ToastUtils.showLongToast("请登录");
        } else {
            ShareUtils.share(mShareView.shareContent, mShareView.shareTitle, mShareView.shareUrl, mShareView.sharePic, null, new CommonShareListener(mShareView));
        }
    }

    /**
     * Opens the same activity as startCollectedAndViewedActivity, but passes 1 where that method
     * passes 0.
     */
    @OnClick(R.id.tv_my_watch)
    public void startMywatchActivity() {
        if (checkIsLogIn()) {
            CollectedAndWatchedActivity.start(1);
        }
    }

    @OnClick(R.id.tv_my_works)
    public void startMyWorksActivity() {
        if (checkIsLogIn()) {
            MyWorksActivity.start();
        }
    }

    @OnClick(R.id.ll_my_purchased)
    public void startMyPurchasedActivity() {
        if (checkIsLogIn()) {
            MyPurchasedActivity.start();
        }
    }

    @OnClick(R.id.tv_collected_viewed)
    public void startCollectedAndViewedActivity() {
        if (checkIsLogIn()) {
            CollectedAndWatchedActivity.start(0);
        }
    }

    @OnClick(R.id.tv_personal_info)
    public void startPersonalInformationActivity() {
        if (checkIsLogIn()) {
            PersonalInformationActivity.start();
        }
    }

    /**
     * Reaching the start call implies mIsLogIn is true, which is only ever set from a non-null
     * mUser, so reading passportId here does not meet a null account.
     */
    @OnClick(R.id.tv_personal_page)
    public void startPersonalPageActivity() {
        if (checkIsLogIn()) {
            StudentPageActivity.start(mUser.passportId);
        }
    }

    /**
     * This handler and the web-page, FAQ, feedback and sign-up handlers below it have no login
     * check and open for any user.
     */
    @OnClick(R.id.ll_my_money)
    public void toRedPack() {
        WebActivity.start(WebActivity.REDPACKAGE);
    }

    @OnClick(R.id.rl_my_question)
    public void toMyQuestion() {
        MyQuestionListActivity.start();
    }

    @OnClick(R.id.rl_about_us)
    public void toAboutUs() {
        WebActivity.start(WebActivity.ABOUT);
    }

    @OnClick(R.id.rl_service_agreement)
    public void toServiceAgreement() {
        WebActivity.start(WebActivity.PROTOCOL);
    }

    @OnClick(R.id.rl_privacy_policy)
    public void toPrivacyPolicy() {
        WebActivity.start(WebActivity.PRIVATE);
    }

    /**
     * The size is read before the dialog so the message can show it. After clearing, it is read
     * again so the toast reports the new size. Both dialogs use the foreground activity, not this
     * fragment's context.
     */
    @OnClick(R.id.rl_clear_cache)
    public void startClearCache() {
        final String size = DataCleanUtils.getInternalCacheSize(AppUtils.getAppContext());
        new AlertDialog.Builder(AppUtils.getForegroundActivity())
                .setMessage("当前缓存大小为: " + size + ", 是否清理?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataCleanUtils.clearAllCache(AppUtils.getAppContext());
                        dialog.dismiss();
                        String nSize = DataCleanUtils.getInternalCacheSize(AppUtils.getAppContext());
                        ToastUtils.showToast("清理完毕, 当前缓存为: " + nSize);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create()
                .show();
    }

    @OnClick(R.id.rl_faq)
    public void toFAQ() {
        UseHelpActivity.start();
    }


    /**
     * A local versionCode shadows the static field. An update is offered only when the server code
     * is strictly greater and downloadUrl passes StringUtils.isUrl. For example, if the installed
     * app is 12, a server code of 12, or 13 with an invalid URL, both show the "already latest"
     * dialog.
     */
    @OnClick(R.id.rl_check_updates)
    public void checkUpdate() {
        final int versionCode = AppUtils.getVersionCode();
        AppApi.getAppVersion(new CommonResponseListener<AppVersion>() {
            @Override
            public void onSuccess(final AppVersion data) {
                if (data.versionCode > versionCode && StringUtils.isUrl(data.downloadUrl)) { //测到新版本
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("新版本升级提醒")
                            .content(data.description)
                            .canceledOnTouchOutside(false)
                            .positiveText("在线升级")
                            .negativeText("下次再说")
                            .negativeColor(Color.GRAY)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    downLoadApk(data.downloadUrl);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {//无新版本
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("温馨提示")
                            .content("亲，已经是最新版本了哦")
                            .canceledOnTouchOutside(false)
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    @OnClick(R.id.rl_feedback)
    public void startFeedback() {
        FeedbackActivity.start();
    }

    /**
     * Both message views call this method. Clearing the flag and hiding mTishi here keeps the
     * indicator off when onResume runs after MessageActivity closes.
     */
    @OnClick({R.id.rl_message, R.id.btn_message})
    public void startMessage() {
        MessageActivity.start();
        SharedPrefsManager.setIsMessage(false);
        mTishi.setVisibility(View.GONE);
    }

    /**
     * The server returns the signed-out account, which is stored before init runs. init then reads
     * it back from AccountManager and switches to the logged-out layout.
     */
    @OnClick(R.id.tv_sign_out)
    public void signOut() {
        AccountApi.signOut(new CommonResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                AccountManager.getInstance().updateAccount(data);
                init();
            }
        });
    }

    @OnClick(R.id.tv_sign_up)
    public void signUp() {
        SignUpActivity.startSignUp();
    }

    @OnClick(R.id.tv_login)
    public void logIn() {
        LoginActivity.start();
    }

    /**
     * Each response also starts a separate red-packet request. A balance of 12.5, for example, is
     * shown as 红包余额:12.5元. hasChange collects differences in name, avatar and score, so the
     * account is written back only when at least one field changed. For example, a new avatar with
     * the same name and score triggers one update.
     */
    @Override
    public void onSuccess(StudentInfo data) {
        boolean hasChange = false;
        studentInfo = data;
        mShareView = data.shareView;

        AccountApi.getRedPacket(new ResponseListener<Double>() {
            @Override
            public void onSuccess(Double data) {
                mTvMoney.setText(String.format("红包余额:%s元", data + ""));
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
        if (!TextUtils.equals(data.name, mUser.nickName)) {
            mUser.nickName = data.name;
            hasChange = true;
        }

        if (!TextUtils.equals(data.avatar, mUser.avatar)) {
            mUser.avatar = data.avatar;
            hasChange = true;
        }

        if (data.score != mUser.score) {
            mUser.score = data.score;
            hasChange = true;
        }

        if (hasChange) {
            AccountManager.getInstance().updateAccount(mUser);
        }

        // Only the exact value 1 shows the question row; any other value hides it.
        if (studentInfo.isShowQuestion == 1) {
            mRlMyQuestion.setVisibility(View.VISIBLE);
        } else {
            mRlMyQuestion.setVisibility(View.GONE);
        }

        mTvPurchasedNumber.setText(getSymbolNumber(data.purchaseAllCount));
        mTvMyWorks.setText("我的习作" + getSymbolNumber(data.workCount));
        tvMyQuestion.setText("我的提问" + getSymbolNumber(data.questionCount));
        mSwipeRefreshHelper.refreshComplete();
    }

    /**
     * Errors are passed to the base handler only while the account is logged in, so a logged-out
     * user sees no failure message for the student-info request. refreshComplete runs either way,
     * so the pull-to-refresh spinner always stops.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (mUser.login) {
            super.onFailure(errorCode, errorMessage);
        }
        mSwipeRefreshHelper.refreshComplete();
    }

    /**
     * Wraps the count in full-width parentheses: 5 becomes （5）. Any negative count returns null
     * instead of a string.
     */
    private String getSymbolNumber(int number) {
        String result = null;
        if (number >= 0) {
            result = String.format(Locale.getDefault(), "（%d）", number);
        }
        return result;
    }

    /**
     * Pull-to-refresh does the same work as onResume: it re-requests the student info and syncs
     * mTishi with the stored message flag.
     */
    @Override
    public void onfresh() {
        getStudentInfo();
        if (SharedPrefsManager.getIsMessage()) {
            mTishi.setVisibility(View.VISIBLE);
        } else {
            mTishi.setVisibility(View.GONE);
        }
    }


    /**
     * 从服务器中下载APK
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Runs on the worker thread from downLoadApk. It returns null when external storage is
            // not mounted; otherwise it downloads and checks the file, or throws an exception.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // This timeout covers only the connection step; no read timeout is set here.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            // The total size is formatted once, so each progress update only formats the running
            // total. The progress text reads, for example, 1.2 MB/5.0 MB.
            String MaxSize = Formatter.formatFileSize(AppUtils.getForegroundActivity(), conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The download always goes to the same file name in the external storage root, so a
            // new download overwrites any earlier one.
            File file = new File(Environment.getExternalStorageDirectory(), "ccom.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                String size = Formatter.formatFileSize(AppUtils.getForegroundActivity(), total);
                //获取当前下载量
                pd.setProgress(total);
                pd.setProgressNumberFormat(size + "/" + MaxSize);
            }
            fos.close();
            bis.close();
            is.close();
            // If the downloaded file fails the package-and-signature check, it is deleted and the
            // SecurityException propagates to downLoadApk's catch, which dismisses the dialog and
            // shows the failure toast.
            if (!isSignedLikeThisApp(file)) {
                file.delete();
                throw new SecurityException("APK package or signature does not match the installed app");
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Returns false if the archive cannot be parsed, carries no signatures, or declares a
     * different package name. Otherwise it compares the installed signatures with the archive's
     * signatures as sets, so their order does not matter but every signature must match. A missing
     * installed package also gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = AppUtils.getAppContext().getPackageManager();
        String packageName = AppUtils.getAppContext().getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The progress dialog is created and shown on the calling thread. Download and install run on
     * a new thread, because Android does not allow network access on the main thread. Every
     * outcome ends with pd.dismiss, whether success, no storage, or an exception.
     */
    protected void downLoadApk(final String downloadUrl)  {
        //进度条，在下载的时候实时更新进度
        final ProgressDialog pd = new ProgressDialog(AppUtils.getForegroundActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        pd.setCanceledOnTouchOutside(false);
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(downloadUrl, pd);
                    // No external storage means no file to install, and the download has failed.
                    if (file == null) {
                        pd.dismiss();
                        ToastUtils.showSafeToast("下载失败");
                        return;
                    }
                    // Waits three seconds after the download finishes, then sets the
                    // first-start-up preference, then passes the file to UpdateTools for
                    // installation.
                    sleep(3000);
                    UpdateTools updateTools = new UpdateTools();
                    SharedPrefsManager.setFirstStartUp(true);
                    updateTools.installApk(file, AppUtils.getForegroundActivity());
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    ToastUtils.showSafeToast("下载失败");
                }
            }
        }.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding must follow that step so every required id
        // can be found in the inflated layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, nulling the bound fields once the base class has
        // finished tearing down the view.
        ButterKnife.unbind(this);
    }

}
