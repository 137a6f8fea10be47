/*
 * Confirms a course purchase for a user account. initData takes the account from the intent, or
 * the current account from AccountManager when none was passed, and fills the description and
 * price from its courseInfo. Pressing buy runs buyCourse. It opens a payment dialog for a card
 * (type 1) or for a course (type 2), or, for a card with no bound phone, first sends the user to
 * phone binding. Lifecycle overrides report to the tracing agent.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import timber.log.Timber;

@NBSInstrumented
public class CourseCodeDetailsActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Extra key for the Parcelable UserAccount that start puts and initData reads.
     */
    public static final String USER = "user";

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_course_price)
    TextView mTvPrice;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;

    private UserAccount mUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_code_details;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("确认购买");

        mUser = getIntent().getParcelableExtra(USER);

        if (mUser == null) {
            mUser = AccountManager.getInstance().getCurrentAccount();
        }

        // Without courseInfo, the description and price views keep their layout content, and
        // buyCourse returns at once.
        if (mUser.courseInfo != null) {
            mTvDesc.setText(mUser.courseInfo.courseMessage);
            mTvPrice.setText(mUser.courseInfo.coursePrice);
        }
    }

    @OnClick(R.id.btn_buy)
    public void buyCourse() {

        if (mUser.courseInfo == null) {
            return;
        }

        // A non-zero cardId takes the card path, which needs a bound phone. Otherwise a non-zero
        // courseId is paid directly with type 2, and when both are zero nothing happens.
        if(mUser.courseInfo.cardId != 0){

            if (mUser.courseInfo != null) {

                boolean phoneBinded = true;

                // A passportId of 0 counts as no phone bound. In that case the user is sent to
                // phone binding with the card id instead of to the payment dialog.
                if (mUser.passportId == 0) {
                    phoneBinded = false;
                }

                if (phoneBinded) {

                    long cardId = mUser.courseInfo.cardId;
                    long courseId = mUser.courseInfo.courseId;
                    long chapterId = mUser.courseInfo.chapterId;

                    if (cardId != 0) {
                        PayUtils.showPay(cardId, 1, getFragmentManager());
                    } else if (courseId != 0) {
                        // The course and chapter ids are logged at error level before the course
                        // payment opens.
                        Timber.e("courseId %d, chapterId %d", courseId, chapterId);
                        PayUtils.showPay(courseId, 2, getFragmentManager());
                    }

                } else {
                    SignUpActivity.startBindPhone(mUser.courseInfo.cardId);
                }
            }

        }else{

            if(mUser.courseInfo.courseId != 0){
                Timber.e("courseId %d, chapterId %d", mUser.courseInfo.courseId , mUser.courseInfo.chapterId);
                PayUtils.showPay(mUser.courseInfo.courseId, 2, getFragmentManager());
            }

        }
    }

    /**
     * Passes the account as an extra; a null user makes initData fall back to the current account.
     */
    public static void start(UserAccount user) {
        Intent intent = new Intent(AppUtils.getAppContext(), CourseCodeDetailsActivity.class);
        intent.putExtra(USER, user);
        AppUtils.startActivity(intent);
    }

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
