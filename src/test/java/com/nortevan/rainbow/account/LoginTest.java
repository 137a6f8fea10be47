/*
 * Drives the account screens end to end under Robolectric against the test REST server. Each test
 * starts as a guest with the click guard cleared, taps through the real activities, and checks
 * what they show, toast and leave in AccountManager. After the first screen, a click only records
 * a start request; next or nextScreen then builds the activity from that intent, so the checks
 * follow the app's own navigation. Texted codes are read back from the server with lastValidCode,
 * and passwords are checked by signing in again through serverAccount. Waits run the main looper
 * until Volley's answer lands.
 */
package com.nortevan.rainbow.account;

import static com.nortevan.rainbow.account.AccountSteps.PASSWORD;
import static com.nortevan.rainbow.account.AccountSteps.STUDENT;
import static com.nortevan.rainbow.account.AccountSteps.TEACHER;
import static com.nortevan.rainbow.account.AccountSteps.click;
import static com.nortevan.rainbow.account.AccountSteps.latestDialog;
import static com.nortevan.rainbow.account.AccountSteps.next;
import static com.nortevan.rainbow.account.AccountSteps.started;
import static com.nortevan.rainbow.account.AccountSteps.texts;
import static com.nortevan.rainbow.account.AccountSteps.toast;
import static com.nortevan.rainbow.account.AccountSteps.type;
import static com.nortevan.rainbow.account.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.ui.activity.CourseCodeDetailsActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.PersonalInformationActivity;
import com.nortevan.rainbow.ui.activity.SetPasswordActivity;
import com.nortevan.rainbow.ui.activity.SignUpActivity;
import com.nortevan.rainbow.ui.activity.SignUpActivityNew;
import com.nortevan.rainbow.ui.view.CustomRedDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logging in with phone and password from the 我的 tab and signing out there, the login history,
 * signing up with a texted code (SignUpActivityNew, then SetPasswordActivity), resetting a password,
 * signing in with a course card, which binds a new phone before paying.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The tests that use this phone expect the server to treat it as unregistered, so it goes
     * through sign-up or phone binding.
     */
    private static final String NEW_PHONE = "13800000009";

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Each test begins with a new guest token. The click-guard time stamp outlives each app, so it
     * is cleared; otherwise a guarded tap made soon after one in an earlier test could be ignored.
     */
    @Before
    public void startAsGuest() {
        AccountSteps.startAsGuest();
        AccountSteps.forgetLastGuardedClick();
    }

    @Test
    public void logInFromMyTabShowsTheServersRefusalThenTheUserAndSignsOut() {
        MainActivity main = AccountSteps.openMyTab();
        assertTrue(texts(main).contains("登录/注册"));
        click(main, R.id.tv_not_signed);
        LoginActivity login = next(LoginActivity.class);

        type(login, R.id.edit_username, STUDENT);
        EditText password = (EditText) login.findViewById(R.id.edit_password);
        // A wrong password first: the server's refusal must show as a toast and as the field's
        // error, and the login screen must stay open.
        password.setText("654321");
        click(login, R.id.btn_sign_in);
        assertTrue(waitFor(() -> "密码错误".equals(toast())));
        assertEquals(login.getString(R.string.error_incorrect_password), String.valueOf(password.getError()));
        assertFalse(login.isFinishing());

        password.setText(PASSWORD);
        click(login, R.id.btn_sign_in);
        // On success the login screen finishes itself, but the 我的 tab shows the nickname and the
        // sign-out entry only once it has reloaded, so that is waited for separately.
        assertTrue(waitFor(login::isFinishing));
        assertTrue(AccountManager.getInstance().getCurrentAccount().login);
        assertTrue(waitFor(() -> texts(main).contains("小彩虹") && texts(main).contains("退出登录")));

        // Signing out must bring back the guest entry and remove the sign-out item.
        click(main, R.id.tv_sign_out);
        assertTrue(waitFor(() -> texts(main).contains("登录/注册")));
        assertFalse(AccountManager.getInstance().getCurrentAccount().login);
        assertFalse(texts(main).contains("退出登录"));
    }

    @Test
    public void theLoginScreenOffersEveryPhoneThatLoggedInBefore() {
        // Signs in once with each phone, each time through a new login screen, so both phones go
        // into the history.
        for (String phone : new String[]{STUDENT, TEACHER}) {
            LoginActivity.start();
            LoginActivity login = next(LoginActivity.class);
            type(login, R.id.edit_username, phone);
            type(login, R.id.edit_password, PASSWORD);
            click(login, R.id.btn_sign_in);
            assertTrue(waitFor(login::isFinishing));
        }
        LoginActivity.start();
        // The phone field's adapter holds the remembered phones; its items are copied into a list.
        ListAdapter history = ((AutoCompleteTextView) next(LoginActivity.class).findViewById(R.id.edit_username)).getAdapter();
        List<Object> phones = new ArrayList<>();
        for (int i = 0; i < history.getCount(); i++) {
            phones.add(history.getItem(i));
        }
        // Only the presence of both phones is checked, not their order or any other entries; on
        // failure the message shows the list.
        assertTrue(phones.toString(), phones.contains(STUDENT) && phones.contains(TEACHER));
    }

    @Test
    public void anUnknownPhoneSignsUpWithTheTextedCodeAndReturnsLoggedIn() {
        MainActivity main = AccountSteps.openMyTab();
        click(main, R.id.tv_not_signed);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edit_username, NEW_PHONE);
        // Moving the focus to the password field makes the app check the typed phone; an unknown
        // phone brings up a dialog offering to register.
        login.findViewById(R.id.edit_password).requestFocus();
        assertTrue(waitFor(() -> texts(latestDialog()).contains("该手机号未注册，请先注册")));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Accepting the dialog opens SignUpActivityNew in its sign-up form.
        SignUpActivityNew signUp = next(SignUpActivityNew.class);
        assertTrue(texts(signUp).contains("手机号注册"));
        askCode(signUp, NEW_PHONE);
        // The server keeps the last valid code sent to each phone, so the test types exactly that
        // code.
        type(signUp, R.id.et_codes, server.server().lastValidCode(NEW_PHONE));
        click(signUp, R.id.btn_confirm);

        // The code check must open the password screen with KEY_SIGN_UP, and confirming it logs
        // the new account in.
        setPassword(SetPasswordActivity.KEY_SIGN_UP, "abc123");
        // After the password is set, the app asks for the launcher and finishes both the login and
        // sign-up screens.
        assertNotNull(started(MainActivity.class));
        assertTrue(AccountManager.getInstance().getCurrentAccount().login);
        assertTrue(login.isFinishing() && signUp.isFinishing());
        // A new account's nickname is 彩虹学员 followed by the phone's last four digits: 13800000009
        // gives 彩虹学员0009.
        assertTrue(waitFor(() -> texts(main).contains("彩虹学员0009")));
        assertNotNull(AccountSteps.serverAccount(NEW_PHONE, "abc123"));
        click(main, R.id.tv_personal_info);
        List<String> profile = texts(next(PersonalInformationActivity.class));
        // A new account has no gender, so the profile must show neither 女 nor 男.
        assertTrue(profile.toString(), profile.contains("彩虹学员0009") && !profile.contains("女") && !profile.contains("男"));
    }

    @Test
    public void aCourseCardSignsInToItsCourseAndBindsANewPhoneBeforePaying() {
        LoginActivity.start();
        LoginActivity login = next(LoginActivity.class);
        // A course card signs in through the phone and password fields; the first code is wrong
        // and must be refused like a password.
        type(login, R.id.edit_username, "17700001801");
        // The focus moves as a user's would, so the phone check runs here too; the loop at the end
        // checks that it never offered to register.
        login.findViewById(R.id.edit_password).requestFocus();
        type(login, R.id.edit_password, "000000");
        click(login, R.id.btn_sign_in);
        assertTrue(waitFor(() -> "密码错误".equals(toast())));
        type(login, R.id.edit_password, "888888");
        // The right code opens the card's course screen instead of logging in.
        click(login, R.id.btn_sign_in);

        ActivityController<CourseCodeDetailsActivity> cardScreen = AccountSteps.nextScreen(CourseCodeDetailsActivity.class);
        CourseCodeDetailsActivity card = cardScreen.get();
        assertTrue(texts(card).containsAll(Arrays.asList("确认购买", "凭卡学习《少儿钢琴启蒙》全部课程", "199")));
        // The card shows its course and price, but the account stays a guest.
        assertFalse(AccountManager.getInstance().getCurrentAccount().login);
        click(card, R.id.btn_buy);
        // The buy tap starts the binding screen, which covers the card screen; stopping the card
        // screen lets its restart below bring it back, as on a device.
        cardScreen.pause().stop();
        ActivityController<SignUpActivity> bindScreen = AccountSteps.nextScreen(SignUpActivity.class);
        SignUpActivity bind = bindScreen.get();
        // A guest must bind a phone before paying: this screen takes the code and the password
        // together.
        assertTrue(texts(bind).contains("绑定手机号"));
        askCode(bind, NEW_PHONE);
        type(bind, R.id.et_codes, server.server().lastValidCode(NEW_PHONE));
        type(bind, R.id.et_password, "abc123");
        type(bind, R.id.et_confirm_password, "abc123");
        click(bind, R.id.btn_confirm);
        assertTrue(waitFor(bind::isFinishing));
        // As the host does with a finished screen: the one beneath comes back, the finished one goes.
        bindScreen.pause();
        cardScreen.restart().resume();
        bindScreen.stop().destroy();
        // Back on the card screen, the payment dialog opens by itself, and the now logged-in
        // account carries the card's id, 1801.
        assertTrue(waitFor(() -> latestDialog() instanceof CustomRedDialog && latestDialog().isShowing()));
        assertTrue(texts(latestDialog()).contains("请选择支付方式"));
        assertEquals(1801, AccountManager.getInstance().getCurrentAccount().courseInfo.cardId);

        // Picking the first payment way asks for confirmation; the server refuses the purchase,
        // which shows as 购买失败.
        latestDialog().findViewById(R.id.btnTop).performClick();
        assertTrue(waitFor(() -> latestDialog() instanceof MaterialDialog));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(waitFor(() -> "购买失败".equals(toast())));
        // No dialog shown during this test may be the unregistered-phone prompt.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(shown).contains("该手机号未注册，请先注册"));
        }
    }

    @Test
    public void signUpRefusesARegisteredPhoneAWrongCodeAndAShortPassword() {
        SignUpActivityNew.startSignUp();
        SignUpActivityNew signUp = next(SignUpActivityNew.class);
        type(signUp, R.id.et_phone_num, STUDENT);
        // A registered phone is refused before any code is sent, so the server holds no code for
        // it.
        click(signUp, R.id.iv_get_codes);
        assertTrue(waitFor(() -> texts(latestDialog()).contains("该手机号已注册，请直接登录")));
        assertNull(server.server().lastValidCode(STUDENT));

        // The guarded get-code button was just tapped, so its time stamp is cleared before the
        // next tap.
        AccountSteps.forgetLastGuardedClick();
        askCode(signUp, NEW_PHONE);
        String code = server.server().lastValidCode(NEW_PHONE);
        // Any code but the valid one: 111111, or 222222 when the valid code happens to be 111111.
        type(signUp, R.id.et_codes, code.equals("111111") ? "222222" : "111111");
        click(signUp, R.id.btn_confirm);
        assertTrue(waitFor(() -> texts(latestDialog()).contains("验证码输入错误,请重试")));
        // started drains the pending start requests; none of them may be the password screen.
        assertNull(started(SetPasswordActivity.class));

        type(signUp, R.id.et_codes, code);
        click(signUp, R.id.btn_confirm);
        SetPasswordActivity password = next(SetPasswordActivity.class);
        // Matching passwords of three letters: the screen refuses them with a toast and stays
        // open, and the server does not accept that password for the phone.
        type(password, R.id.et_password, "abc");
        type(password, R.id.et_confirm_password, "abc");
        click(password, R.id.btn_confirm);
        assertEquals("密码长度不能少于6位", toast());
        assertFalse(password.isFinishing());
        assertNull(AccountSteps.serverAccount(NEW_PHONE, "abc"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndLogsIn() {
        LoginActivity.start();
        LoginActivity login = next(LoginActivity.class);
        // The title bar's right button leads to password recovery, SignUpActivityNew in its 找回密码
        // form.
        click(login, R.id.tv_title_right);
        SignUpActivityNew reset = next(SignUpActivityNew.class);
        assertTrue(texts(reset).contains("找回密码"));
        askCode(reset, STUDENT);
        type(reset, R.id.et_codes, server.server().lastValidCode(STUDENT));
        click(reset, R.id.btn_confirm);

        SetPasswordActivity password = setPassword(SetPasswordActivity.KEY_RESET_PASSWORD, "654321");
        assertTrue(texts(password).contains("设置新密码"));
        // A reset logs the user in and opens the launcher, with the student's own nickname.
        assertTrue(waitFor(() -> started(MainActivity.class) != null));
        UserAccount account = AccountManager.getInstance().getCurrentAccount();
        assertTrue(account.login);
        assertEquals("小彩虹", account.nickName);
        // The old password must no longer work on the server.
        assertNull(AccountSteps.serverAccount(STUDENT, PASSWORD));
    }

    /** Types the phone, asks for a code and waits until the app has the server's answer (the countdown shows). */
    private void askCode(Activity screen, String phone) {
        type(screen, R.id.et_phone_num, phone);
        click(screen, R.id.iv_get_codes);
        TextView getCode = (TextView) screen.findViewById(R.id.iv_get_codes);
        // The button shows the 重新获取 countdown only after the server has answered, so this also
        // waits for the code request.
        assertTrue(waitFor(() -> getCode.getText().toString().contains("重新获取")));
        assertNotNull(server.server().lastValidCode(phone));
        ((CheckBox) screen.findViewById(R.id.cb_agree_service)).setChecked(true);
    }

    /** The password screen that the code check opened: the password twice, then confirm. */
    private SetPasswordActivity setPassword(int key, String password) {
        SetPasswordActivity screen = next(SetPasswordActivity.class);
        // The KEY extra tells sign-up from reset; a missing extra gives -1, which fails the check.
        assertEquals(key, screen.getIntent().getIntExtra(SetPasswordActivity.KEY, -1));
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, password);
        click(screen, R.id.btn_confirm);
        // Confirming sets the password on the server and logs in; the wait ends when the current
        // account is logged in.
        assertTrue(waitFor(() -> AccountManager.getInstance().getCurrentAccount().login));
        return screen;
    }
}
