/*
 * Drives the study-centre tab of MainActivity against the stub server held by StubServerRule, once
 * as a guest and once as a signed-in member. Each test builds the tab through studyCenter and then
 * checks it through Screens, whose waits run the main looper until a text shows or 20 seconds
 * pass. The current account lives in a static AccountManager, so the guest test signs out first
 * and the member test signs in before the tab is built. Purchases are set on the server with
 * markPaid before the activity exists, so its first load already sees them.
 */
package com.nortevan.rainbow.union;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.CourseChapterActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MyCourseActivity;
import com.nortevan.rainbow.ui.activity.SignUpActivityNew;
import com.nortevan.rainbow.ui.activity.StudentPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 学习中心 tab: sign-in offers for guests, a member's lives and courses and the ways on from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StudyCenterTest {

    /**
     * The server() it exposes is how a test changes the stub's data, as markPaid does below.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private static MainActivity studyCenter() {
        // TAB_INDEX 2 makes MainActivity open on the study-centre tab instead of its default one.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB_INDEX, 2)).setup().get();
    }

    @Test
    public void guestIsOfferedSignInAndSignUp() {
        Screens.signOut();
        MainActivity main = studyCenter();
        Screens.waitFor(main, "尚未登录");
        assertFalse(main.findViewById(R.id.ll_course_container).isShown());

        main.findViewById(R.id.image_login).performClick();
        // started only checks the intent Robolectric recorded and builds nothing, so main stays
        // the screen under test and the next click still works on it.
        Screens.started(LoginActivity.class);
        main.findViewById(R.id.image_sign_up).performClick();
        Screens.started(SignUpActivityNew.class);

        // signing in fills the same tab, the star count with it
        Screens.signIn("13800000001");
        // The same main is waited on without rebuilding it, so the pass depends on the tab
        // reacting to the account change by itself.
        Screens.waitFor(main, "小彩虹");
        assertTrue(main.findViewById(R.id.tv_star).isShown());
    }

    @Test
    public void memberSeesBoughtLivesAndCourseAndGoesOnToThem() {
        // The two markPaid calls come before studyCenter builds the screen, so the lists it loads
        // on setup include these purchases.
        long me = Screens.signIn("13800000001").passportId;
        server.server().markPaid(me, 2, 104);
        server.server().markPaid(me, 5, 302);
        MainActivity main = studyCenter();
        Screens.waitFor(main, "小彩虹");
        Screens.waitFor(main, "小提琴入门十讲");
        Screens.waitFor(main, "勾托抹挑");
        assertFalse(main.findViewById(R.id.ll_login_container).isShown());

        main.findViewById(R.id.image_avatar).performClick();
        // follow builds the activity from the recorded intent, while main is not finished, which
        // is why main is clicked again afterwards.
        StudentPageActivity page = Screens.follow(StudentPageActivity.class);
        Screens.waitFor(page, "小彩虹");

        main.findViewById(R.id.rl_my_course).performClick();
        MyCourseActivity courses = Screens.follow(MyCourseActivity.class);
        Screens.waitFor(courses, "古筝指法精讲");
        // clickBeside climbs from the title's parent until a view holds R.id.img, so the image of
        // this course's own row is clicked.
        Screens.clickBeside(courses, "古筝指法精讲", R.id.img);
        CourseChapterActivity chapters = Screens.follow(CourseChapterActivity.class);
        Screens.waitFor(chapters, "勾托抹挑");
        assertTrue(Screens.shows(chapters, "古筝指法精讲"));
    }
}
