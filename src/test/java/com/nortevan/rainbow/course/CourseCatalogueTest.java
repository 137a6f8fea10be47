/*
 * Walks the course catalogue on a fixed screen size, starting from the home tile. It goes to the
 * category list, into piano, across its grade tabs in the pager and then into a course's detail.
 * Each step takes the next screen from the intent the app started. The grade pages are read
 * through the pager's adapter, so a page can be checked even when it is not the one shown.
 */
package com.nortevan.rainbow.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.CoursesActivity;
import com.nortevan.rainbow.ui.activity.CoursesSortActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterCourseActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The catalogue: home tile → categories → a category's courses by grade → a course's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CourseCatalogueTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Clears the front screen and the signed-in account, which are kept in singletons between
        // tests.
        CourseScreens.freshApp();
    }

    /** Shows the grade tab and gives its page. */
    private static View grade(CoursesActivity courses, int index) {
        ViewPager grades = (ViewPager) courses.findViewById(R.id.pager);
        // Moving the pager and then letting the looper run makes the grade's page load its
        // courses.
        grades.setCurrentItem(index);
        StubServerRule.idleUntil(() -> false, 0);
        return page(courses, index);
    }

    /** The grade tab's page, shown or not. */
    private static View page(CoursesActivity courses, int index) {
        ViewPager grades = (ViewPager) courses.findViewById(R.id.pager);
        // Takes the page straight from the adapter rather than the pager, so it also works for a
        // page kept off screen.
        return ((FragmentStatePagerItemAdapter) grades.getAdapter()).getPage(index).getView();
    }

    @Test
    public void homeTileLeadsThroughCategoriesAndGradesToACourse() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseScreens.clickInRow(main, "课程分类", R.id.iv_perfesional);

        CoursesSortActivity sort = CourseScreens.next(CoursesSortActivity.class);
        assertEquals("课程分类", CourseScreens.text(sort, R.id.tv_title));
        // Waits for the categories to load before clicking, so the piano row exists.
        CourseScreens.waitFor(sort, "古筝");
        CourseScreens.clickInRow(sort, "钢琴", R.id.ivc_perfesional);

        CoursesActivity courses = CourseScreens.next(CoursesActivity.class);
        assertEquals("钢琴", CourseScreens.text(courses, R.id.tv_title));
        // Grade 2 has no courses; it shows "暂无内容" and not the starter course.
        View primary = grade(courses, 2);
        CourseScreens.waitFor(primary, "暂无内容");
        assertNull(CourseScreens.find(primary, "少儿钢琴启蒙"));
        // Moving 4, 3 and back to 2 leaves grade 1 as the loaded neighbour of the shown page.
        grade(courses, 4);
        grade(courses, 3);
        grade(courses, 2);
        // the page beside the one shown is loaded before it is swiped to
        CourseScreens.waitFor(page(courses, 1), "199元");
        View child = grade(courses, 1);
        // Clicks the course image in the course's row on grade 1's page.
        CourseScreens.clickInRow(child, "少儿钢琴启蒙", R.id.img);

        MasterCourseActivity detail = CourseScreens.next(MasterCourseActivity.class);
        CourseScreens.waitFor(detail, "少儿钢琴启蒙");
        CourseScreens.waitFor(detail, "王雅琴");
        // the lesson rows' link to a lesson's details reads as such, not as a placeholder
        CourseScreens.click(detail, R.id.rb_review);
        // The lesson title has two spaces after "第1课"; a "第1节" text would mean the wrong label is
        // shown.
        CourseScreens.waitFor(detail, "第1课  认识键盘");
        assertNull(CourseScreens.shown(detail, "第1节"));
    }
}
