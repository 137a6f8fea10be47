/*
 * Drives the account tab: it shows either the signed-in user's profile and counts or a not-signed
 * prompt, and routes each row tap to another screen. init loads the current account and paints it
 * through showUserDetails. When signed in, that also requests student info, whose onSuccess or
 * onFailure callback (this class is the listener) fills the counts and ends the pull-to-refresh
 * spinner. Account changes, payments and pull-to-refresh each re-run that fetch or repaint. Update
 * checking compares version codes, downloads a package on a worker thread and installs it only
 * after its signatures match the installed app.
 */
package com.nortevan.rainbow.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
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
import com.nortevan.rainbow.ui.activity.MyCourseActivity;
import com.nortevan.rainbow.ui.activity.MyPurchasedActivity;
import com.nortevan.rainbow.ui.activity.MyWorksActivity;
import com.nortevan.rainbow.ui.activity.PersonalInformationActivity;
import com.nortevan.rainbow.ui.activity.SignUpActivity;
import com.nortevan.rainbow.ui.activity.StudentPageActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DataCleanUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UpdateTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * home主页-我的 TAB 的功能
 */
public class MyFragment extends BaseFragment implements ResponseListener<StudentInfo>, SwipeRefreshHelper.OnSwipeRefreshListener {

    public static int versionCode;
    /**
     * Copied from mUser.login only inside showUserDetails; if mUser is null it keeps its previous
     * value, false at start.
     */
    private boolean mIsLogIn;//是否登录
    /**
     * Filled by each successful student-info response; until then onShareClick does nothing.
     */
    private ShareInfo mShareView;
    /**
     * Rebuilt on every init call, including the one made after sign-out.
     */
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Replaced by init and by account-change events, and edited in place by onSuccess before being
     * saved back.
     */
    private UserAccount mUser;
    /**
     * This field and the other Bind fields below are set by MyFragment$$ViewBinder.bind and nulled
     * by its unbind, so they are usable only while the view exists.
     */
    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;

    @Bind(R.id.tv_share)
    TextView mTvShare;

    @Bind(R.id.tv_name)
    TextView mTvName;

    @Bind(R.id.tv_number)
    TextView mTvNumber;

