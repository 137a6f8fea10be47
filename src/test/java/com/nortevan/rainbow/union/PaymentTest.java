/*
 * Robolectric tests of purchasing against the stub server, run on a tall 360 by 1600 dp screen.
 * The course helper builds course 101's detail screen, and choose picks an option in the pay
 * choices dialog. One test checks that a guest is sent to login and that a red packet balance too
 * small for the price buys nothing. Another checks that a course card needs the right password
 * before its course is offered. A third checks that orders marked paid on the server appear as
 * bought and in the purchases page. The class has no reset step, and each test signs in itself.
 */
package com.nortevan.rainbow.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.activity.BindCourseCodeActivity;
import com.nortevan.rainbow.ui.activity.CourseCodeDetailsActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.MyPurchasedActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.view.CustomRedDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchases: the pay choices, the red-packet balance, the course card, and what a paid order opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PaymentTest {

    /**
     * server() lets a test mark orders paid directly, without going through a payment.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Course 101's detail screen as StudyMusicActivity.start builds it, once loaded; its buy button reads the text. */
    private static StudyMusicActivity course(String buyText) {
        // Both ids are put as longs: a screen reading them with getLongExtra gets its default if
        // they were put as ints.
        StudyMusicActivity detail = Robolectric.buildActivity(StudyMusicActivity.class,
                new Intent().putExtra("course_id", 101L).putExtra("chapter_id", 0L)).setup().get();
        // Waiting on the title view limits the match to that view, so the screen counts as loaded
        // once the course title shows there.
        Screens.waitFor(detail.findViewById(R.id.tv_course_title), "少儿钢琴启蒙");
        // The buy button's text reports the purchase state, "购买" when unbought and "已购买" when
        // bought.
        assertTrue(Screens.shows(detail.findViewById(R.id.tv_btn_1), buyText));
        return detail;
    }

    /** Waits for the pay choices the buy button opens and clicks one of them. */
    private static void choose(String choice) {
        // The choices dialog opens after a server round trip, so the test waits until the latest
        // dialog is a showing CustomRedDialog.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomRedDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        Dialog choices = ShadowDialog.getLatestDialog();
        Screens.click(choices.getWindow().getDecorView(), choice);
        // Any choice closes the dialog.
        assertFalse(choices.isShowing());
    }

    @Test
    public void guestsMustSignInAndAShortRedPacketBuysNothing() {
        Screens.signOut();
        // A guest tapping buy is sent to LoginActivity.
        course("购买").findViewById(R.id.tv_btn_1).performClick();
        Screens.started(LoginActivity.class);

        Screens.signIn("13800000001");
        StudyMusicActivity detail = course("购买");
        detail.findViewById(R.id.tv_btn_1).performClick();
        // The option's caption carries the balance, 3.5.
        choose("红包购买(余额3.5元)");
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // Example: the balance is 3.50 and the price is 199.00, and since 3.50 < 199.00 the
        // purchase is refused with both amounts in two decimals.
        assertEquals("红包余额不足（余额3.50元，需要199.00元）",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());

        // The server is asked directly, so the check does not depend on what the screen shows.
        VideoInfo stored = Screens.await(listener -> LiveApi.getVideo2(101, 0, 0, listener));
        assertFalse(stored.courseIsBuy);
        // The balance is still 3.5, so the refusal deducted nothing.
        assertEquals(3.5, Screens.<Double>await(AccountApi::getRedPacket), 0);
        assertTrue(Screens.shows(detail.findViewById(R.id.tv_btn_1), "购买"));
    }

    @Test
    public void courseCardShowsItsCourseToBuy() {
        Screens.signIn("13800000001");
        BindCourseCodeActivity bind = Robolectric.buildActivity(BindCourseCodeActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_code)).setText("17700001801");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("000000");
        bind.findViewById(R.id.tv_confirm).performClick();
        // A wrong password only shows a toast and opens nothing.
        assertTrue(StubServerRule.idleUntil(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));

        ((EditText) bind.findViewById(R.id.et_pwd)).setText("888888");
        bind.findViewById(R.id.tv_confirm).performClick();
        // With the right password the card's details screen is started.
        CourseCodeDetailsActivity details = Screens.follow(CourseCodeDetailsActivity.class);
        assertTrue(Screens.shows(details, "凭卡学习《少儿钢琴启蒙》全部课程"));
        // The card shows the same price, 199, as course 101.
        assertTrue(Screens.shows(details, "199"));

        details.findViewById(R.id.btn_buy).performClick();
        choose("下次再说");
        // The latest dialog is still the choices dialog, so choosing "下次再说" opened nothing new.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomRedDialog);
    }

    @Test
    public void paidOrdersShowAsBoughtAndInMyPurchases() {
        // signIn returns the account, whose passport id the paid orders are recorded under.
        long me = Screens.signIn("13800000001").passportId;
        // Kind 2 with id 101 marks the course paid, and kind 5 with id 304 marks the live session
        // paid.
        server.server().markPaid(me, 2, 101);
        server.server().markPaid(me, 5, 304);
        StudyMusicActivity detail = course("已购买");
        detail.findViewById(R.id.tv_btn_1).performClick();
        // Tapping buy on a bought course only shows a toast instead of the pay choices.
        assertEquals("您已购买本课程", ShadowToast.getTextOfLatestToast());
        MasterLiveActivity live = Robolectric.buildActivity(MasterLiveActivity.class,
                new Intent().putExtra("live_id", 304L)).setup().get();
        Screens.waitFor(live.findViewById(R.id.tv_btn_1), "已购买");

        // TAB_INDEX 3 opens the screen on the tab that holds the purchases entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB_INDEX, 3)).setup().get();
        // That tab's view appears only after it loads, so the lookup is polled until it is no
        // longer null.
        assertTrue(StubServerRule.idleUntil(() -> main.findViewById(R.id.ll_my_purchased) != null, 20000));
        main.findViewById(R.id.ll_my_purchased).performClick();
        MyPurchasedActivity purchased = Screens.follow(MyPurchasedActivity.class);
        // Page 0 of the purchases pager is checked for both kinds of paid item.
        View all = Screens.page((ViewPager) purchased.findViewById(R.id.viewPager), 0);
        Screens.waitFor(all, "少儿钢琴启蒙");
        Screens.waitFor(all, "古筝雅集：春江花月夜");
        // A course that was not marked paid must not be listed.
        assertFalse(Screens.shows(all, "古筝指法精讲"));
    }
}
