/*
 * Drives a chapter's quiz end to end against the stub server. Each test resets the app and signs
 * in a student, opens course 101's detail screen on its lesson tab, and taps the first lesson
 * row's exam button. When the course is marked paid, three questions are answered in turn, toasts
 * confirm right and wrong answers, and both the result screen and the reloaded lesson list show
 * the score. When it is not paid, the tap only shows a purchase toast and starts no activity.
 */
package com.nortevan.rainbow.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.CourseExamOverActivity;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A chapter's quiz: answering it from the lesson list, the score, and the chapter showing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ExamTest {

    /**
     * Each test gets a fresh stub server, and markPaid on it decides whether the exam may open.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CourseScreens.freshApp();
        CourseScreens.signInStudent();
    }

    /**
     * Opens course 101 at tab 0 and takes the controller of the activity just started. It then
     * switches to the lesson list tab and returns the controller, so a test can pause and resume
     * that same screen later.
     */
    private static ActivityController<StudyMusicActivity> lessons() {
        StudyMusicActivity.start(101, 0);
        ActivityController<StudyMusicActivity> detail = CourseScreens.nextController(StudyMusicActivity.class);
        CourseScreens.click(detail.get(), R.id.rb_review);
        return detail;
    }

    /** Picks the options of the question on screen, then presses its button. */
    private static void reply(Activity exam, String question, String button, String... options) {
        // Waiting for the question text first keeps the option clicks from landing on the previous
        // question while the next one loads.
        CourseScreens.waitFor(exam, question);
        for (String option : options) {
            CourseScreens.shown(exam, option).performClick();
        }
        CourseScreens.shown(exam, button).performClick();
    }

    @Test
    public void answeringAChaptersQuizShowsTheScoreAndTheChapterKeepsIt() {
        server.server().markPaid(10001, 2, 101);
        ActivityController<StudyMusicActivity> detail = lessons();
        CourseScreens.clickInRow(detail.get(), "第1课", R.id.btn_course_exam);

        CoursesExamActivity exam = CourseScreens.next(CoursesExamActivity.class);
        assertEquals("认识键盘-考试题", CourseScreens.text(exam, R.id.tv_title));
        reply(exam, "钢琴一共有多少个琴键？", "下一题", "B  .  88");
        // The test polls until the latest toast matches before answering on, so a late toast is
        // not mistaken for the next question's verdict.
        CourseScreens.until(() -> "回答正确".equals(ShadowToast.getTextOfLatestToast()));
        reply(exam, "中央C位于键盘的哪个位置？", "下一题", "A  .  最左边");
        CourseScreens.until(() -> "回答错误".equals(ShadowToast.getTextOfLatestToast()));
        reply(exam, "下列哪些是黑键可以表示的音？", "交卷", "A  .  #C", "C  .  bB");

        CourseExamOverActivity over = CourseScreens.next(CourseExamOverActivity.class);
        // The first answer was right and the second wrong, so 67 means the multiple-choice third
        // counted as right: 2/3 ≈ 66.7, shown as 67.
        assertEquals("67分", CourseScreens.text(over, R.id.tv_exam_score));
        assertEquals("已答 3 / 3 题", CourseScreens.text(over, R.id.tv_exam_answered));
        assertEquals("状态：已完成", CourseScreens.text(over, R.id.tv_exam_complete));

        // Pausing and resuming the lesson list makes it read its rows again, and the new score
        // must then appear there.
        detail.pause().resume();
        CourseScreens.waitFor(detail.get(), "67分");
    }

    @Test
    public void theQuizOfAnUnboughtChapterStaysClosed() {
        ActivityController<StudyMusicActivity> detail = lessons();
        CourseScreens.clickInRow(detail.get(), "第1课", R.id.btn_course_exam);
        assertEquals("此课程未购买,请先购买", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