    @Bind(R.id.hor_line)
    View lineView;
    @Bind(R.id.rl_user_information)
    RelativeLayout mRlUserInformation;
    @Bind(R.id.tv_personal_info)
    TextView mTvPersonalInfo;
    @Bind(R.id.tv_course_code)
    TextView mTvCourseCode;
    @Bind(R.id.tv_my_works)
    TextView mTvMyWorks;
    @Bind(R.id.tv_works_number)
    TextView mTvWorksNumber;
    @Bind(R.id.ll_my_works)
    LinearLayout mLlMyWorks;
    @Bind(R.id.tv_my_classes)
    TextView mTvMyClasses;
    @Bind(R.id.tv_classes_number)
    TextView mTvClassesNumber;
    @Bind(R.id.ll_my_classes)
    LinearLayout mLlMyClasses;
    @Bind(R.id.tv_my_purchased)
    TextView mTvMyPurchased;
    @Bind(R.id.tv_purchased_number)
    TextView mTvPurchasedNumber;
    @Bind(R.id.ll_my_purchased)
    LinearLayout mLlMyPurchased;
    @Bind(R.id.tv_collected_viewed)
    TextView mTvCollectedViewed;
    @Bind(R.id.tv_about_us)
    TextView mTvAboutUs;
    @Bind(R.id.tv_service_agreement)
    TextView mTvServiceAgreement;
    @Bind(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @Bind(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @Bind(R.id.tv_faq)
    TextView mTvFaq;
    @Bind(R.id.tv_check_updates)
    TextView mTvCheckUpdates;
    @Bind(R.id.tv_feedback)
    TextView mTvFeedback;
    /**
     * Typed as TextView despite its prefix; shown only in the signed-in state.
     */
    @Bind(R.id.tv_sign_out)
    TextView mIvSignOut;
    @Bind(R.id.tv_not_signed)
    TextView mTvNotSigned;
    @Bind(R.id.tv_balance)
    TextView mTvBanlance;
    @Bind(R.id.ll_not_signed)
    LinearLayout mLlNotSigned;
    @Bind(R.id.ll_my_group1)
    LinearLayout mLlMyGroup1;
    @Bind(R.id.ll_my_group2)
    LinearLayout mLlMyGroup2;
    @Bind(R.id.ll_my_group3)
    LinearLayout mLlMyGroup3;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The two Subscribe methods below receive events only while the fragment is registered with
     * the event bus, which this true answer requests.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reads the account afresh from AccountManager, so calling it again, as signOut does, repaints
     * from stored state. Load-more is turned off because the tab shows a single block of data,
     * only pull-to-refresh.
     */
    @Override
    protected void init() {
        mUser = AccountManager.getInstance().getCurrentAccount();
        showUserDetails();
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(false);
    }

    /**
     * A null mUser changes nothing on screen. Signed in shows the profile row, share button,
     * groups and divider and starts a count fetch. Signed out hides them and clears the counts so
     * a previous user's numbers are not left showing.
     */
    private void showUserDetails() {
        if (mUser != null) {
            mIsLogIn = mUser.login;//是否登录
            //登录
            if (mIsLogIn) {
                mRlUserInformation.setVisibility(View.VISIBLE);
                mIvSignOut.setVisibility(View.VISIBLE);
                //隐藏"尚未登录"
                mTvNotSigned.setVisibility(View.GONE);
                mLlNotSigned.setVisibility(View.GONE);


                String nickName = mUser.nickName;
                String avatar = mUser.avatar;
                mTvName.setText(nickName);
                ImageUtils.loadCircleImage(this, avatar, mIvPhoto);
                // Counts are not known yet; they are written later by onSuccess when the request
                // returns.
                getStudentInfo();
                mTvShare.setVisibility(View.VISIBLE);
                mLlMyGroup1.setVisibility(View.VISIBLE);
                mLlMyGroup2.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {//未登录
                //隐藏用户信息，换成默认图片
                mRlUserInformation.setVisibility(View.INVISIBLE);
                mIvSignOut.setVisibility(View.GONE);
                //显示"尚未登录"
                mTvNotSigned.setVisibility(View.VISIBLE);
                mLlNotSigned.setVisibility(View.VISIBLE);

                mTvClassesNumber.setText("");
                mTvPurchasedNumber.setText("");
                mTvWorksNumber.setText("");
                mIvPhoto.setImageResource(R.drawable.default_avatar);
                mTvShare.setVisibility(View.INVISIBLE);
                mLlMyGroup1.setVisibility(View.GONE);
                mLlMyGroup2.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread because it touches views; the event's account may be signed out, in
     * which case the signed-out layout is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangedEvent(UserChangedEvent event) {
        mUser = event.getAccount();
        showUserDetails();
    }

    /**
     * With no thread mode it is delivered on the posting thread; it only starts a request,
     * refreshing counts after a purchase.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        getStudentInfo();
    }

    /**
     * Passes this fragment as listener, so the answer lands in onSuccess or onFailure below.
     */
    private void getStudentInfo() {
        StudentApi.getStudentInfo(this);
    }

    /**
     * Callers open a screen only when this returns true; the toast is the user's feedback when it
     * returns false.
     */
    private boolean checkIsLogIn() {
        if (!mIsLogIn) {
            ToastUtils.showToast("尚未登录, 请登录后再试");
        }

        return mIsLogIn;
    }

    /**
     * Unlike the row handlers, a signed-out tap here goes straight to login instead of showing a
     * toast.
     */
    @OnClick(R.id.iv_photo)
    public void onPhotoClick() {
        if (!mIsLogIn) {
            logIn();
        } else {
            PersonalInformationActivity.start();
        }
    }

    @OnClick(R.id.tv_share)
    public void onShareClick() {
        // Nothing happens until a student-info response has supplied share data. Each callback
        // toasts the platform name followed by success, failure or cancel.
        if (mShareView != null) {
            ShareUtils.share(mShareView.shareContent, mShareView.shareTitle, mShareView.shareUrl,
                    mShareView.sharePic, null, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.showToast(platform + " 分享成功");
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
    }

    /**
     * 跳转到我的作品
     */
    @OnClick(R.id.ll_my_works)
    public void startMyWorksActivity() {
        if (checkIsLogIn()) {
            MyWorksActivity.start();
        }
    }

    /**
     * 跳转到我的班级
     */
    @OnClick(R.id.ll_my_classes)
    public void startMyClassesActivity() {
        if (checkIsLogIn()) {
            MyCourseActivity.start();
        }
    }

    /**
     * 跳转到我的购买
     */
    @OnClick(R.id.ll_my_purchased)
    public void startMyPurchasedActivity() {
        if (checkIsLogIn()) {
            MyPurchasedActivity.start();
        }
    }

    /**
     * 跳转到 收藏/看过
     */
    @OnClick(R.id.tv_collected_viewed)
    public void startCollectedAndViewedActivity() {
        if (checkIsLogIn()) {
            CollectedAndWatchedActivity.start();
        }
    }

    /**
     * 跳转到 个人资料
     */
    @OnClick(R.id.tv_personal_info)
    public void startPersonalInformationActivity() {
        if (checkIsLogIn()) {
            PersonalInformationActivity.start();
        }
    }

    /**
     * 跳转到 个人主页
     */
    @OnClick(R.id.tv_personal_page)
    public void startPersonalPageActivity() {
        if (checkIsLogIn()) {
            // mUser is non-null here because mIsLogIn only becomes true after a non-null mUser was
            // read.
            StudentPageActivity.start(mUser.passportId);
        }
    }

    /**
     * 课程码入口，目前跳转到 收藏/看过
     */
    @OnClick(R.id.tv_course_code)
    public void startBindCourseCodeActivity() {
        // Currently opens the same collected and viewed screen as startCollectedAndViewedActivity.
        if (checkIsLogIn()) {
            CollectedAndWatchedActivity.start();
        }
    }

    /**
     * 跳转到 "关于"
     */
    @OnClick(R.id.tv_about_us)
    public void toAboutUs() {
        // This page and the other WebActivity pages below open without a login check.
        WebActivity.start(WebActivity.ABOUT);
    }

    /**
     * 跳转到服务协议
     */
    @OnClick(R.id.tv_service_agreement)
    public void toServiceAgreement() {
        WebActivity.start(WebActivity.PROTOCOL);
    }

    /**
     * 跳转到隐私协议
     */
    @OnClick(R.id.tv_privacy_policy)
    public void toPrivacyPolicy() {
        WebActivity.start(WebActivity.PRIVATE);
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.tv_clear_cache)
    public void startClearCache() {
        // Size is measured before the dialog and measured again after clearing, so the final toast
        // reports what remains.
        String size = DataCleanUtils.getInternalCacheSize(AppUtils.getAppContext());
        // The dialog is attached to whichever activity is in the foreground, not obtained through
        // the fragment.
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
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 跳转到 常见问题
     */
    @OnClick(R.id.tv_faq)
    public void toFAQ() {
        WebActivity.start(WebActivity.COMMON_QUESTION);
    }

    /**
     * 检查版本新更新
     */
    @OnClick(R.id.tv_check_updates)
    public void checkUpdate() {
        // Captured as a final local so the async callback compares against the version read at
        // click time.
        final int versionCode = AppUtils.getVersionCode();
        AppApi.getAppVersion(new CommonResponseListener<AppVersion>() {
            @Override
            public void onSuccess(AppVersion data) {
                // Upgrade is offered only when the server code is strictly greater and the URL
                // passes isUrl. For example, installed 12 and server 13 with a valid URL shows the
                // upgrade dialog, while server 12, or 13 with a bad URL, shows the up-to-date
                // dialog.
                if (data.versionCode > versionCode && StringUtils.isUrl(data.downloadUrl)) {
                    // canceledOnTouchOutside(false) means the dialog closes only through one of
                    // its buttons.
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
                                    // Starts the download flow; nothing is installed until the
                                    // signature check in downLoadApk passes.
                                    MyFragment.this.downLoadApk(data.downloadUrl);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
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
                            }).show();
                }

            }
        });
    }

    /**
     * 跳转到意见反馈
     */
    @OnClick(R.id.tv_feedback)
    public void startFeedback() {
        FeedbackActivity.start();
    }

    @OnClick(R.id.tv_sign_out)
    public void signOut() {
        // The server returns the updated account, which is stored, after which init reloads it and
        // repaints the signed-out layout.
        AccountApi.signOut(new CommonResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                AccountManager.getInstance().updateAccount(data);
                // init, not showUserDetails, is called because init re-reads mUser from
                // AccountManager before painting.
                MyFragment.this.init();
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Syncs name, avatar and score from the response into mUser and saves the account only when at
     * least one differed, avoiding a write on every refresh. Counts are then formatted, and the
     * spinner is stopped whether or not anything changed.
     */
    @Override
    public void onSuccess(StudentInfo data) {
        boolean hasChange = false;
        mShareView = data.shareView;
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
        mTvClassesNumber.setText(getSymbolNumber(data.courseCount));
        mTvPurchasedNumber.setText(getSymbolNumber(data.purchaseAllCount));
        mTvWorksNumber.setText(getSymbolNumber(data.workCount));
        mSwipeRefreshHelper.refreshComplete();
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // Errors are passed to the base handler only for a signed-in user; the spinner is stopped
        // in every case.
        if (mUser.login) {
            super.onFailure(errorCode, errorMessage);
        }
        mSwipeRefreshHelper.refreshComplete();
    }

    /**
     * Wraps a count in full-width parentheses, for example 5 becomes （5） and 0 becomes （0）. A
     * negative count yields null, and setText(null) shows an empty label.
     */
    private String getSymbolNumber(int number) {
        String result = null;
        if (number >= 0) {
            result = String.format(Locale.getDefault(), "（%d）", number);
        }
        return result;
    }

    @Override
    public void onfresh() {
        getStudentInfo();
    }


    public static MaterialDialog dialog = null;

    /**
     * 从服务器下载安装包，保存到外部存储根目录
     *
     * @param path 下载地址
     * @param pd   显示下载进度的对话框
     * @return 下载好的文件，外部存储不可用时为 null
     * @throws Exception
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            // The connection is passed through NBSInstrumentation before use; the connect timeout
            // applies to establishing the link.
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            // Formatted once, outside the loop, since the total does not change while reading.
            String MaxSize = Formatter.formatFileSize(AppUtils.getForegroundActivity(), conn.getContentLength());
            InputStream is = conn.getInputStream();
            // Uses one fixed file name at the storage root, so each download overwrites the
            // previous one.
            File file = new File(Environment.getExternalStorageDirectory(), "ccom.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;


            // read returns -1 at end of stream; total grows by each chunk, for example after three
            // full 1024-byte reads it is 3072.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                String size = Formatter.formatFileSize(AppUtils.getForegroundActivity(), total);
                pd.setProgress(total);
                // The label reads downloaded size over total size, for example 3.0 KB/10 KB.
                pd.setProgressNumberFormat(size + "/" + MaxSize);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            // Returns null when external storage is not mounted, and the caller then dismisses the
            // dialog without installing.
            return null;
        }
    }

    /**
     * The dialog is created and shown on the calling thread. The download, check and install run
     * on a new thread that dismisses it on every exit path.
     */
    protected void downLoadApk(final String downloadUrl) {
        ProgressDialog pd;
        pd = new ProgressDialog(AppUtils.getForegroundActivity());

        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        pd.setCanceledOnTouchOutside(false);
        new Thread() {
            @Override
            public void run() {
                try {


                    File file = getFileFromServer(downloadUrl, pd);
                    // A downloaded package is kept only when its package name and signing
                    // certificates match the installed app; otherwise the file is deleted and the
                    // dialog dismissed with 下载失败 before any install.
                    if (file == null || !isSignedLikeThisApp(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        pd.dismiss();
                        ToastUtils.showSafeToast("下载失败");
                        return;
                    }
                    // Waits three seconds before starting the installer.
                    sleep(3000);
                    UpdateTools tools = new UpdateTools();
                    // The first-start-up flag is set before install, so it is already true when
                    // the updated app starts.
                    SharedPrefsManager.setFirstStartUp(true);
                    tools.installApk(file, AppUtils.getForegroundActivity());
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    ToastUtils.showSafeToast("下载失败");
                }

            }
        }.start();
    }

    /**
     * Reads the archive's package info with signatures and returns false when it cannot be parsed
     * or carries no signatures. It then requires the same package name as the installed app and a
     * signature array equal element by element in the same order. A missing installed package also
     * gives false.
     */
    private static boolean isSignedLikeThisApp(File apk) {
        Context context = AppUtils.getAppContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return TextUtils.equals(archive.packageName, installed.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
