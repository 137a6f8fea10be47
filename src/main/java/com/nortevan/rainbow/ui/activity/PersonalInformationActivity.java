/*
 * Shows the signed-in account's profile and lets the user change the avatar, nickname, gender and
 * birthday, or move on to the phone and password screens. initData copies the current UserAccount
 * into mUser and fills the views. Each click handler opens a dialog or picker, checks the choice
 * and sends it through AccountApi. On a positive reply it writes the value into mUser, saves it
 * with AccountManager.updateAccount and refreshes the matching view. mUser is shared by every
 * handler, so initData must run before any click. The lifecycle overrides at the end report events
 * to the NBS tracing agent and then call super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.qqtheme.framework.picker.DatePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.ThreadManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.ui.fragment.ChangeGenderDialog;
import com.nortevan.rainbow.ui.fragment.ChangeNameDialog;
import com.nortevan.rainbow.ui.fragment.ChangePhotoDialog;
import com.nortevan.rainbow.ui.fragment.CustomDialog;
import com.nortevan.rainbow.ui.view.RbDatePicker;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DateUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class PersonalInformationActivity extends BaseActivity implements TraceFieldInterface{

    /**
     * GalleryFinal passes these request codes back to its callbacks, which check them so that only
     * the result of the request that was started gets used.
     */
    public static final int REQUEST_CODE_GALLERY = 3;
    public static final int REQUEST_CODE_CAMERA = 4;
    /**
     * Gender codes sent to AccountApi.setGender and compared with mUser.gender before any request
     * is made.
     */
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    /**
     * Milliseconds to wait before the photo dialog closes once the gallery or camera has been
     * opened.
     */
    public static final int DELAY_MILLIS = 300;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.ll_nickname)
    LinearLayout mLlNickname;
    @Bind(R.id.ll_gender)
    LinearLayout mLlGender;
    @Bind(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @Bind(R.id.ll_modify_phone_number)
    LinearLayout mLlModifyPhoneNumber;
    @Bind(R.id.iv_camera)
    ImageView mIvCamera;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.share)
    TextView mShare;
    @Bind(R.id.score)
    TextView mScore;
    /**
     * Account object read in initData. Handlers change it in place and hand it back to
     * AccountManager, so the displayed values follow it.
     */
    private UserAccount mUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initData() {
        mUser = AccountManager.getInstance().getCurrentAccount();
        // When no user is logged in, only a toast is shown and the views keep their layout
        // defaults.
        if (mUser.login) {
            ImageUtils.loadCircleImage(this, mUser.avatar, mIvPhoto);
            mTvNickname.setText(mUser.nickName);
            String gender = StringUtils.getGender(mUser.gender);
            mTvGender.setText(gender);
            // A null or empty birthdate shows a placeholder instead of a date.
            mTvBirthday.setText(StringUtils.isEmpty(mUser.birthdate) ? "未设置" : mUser.birthdate);
        } else {
            ToastUtils.showToast("请登录");
        }
        // The share label is hidden whether or not a user is logged in.
        mShare.setVisibility(View.GONE);

    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackIconPressed(View view) {
        super.onBackIconPressed(view);
    }

    @OnClick(R.id.iv_camera)
    public void onChangePhotoClick() {
        final CustomDialog dialog = new ChangePhotoDialog();
        dialog.setOnConfirmListener(new CustomDialog.OnButtonClickedListener() {
            @Override
            public void onConfirm(final CustomDialog dialog) {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // The request code is checked again so that only a result for this gallery
                        // request replaces the avatar.
                        if (reqeustCode == REQUEST_CODE_GALLERY) {
                            updateAvatar(resultList);
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        if(requestCode == REQUEST_CODE_GALLERY) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
                // The dialog passed to this callback, not the outer local, is closed after
                // DELAY_MILLIS (300 ms) instead of at once.
                AppUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, DELAY_MILLIS);
            }

            @Override
            public void onCancel(final CustomDialog dialog) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // The camera request is checked the same way, against REQUEST_CODE_CAMERA.
                        if (reqeustCode == REQUEST_CODE_CAMERA) {
                            updateAvatar(resultList);
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        if(requestCode == REQUEST_CODE_CAMERA) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
                AppUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, DELAY_MILLIS);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Uses only the first photo. An empty list, a null entry or an empty path shows a retry toast
     * and stops before any upload starts.
     */
    private void updateAvatar(List<PhotoInfo> resultList) {
        if (resultList == null || resultList.size() == 0) {
            ToastUtils.showToast("图片获取失败, 请重试");
            return;
        }
        PhotoInfo info = resultList.get(0);
        if(info == null || StringUtils.isEmpty(info.getPhotoPath())) {
            ToastUtils.showToast("图片获取失败, 请重试");
            return;
        }
        doUpdate(info.getPhotoPath());
    }

    private void doUpdate(final String path) {
        // A progress dialog that cannot be cancelled covers the screen until the upload callback
        // closes it, on success or on failure.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).content("图片上传中，请稍候").progress(true, 0).cancelable(false).show();
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // The image file is Base64-encoded on the short thread pool rather than on the
                // calling thread, and the API call is started from that worker.
                String avatar = ImageUtils.encodeBase64(path);
                AccountApi.setAvatar(avatar, new CommonResponseListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply must be non-empty and a URL. Only then is it stored as the
                        // avatar, saved and loaded into mIvPhoto; any other reply gives a failure
                        // toast.
                        if (!TextUtils.isEmpty(data) && StringUtils.isUrl(data)) {
                            mUser.avatar = data;
                            AccountManager.getInstance().updateAccount(mUser);
                            ImageUtils.loadCircleImage(PersonalInformationActivity.this, data, mIvPhoto);

                            ToastUtils.showToast("上传成功");
                        } else {
                            ToastUtils.showToast("上传失败");
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // The base listener handles the error first, then the progress dialog is
                        // closed.
                        super.onFailure(errorCode, errorMessage);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @OnClick(R.id.ll_nickname)
    public void onNicknameClick() {
        ChangeNameDialog dialog = new ChangeNameDialog();
        // The dialog opens with the current nickname already filled in.
        dialog.setName(mUser.nickName).setOnConfirmListener(new CustomDialog.OnButtonClickedListener() {
            @Override
            public void onConfirm(final CustomDialog dialog) {
                final String name = ((ChangeNameDialog) dialog).getName();
                // A name that is empty, or that equals the current nickname, is rejected with a
                // toast and the dialog stays open for another try.
                if(StringUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入昵称");
                    return;
                }
                if(TextUtils.equals(name, mUser.nickName)) {
                    ToastUtils.showToast("请先修改昵称");
                    return;
                }

                // Only a true reply commits the name to mUser, to storage and to the view. The
                // dialog closes whether the reply is true or false.
                AccountApi.changeNickname(name, new CommonResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if(data) {
                            mUser.nickName = name;
                            AccountManager.getInstance().updateAccount(mUser);
                            mTvNickname.setText(name);
                            ToastUtils.showToast("昵称修改成功");
                        }
                        else {
                            ToastUtils.showToast("昵称修改失败");
                        }
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public void onCancel(final CustomDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.ll_gender)
    public void onGenderClick() {
        // Confirm means GENDER_FEMALE and cancel means GENDER_MALE, so both buttons are choices
        // and neither one simply closes the dialog.
        CustomDialog dialog = new ChangeGenderDialog();
        dialog.setOnConfirmListener(new CustomDialog.OnButtonClickedListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                setGender(GENDER_FEMALE, dialog);
            }

            @Override
            public void onCancel(final CustomDialog dialog) {
                setGender(GENDER_MALE, dialog);
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * If the chosen gender already matches mUser.gender, no request is sent and the dialog just
     * closes. Otherwise the dialog stays open until the server replies.
     */
    private void setGender(final int gender, final CustomDialog dialog) {
        if(mUser.gender != gender) {
            AccountApi.setGender(gender, new CommonResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if(data) {
                        mUser.gender = gender;
                        AccountManager.getInstance().updateAccount(mUser);
                        mTvGender.setText(StringUtils.getGender(mUser.gender));
                        ToastUtils.showToast("性别修改成功");
                    }
                    else {
                        ToastUtils.showToast("性别修改失败");
                    }
                    dialog.dismiss();
                }
            });
        }
        else {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.ll_birthday)
    public void onBirthdayClick() {
        final DatePicker picker = new RbDatePicker(this, 0);
        Calendar calendar = Calendar.getInstance();
        final int currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to match the picker's months, which count
        // from one. For example, March is 2 + 1 = 3.
        final int currMonth = calendar.get(Calendar.MONTH) + 1;
        final int currDay = calendar.get(Calendar.DATE);
        String birthdate = mUser.birthdate;
        // With no stored birthdate the calendar still holds today, so the picker opens on the
        // current date.
        if (birthdate != null) {
            Date date = DateUtils.getDateFromString(birthdate);
            calendar.setTime(date);
        }
        int birthdayYear = calendar.get(Calendar.YEAR);
        int birthdayMonth = calendar.get(Calendar.MONTH) + 1;
        int birthdayDay = calendar.get(Calendar.DATE);
        // The years offered run from 1950 up to the current year.
        picker.setRange(1950, currYear);//年份范围
        picker.setAnimationStyle(-1);
        picker.setSelectedItem(birthdayYear, birthdayMonth, birthdayDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                Integer y = Integer.valueOf(year);
                Integer m = Integer.valueOf(month);
                Integer d = Integer.valueOf(day);
                // Rejects any date after today: a later year, the same year with a later month, or
                // the same month with a later day. For example, if today is month 3, day 10 of the
                // current year, picking month 3, day 11 fails the last test.
                if(y != null && m != null && d != null
                        && (y > currYear
                        || (y == currYear && m > currMonth)
                        || (y == currYear && m == currMonth && d > currDay))) {
                    ToastUtils.showToast("请选择过去的日期");
                    return;
                }
                // The strings the picker returned for year, month and day are joined with hyphens.
                // That string is sent and also stored.
                final String birthday = year + "-" + month + "-" + day;
                AccountApi.setBirthdate(birthday, new CommonResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if(data) {
                            mUser.birthdate = birthday;
                            AccountManager.getInstance().updateAccount(mUser);
                            ToastUtils.showToast("生日修改成功");
                            mTvBirthday.setText(birthday);
                        }
                        else {
                            ToastUtils.showToast("生日修改失败, 请稍后再试");
                        }
                        // The picker closes only once the server has replied, whether the reply is
                        // true or false.
                        picker.dismiss();
                    }
                });
            }
        });
        picker.show();
    }

    @OnClick(R.id.ll_modify_phone_number)
    public void onModifyPhoneNumberClick() {
        // Opens the phone-check screen; nothing on this screen changes.
        CheckPhoneActivity.start();
    }

    @OnClick(R.id.ll_check_password)
    public void checkPassword() {
        CheckPwdActivity.start();
    }



    public static void start() {
        AppUtils.startActivity(PersonalInformationActivity.class);
    }
    /**
     * Opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so if a LoginActivity is already in the
     * task, every activity above it is finished.
     */
    public static void returnTo() {

        Intent intent = new Intent(AppUtils.getAppContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppUtils.startActivity(intent);
    }

    /**
     * Each lifecycle override passes the activity's simple class name to the NBS agent before
     * calling the base class.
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
        // onStart and onStop tell the NBS state monitor that this activity has started or stopped.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
