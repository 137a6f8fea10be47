/*
 * Opens a course's detail page, StudyMusicActivity, in several states. One test does it from the
 * home list while nobody is signed in, and the others sign in the seed student and start it by
 * course id. Each check reads the screen and then asks the server through the app's own Api calls,
 * so both sides must agree. freshApp runs before each test, so only the tests that call
 * signInStudent are signed in.
 */
package com.nortevan.rainbow.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.CourseWatch;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A course's detail page: its tabs, favourites, buying it (unpaid) and taking a free one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CourseDetailTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CourseScreens.freshApp();
    }

    /** The course's page as the app opens it, once the server's answer shows its teacher. */
    private static StudyMusicActivity open(long courseId, String teacher) {
        // Course id and 0; the teacher's name showing means the server's detail answer has reached
        // the screen.
        StudyMusicActivity.start(courseId, 0);
        StudyMusicActivity detail = CourseScreens.next(StudyMusicActivity.class);
        CourseScreens.waitFor(detail, teacher);
        return detail;
    }

    @Test
    public void hotCourseShowsIntroLessonsAndHomeworkAndAsksToLogInToBuy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search is limited to the home study list, so a title elsewhere on the home screen is
        // not clicked.
        CourseScreens.clickInRow(main.findViewById(R.id.rv_home_study), "少儿钢琴启蒙", R.id.iv_study_music);

        StudyMusicActivity detail = CourseScreens.next(StudyMusicActivity.class);
        // The intro text shows on the first tab; the lessons and homework tabs show theirs after a
        // click.
        CourseScreens.waitFor(detail, "零基础孩子的第一门钢琴课，认识键盘、手型与节奏。");
        assertEquals("199元", CourseScreens.text(detail, R.id.tv_course_price));
        CourseScreens.click(detail, R.id.rb_review);
        CourseScreens.waitFor(detail, "四分音符与节拍");
        CourseScreens.click(detail, R.id.rb_master_intro);
        CourseScreens.waitFor(detail, "暂无作业要求");

        // Nobody is signed in, so buying leads to the login screen; next fails if it is not
        // started within the wait.
        assertEquals("购买", CourseScreens.text(detail, R.id.tv_btn_1));
        CourseScreens.click(detail, R.id.tv_btn_1);
        CourseScreens.next(LoginActivity.class);
    }

    @Test
    public void favouriteAndUnfavouriteShowOnScreenAndInTheServer() {
        CourseScreens.signInStudent();
        StudyMusicActivity detail = open(101, "王雅琴");

        CourseScreens.click(detail, R.id.iv_collect);
        // The favourite button is read as text, "已收藏" when saved and "收藏" when not.
        CourseScreens.until(() -> CourseScreens.text(detail, R.id.iv_collect).equals("已收藏"));
        // The server must hold exactly one favourite, course 101, so a duplicate save would fail
        // here.
        List<CourseWatch> favourites = CourseScreens.answer(MyWatchApi::getFavorites);
        assertEquals(1, favourites.size());
        assertEquals(101, favourites.get(0).courseId);

        CourseScreens.click(detail, R.id.iv_collect);
        CourseScreens.until(() -> CourseScreens.text(detail, R.id.iv_collect).equals("收藏"));
        assertTrue(CourseScreens.<List<CourseWatch>>answer(MyWatchApi::getFavorites).isEmpty());
    }

    @Test
    public void buyingOpensThePayDialogAndTheCourseStaysUnpaid() {
        CourseScreens.signInStudent();
        StudyMusicActivity detail = open(101, "王雅琴");

        CourseScreens.click(detail, R.id.tv_btn_1);
        // Waits for the pay choice dialog itself, told apart by its btnTop view, since another
        // dialog may be the latest one.
        CourseScreens.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnTop) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        // The middle option shows the red packet balance of 3.5.
        assertEquals("红包购买(余额3.5元)", ((TextView) choice.findViewById(R.id.btnMid)).getText().toString());
        // The top option leads to a confirm dialog, and its positive button starts the purchase.
        choice.findViewById(R.id.btnTop).performClick();
        CourseScreens.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The purchase fails, and both the button and the server must still show the course as not
        // bought.
        CourseScreens.until(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买", CourseScreens.text(detail, R.id.tv_btn_1));
        VideoInfo info = CourseScreens.answer(l -> LiveApi.getVideo2(101, 0, 0, l));
        assertFalse(info.courseIsBuy);
    }

    @Test
    public void aFreeCourseIsTakenAtNoCostAndShowsItsHomework() {
        CourseScreens.signInStudent();
        StudyMusicActivity detail = open(103, "陈晓燕");
        // Course 103 is free, and one click marks it "已购买" without a pay dialog.
        assertEquals("免费", CourseScreens.text(detail, R.id.tv_course_price));

        CourseScreens.click(detail, R.id.tv_btn_1);
        CourseScreens.until(() -> CourseScreens.text(detail, R.id.tv_btn_1).equals("已购买"));
        CourseScreens.click(detail, R.id.rb_master_intro);
        CourseScreens.waitFor(detail, "上传演唱C大调音阶的视频。");
        // The server's course info must also show it as bought.
        assertTrue(CourseScreens.<VideoInfo>answer(l -> LiveApi.getVideo2(103, 0, 0, l)).courseIsBuy);
    }
}
