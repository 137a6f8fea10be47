/*
 * Exercises the profile screen reached from the 我的 tab against the stub server. openProfile runs
 * before each test: it pins the default time zone, signs in, and opens the profile through the My
 * tab. It keeps both screens in fields so tests can check that an edit shows on the profile and on
 * the tab. Edits go through dialog fragments, found with shownDialog, or through the password and
 * phone forms. Results are checked on screen and in the account the stub server holds, read with
 * serverAccount; restoreZone then puts the JVM zone back.
 */
package com.nortevan.rainbow.account;

import static com.nortevan.rainbow.account.AccountSteps.PASSWORD;
import static com.nortevan.rainbow.account.AccountSteps.STUDENT;
import static com.nortevan.rainbow.account.AccountSteps.click;
import static com.nortevan.rainbow.account.AccountSteps.latestDialog;
import static com.nortevan.rainbow.account.AccountSteps.next;
import static com.nortevan.rainbow.account.AccountSteps.serverAccount;
import static com.nortevan.rainbow.account.AccountSteps.texts;
import static com.nortevan.rainbow.account.AccountSteps.toast;
import static com.nortevan.rainbow.account.AccountSteps.type;
import static com.nortevan.rainbow.account.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.ui.activity.ChangePhoneActivity;
import com.nortevan.rainbow.ui.activity.CheckPhoneActivity;
import com.nortevan.rainbow.ui.activity.CheckPwdActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.PersonalInformationActivity;
import com.nortevan.rainbow.ui.fragment.ChangeGenderDialog;
import com.nortevan.rainbow.ui.fragment.ChangePhotoDialog;
import com.nortevan.rainbow.ui.fragment.ChangeNameDialog;
import com.nortevan.rainbow.ui.fragment.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.TimeZone;

