/*
 * Robolectric tests that reach teacher screens from the home tile and from the union menu against
 * the stub server, using the shared Screens helpers. The first test checks that the list is
 * grouped under letter headers and that touching the index bar jumps to the last letter. It then
 * checks that a teacher's page lists their courses and that each course kind opens its own screen.
 * The second test checks that the union's excellent teachers page shows only some teachers.
 * Screens.reset runs before and after each test, so screens opened through Screens are closed.
 */
package com.nortevan.rainbow.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.TeacherDetailsActivity;
import com.nortevan.rainbow.ui.activity.TeacherExcellentActivity;
import com.nortevan.rainbow.ui.activity.TeacherListActivity;
import com.nortevan.rainbow.ui.activity.UnionHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Teachers: the lettered list from the home tile 名师风采 with a teacher's page, and the union's 优秀老师. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Resetting on both sides leaves no account or open screens behind, even when a test fails.
     */
    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    @Test
    public void homeTileListsTeachersByLetterAndOpensATeacher() {
        // Launching through Screens registers the controller so reset can close it.
        MainActivity main = Screens.launch(MainActivity.class, new Intent()).get();
        Screens.waitFor(main, "名师风采");
        Screens.tile(main, "名师风采").performClick();

        TeacherListActivity list = Screens.open(TeacherListActivity.class);
        Screens.waitFor(list, "陈晓燕");
        assertTrue(Screens.shows(list, "名师风采"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The first visible text is the header of the first letter group, here C, which comes
        // before its teachers.
        assertEquals("C", StubServerRule.visibleTexts(rows).get(0));

        // Touching the bottom of the index bar picks its last letter, Z, and scrolls to it.
        View indexBar = list.findViewById(R.id.index_bar);
        indexBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, indexBar.getWidth() / 2f, indexBar.getHeight() - 1, 0));
        // The preview bubble shows the letter picked at the bar's bottom pixel.
        assertEquals("Z", ((TextView) list.findViewById(R.id.previewText)).getText().toString());
        // The jump scrolls the list, so the test waits until the Z teacher's row is bound.
        assertTrue(StubServerRule.idleUntil(() -> StubServerRule.visibleTexts(rows).contains("周画"), 5000));
        // Exactly one Z header must show, so the jump must not add a second header for the same
        // letter.
        assertEquals(1, Collections.frequency(StubServerRule.visibleTexts(rows), "Z"));

        Screens.rowWith(rows, "王雅琴").findViewById(R.id.container).performClick();
        TeacherDetailsActivity teacher = Screens.open(TeacherDetailsActivity.class);
        Screens.waitFor(teacher, "中央音乐学院钢琴系毕业，从事少儿钢琴教学二十年。");
        assertTrue(Screens.shows(teacher, "钢琴教授"));
        assertTrue(Screens.shows(teacher, "少儿钢琴启蒙"));
        assertTrue(Screens.shows(teacher, "大师课：肖邦夜曲赏析"));

        RecyclerView courses = (RecyclerView) teacher.findViewById(R.id.rv_teacher_course);
        Screens.rowWith(courses, "少儿钢琴启蒙").findViewById(R.id.iv_preview).performClick();
        // The lesson course opens the study screen with its id, 101, as a long extra.
        assertEquals(101, Screens.open(StudyMusicActivity.class).getIntent().getLongExtra("course_id", 0));
        courses.scrollToPosition(courses.getAdapter().getItemCount() - 1);
        // The result is not asserted here; rowWith on the next line throws if the last course
        // never appeared.
        StubServerRule.idleUntil(() -> StubServerRule.visibleTexts(courses).contains("钢琴公开课：练琴的好习惯"), 5000);
        Screens.rowWith(courses, "钢琴公开课：练琴的好习惯").findViewById(R.id.iv_preview).performClick();
        // The open course opens the booking screen, which is loaded once it shows the count of
        // bookings.
        Screens.waitFor(Screens.open(MasterBespeakActivity.class), "128人已预约");
    }

    @Test
    public void unionMenuOpensExcellentTeachers() {
        UnionHomeActivity.start(0);
        UnionHomeActivity union = Screens.open(UnionHomeActivity.class);
        // Tapping this tab brings up the organization menu that holds the tile.
        union.findViewById(R.id.tv_organization).performClick();
        Screens.waitFor(union, "优秀老师");
        Screens.tile(union, "优秀老师").performClick();

        TeacherExcellentActivity excellent = Screens.open(TeacherExcellentActivity.class);
        Screens.waitFor(excellent, "姓名：陈晓燕");
        assertTrue(Screens.shows(excellent, "授课专业：少儿钢琴"));
        // The absence of this teacher shows that the page lists only part of the teachers.
        assertFalse(Screens.shows(excellent, "姓名：何静"));
    }
}
