/*
 * Shows a teacher's certification certificate and lets the user share it. start puts the teacher
 * id in the intent under "teacher_id". initData reads it, shows a query error dialog when it is 0,
 * and requests the teacher's details. The success callback fills the bound views and keeps the
 * share data in shareInfo, which shareView uses, so sharing does nothing until the request has
 * succeeded. The lifecycle overrides report to the tracing agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.TeacherBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.TeacherApi;
import com.nortevan.rainbow.ui.fragment.dialog.QueryDialogFragment;
import com.nortevan.rainbow.ui.view.AlignTextView;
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

@NBSInstrumented
public class CertificateActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.tv_teacher_sex)
    TextView tvTeacherSex;
    @Bind(R.id.tv_teacher_id_card)
    TextView tvTeacherIdCard;
    @Bind(R.id.tv_teacher_certificate_number)
    TextView tvTeacherCertificateNumber;
    @Bind(R.id.tv_teacher_check_address)
    TextView tvTeacherCheckAddress;
    @Bind(R.id.tv_teacher_app_name)
    TextView tvTeacherAppName;
    @Bind(R.id.tv_teacher_des)
    AlignTextView tvTeacherDes;
    @Bind(R.id.school_name)
    TextView schoolName;
    @Bind(R.id.school_time)
    TextView schoolTime;
    @Bind(R.id.teacher_avatar)
    ImageView teacherAvatar;
    /**
     * Set from the details response; it stays null until then, and shareView treats null as
     * nothing to share.
     */
    private ShareInfo shareInfo = null;
    /**
     * Created only when no teacher id was passed.
     */
    private QueryDialogFragment queryDialogFragment = null;

    /**
     * The intent is built against the activity that MyActivityManager currently tracks and is
     * started through AppUtils.
     */
    public static void start(long id) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), CertificateActivity.class);
        intent.putExtra("teacher_id", id);
        AppUtils.startActivity(intent);
    }

    /**
     * Passes the stored content, title, link and picture to ShareUtils.share, and the listener
     * toasts the platform name with the outcome.
     */
    public void shareView(View view) {
        if (shareInfo == null) {
        } else {
            ShareUtils.share(shareInfo.shareContent, shareInfo.shareTitle, shareInfo.shareUrl, shareInfo.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showToast(share_media + " 分享成功");
                    ShareUtils.shareCallback("" + share_media, shareInfo.shareTitle, shareInfo.shareUrl);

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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("师资认证证书");
        // A missing extra reads as 0, the same as an id of 0.
        long id = getIntent().getLongExtra("teacher_id", 0);
        // no teacher id passed: show the query error dialog
        if (id == 0) {
            queryDialogFragment = new QueryDialogFragment();
            queryDialogFragment.show(getFragmentManager(), "queryError");
        }
        requstData(id);
    }

    private void requstData(long teacherId) {
        // On success each view gets a label plus a value from the response. The verification site,
        // app name and school name are fixed text, not response fields.
        TeacherApi.getTeacherDetails(teacherId, new ResponseListener<TeacherBean>() {
            @Override
            public void onSuccess(TeacherBean data) {
                // Stored here so that a later shareView call has data to share.
                shareInfo = data.shareView;
                ImageUtils.loadImage(data.imageurl,teacherAvatar);
                tvTeacherName.setText("姓名：" + data.name);
                tvTeacherSex.setText("性别：" + data.gender);
                tvTeacherIdCard.setText("身份证号：" + data.idCard);
                tvTeacherCertificateNumber.setText("证书编号：" + data.szcode);
                tvTeacherCheckAddress.setText("验证官网：mdmec.ccom.edu.cn");
                tvTeacherAppName.setText("官方APP：央音在线");
                tvTeacherDes.setText(data.contents);
                schoolName.setText("中央音乐学院现代远程音乐教育学院");
                schoolTime.setText(data.issuingDateStr);
            }

            // A failure leaves the views as laid out and shareInfo unchanged.
            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });
    }

    /**
     * Each lifecycle hook reports the class's simple name to the tracing agent before delegating
     * to super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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