/** The profile screen from the 我的 tab: avatar, nickname, gender, birthday, password and phone number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so tests can check that profile changes also reach the My tab.
     */
    private MainActivity mMain;
    private PersonalInformationActivity mInfo;
    /**
     * The zone in force before the test, saved so restoreZone can put it back; otherwise the
     * override would leak into later test classes in the same JVM.
     */
    private TimeZone mZone;

    @Before
    public void openProfile() {
        // the server writes birthdays at +0800, where the app's users live
        mZone = TimeZone.getDefault();
        // Set before sign-in, so every date the app reads or shows during the test uses this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        AccountSteps.signIn(STUDENT, PASSWORD);
        mMain = AccountSteps.openMyTab();
        click(mMain, R.id.tv_personal_info);
        mInfo = next(PersonalInformationActivity.class);
        // 小彩虹 is the account's starting nickname, and its appearance confirms the profile loaded.
        assertTrue(texts(mInfo).contains("小彩虹"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void nicknameGenderAndBirthdayAreChangedOnTheServerAndShown() {
        click(mInfo, R.id.ll_nickname);
        // shownDialog waits until the nickname dialog fragment's dialog is actually showing before
        // its views are touched.
        Dialog name = shownDialog(ChangeNameDialog.class);
        ((EditText) name.findViewById(R.id.edit_text)).setText("彩虹宝贝");
        name.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> texts(mInfo).contains("彩虹宝贝") && texts(mMain).contains("彩虹宝贝")));

        click(mInfo, R.id.ll_gender);
        shownDialog(ChangeGenderDialog.class).findViewById(R.id.btn_male).performClick();
        assertTrue(waitFor(() -> texts(mInfo).contains("男")));

        click(mInfo, R.id.ll_birthday);
        Dialog picker = latestDialog();
        // The wheel found first is the year, and it starts at 2015 for this account.
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        assertEquals(2015, year.getValue());
        year.setValue(2014);
        // NumberPicker.setValue does not notify the change listener, so the test calls the
        // listener itself with old 2015 and new 2014. Month and day stay, giving 2014-06-01.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 2015, 2014);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> texts(mInfo).contains("2014-06-01")));

        // Read back from the stub server with the sign-in credentials, so the check covers what
        // was saved and not just what is shown.
        UserAccount stored = serverAccount(STUDENT, PASSWORD);
        assertEquals("彩虹宝贝", stored.nickName);
        assertEquals(PersonalInformationActivity.GENDER_MALE, stored.gender);
        assertEquals("2014-06-01", stored.birthdate);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheGalleryBecomesTheAvatarOnTheServerAndIsShown() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the directory already exists, hence the isDirectory check
        // first.
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        // A solid 40×40 red square, so any pixel, here the centre (20, 20), is red.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "red.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(mInfo, R.id.iv_camera);
        // Choosing the gallery is expected to end with this picture uploaded, which is signalled
        // by the 上传成功 toast.
        shownDialog(ChangePhotoDialog.class).findViewById(R.id.btn_galley).performClick();
        assertTrue(waitFor(() -> "上传成功".equals(toast())));

        String avatar = serverAccount(STUDENT, PASSWORD).avatar;
        // The new avatar is a URL on the stub server, so the upload went there.
        assertTrue(avatar.startsWith(server.server().getBaseUrl()));
        // Downloading the stored image and sampling its centre proves the uploaded bytes are the
        // red picture.
        assertTrue(isRed(BitmapFactory.decodeStream(new URL(avatar).openStream()).getPixel(20, 20)));
        // Both the profile and the My tab must redraw the avatar; middleOfPhoto returns 0 while
        // either has no picture, which is not red, so polling continues.
        assertTrue(waitFor(() -> isRed(middleOfPhoto(mInfo)) && isRed(middleOfPhoto(mMain))));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndSignsOut() {
        click(mInfo, R.id.ll_check_password);
        CheckPwdActivity check = next(CheckPwdActivity.class);
        // The first field takes the old password here; 000000 is wrong, while the two new-password
        // fields agree.
        type(check, R.id.et_phone, "000000");
        type(check, R.id.et_pwd, "654321");
        type(check, R.id.et_pwds, "654321");
        click(check, R.id.tv_confirm);
        assertTrue(waitFor(() -> "原密码错误".equals(toast())));

        // Only the old password is corrected; the new-password fields keep 654321.
        type(check, R.id.et_phone, PASSWORD);
        click(check, R.id.tv_confirm);
        assertTrue(waitFor(check::isFinishing));
        assertNotNull(next(LoginActivity.class));
        assertEquals("修改成功,请登录", toast());
        // The account is signed out locally, and on the server the old password stops working
        // while 654321 works.
        assertFalse(AccountManager.getInstance().getCurrentAccount().login);
        assertNull(serverAccount(STUDENT, PASSWORD));
        assertNotNull(serverAccount(STUDENT, "654321"));
    }

    @Test
    public void changingThePhoneNeedsThePasswordAndATextedCode() {
        click(mInfo, R.id.ll_modify_phone_number);
        CheckPhoneActivity check = next(CheckPhoneActivity.class);
        // The check screen wants the phone number and password; a wrong password is tried first
        // and must be refused with a toast.
        type(check, R.id.et_phone, STUDENT);
        type(check, R.id.et_pwd, "000000");
        click(check, R.id.tv_confirm);
        assertTrue(waitFor(() -> "手机号码或密码错误, 请检查后重试".equals(toast())));

        type(check, R.id.et_pwd, PASSWORD);
        click(check, R.id.tv_confirm);
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        // No wait is needed: the change screen has already started, and the check screen finished
        // as it did.
        assertTrue(check.isFinishing());
        type(change, R.id.et_phone, "13900000001");
        click(change, R.id.btn_get_codes);
        // The code is texted, not filled in: the user types it.
        assertTrue(waitFor(() -> "验证码已发送".equals(toast())));
        // lastValidCode reads the code the stub server issued for the new number, standing in for
        // the user reading the text message.
        type(change, R.id.et_codes, server.server().lastValidCode("13900000001"));
        click(change, R.id.btn_confirm_modify);
        assertTrue(waitFor(change::isFinishing));
        assertNotNull(next(LoginActivity.class));
        assertFalse(AccountManager.getInstance().getCurrentAccount().login);
        assertNull(serverAccount(STUDENT, PASSWORD));
        // The same account now answers to the new number with the old password, and keeps its
        // nickname.
        assertEquals("小彩虹", serverAccount("13900000001", PASSWORD).nickName);
    }

    private static boolean isRed(int color) {
        // The loose thresholds (red above 200, green and blue below 60) tolerate small colour
        // shifts from scaling or compression.
        return Color.red(color) > 200 && Color.green(color) < 60 && Color.blue(color) < 60;
    }

    /** The colour in the middle of the screen's avatar picture. */
    private static int middleOfPhoto(Activity screen) {
        Drawable shown = ((ImageView) screen.findViewById(R.id.iv_photo)).getDrawable();
        if (shown == null) {
            // 0 is transparent black, which isRed rejects, so a missing picture reads as not yet
            // updated.
            return 0;
        }
        // Drawing into a fixed 40×40 bitmap scales any drawable to the same frame, so the centre
        // is always at (20, 20).
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, 40, 40);
        shown.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    /** The first number wheel under the view: the date picker's year. */
    private static NumberPicker firstWheel(View view) {
        // Depth-first search in child order, returning the first NumberPicker found, or null when
        // the tree has none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view that is not a wheel ends
        // the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = firstWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    /** The dialog of the profile's dialog fragment of that type, once it is up. */
    private Dialog shownDialog(Class<? extends CustomDialog> type) {
        // A one-element array lets the polling lambda hand its match out; if several fragments
        // match, the last one in the manager's list wins.
        CustomDialog[] found = new CustomDialog[1];
        assertTrue(waitFor(() -> {
            for (Fragment fragment : mInfo.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && ((CustomDialog) fragment).getDialog() != null
                        && ((CustomDialog) fragment).getDialog().isShowing()) {
                    found[0] = (CustomDialog) fragment;
                }
            }
            return found[0] != null;
        }));
        // Reached only after the assertion passed, so found[0] is set and its dialog is showing.
        return found[0].getDialog();
    }
}
