/*
 * Keeps the signed-in user account and its access token in one eagerly created singleton, backed
 * by SharedPrefsManager. initAccessToken either asks the createNew endpoint for a fresh account
 * when no token is stored, or signs in with the stored token. Both success paths go through
 * updateAccount, which saves the account and token, sets the push alias and posts events.
 * getAccessToken and getCurrentAccount load from preferences on first use, so they work before any
 * network call has finished.
 */
package com.nortevan.rainbow;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DeviceUtils;
import com.nortevan.rainbow.utils.GsonUtils;
import com.nortevan.rainbow.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static AccountManager instance = new AccountManager();

    private UserAccount currentAccount;

    private String accessToken;

    private String deviceKey;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Counts token recreations after a rejected sign-in; it is never reset, so the limit holds for
     * the life of the process.
     */
    private int mRequestTokenCount;

    public final void initAccessToken() {

        // Reading through getAccessToken falls back to the stored preference when the in-memory
        // token is empty.
        String token = getAccessToken();

        if (TextUtils.isEmpty(token)) {

            createNewToken();
        } else {

            signInByToken();
        }
    }

    private void signInByToken() {

        AccountApi.signInByToken(new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                updateAccount(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

                // Only this exact server message triggers a new token, and the counter caps it:
                // 0→1→2→3 allows three recreations in total, after which the message is shown as a
                // toast like any other failure.
                if (TextUtils.equals(errorMessage, "非法请求") && mRequestTokenCount < 3) {
                    mRequestTokenCount++;
                    createNewToken();
                } else {

                    ToastUtils.showToast(errorMessage);
                }
            }
        });
    }

    private void createNewToken() {

        // Sends the device info as the request body and parses the reply as a UserAccount; a
        // failure is silently ignored, leaving the token empty.
        ApiHelper.request(1, "https://api.app-service.example/restapi/account/createNew", null, DeviceUtils.getDeviceInfo(), UserAccount.class, new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                updateAccount(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    public String getAccessToken() {

        // If preferences are empty too, the token stays empty and the next call reads preferences
        // again.
        if (TextUtils.isEmpty(accessToken)) {

            // Going through setAccessToken also writes the loaded value back to preferences.
            setAccessToken(SharedPrefsManager.getAccessToken());
        }

        return accessToken;
    }

    public void setAccessToken(String accessToken) {

        this.accessToken = accessToken;

        SharedPrefsManager.setAccessToken(accessToken);
    }

    public String getDeviceKey() {
        // Cached after the first non-null result; a null from DeviceUtils is retried on the next
        // call.
        if (deviceKey == null) {

            deviceKey = DeviceUtils.getDeviceKey();
        }
        return deviceKey;
    }

    /**
     * A null account keeps the current token and posts nothing to EventBus, but the push alias is
     * still set.
     */
    public synchronized void updateAccount(UserAccount userAccount) {

        if (userAccount == null) {
            currentAccount = new UserAccount();
            currentAccount.accessToken = getAccessToken();
        } else {

            currentAccount = userAccount;

            // A reply without a token keeps the previous one instead of clearing it.
            if (!TextUtils.isEmpty(userAccount.accessToken)) {

                setAccessToken(userAccount.accessToken);
            }

            // Stored as JSON so that getCurrentAccount can rebuild the account after a restart.
            SharedPrefsManager.setAccountData(GsonUtils.toJson(userAccount));

            EventBus.getDefault().post(new UserChangedEvent(currentAccount));
        }

        AppUtils.setJPushAlias(String.valueOf(currentAccount.passportId));

        if (userAccount != null) {
            // Posted in addition to UserChangedEvent, so subscribers to either event type are
            // notified.
            EventBus.getDefault().post(userAccount);
        }
    }

    @NonNull
    public UserAccount getCurrentAccount() {
        if (currentAccount == null) {
            // Restores the account saved by updateAccount; a missing or unparsable value yields an
            // empty account with an empty CourseInfoBean, so callers can read courseInfo without a
            // null check.
            currentAccount = GsonUtils.parseToBean(SharedPrefsManager.getAccountData(), UserAccount.class);
            if (currentAccount == null) {
                currentAccount = new UserAccount();
                currentAccount.courseInfo = new UserAccount.CourseInfoBean();
            }
        }
        if (currentAccount == null) {
            currentAccount = new UserAccount();
        }
        return currentAccount;
    }
}
