/*
 * Searches from the home screen with a Chinese keyword on a fresh app and checks each of
 * SearchActivity's three result tabs. Each tab must show an expected match and leave out a listed
 * entry that does not match the keyword.
 */
package com.nortevan.rainbow.course;

import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.SearchActivity;
import com.nortevan.rainbow.StubServerRule;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search from the home page: a Chinese keyword, and the server's matches in the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CourseScreens.freshApp();
    }

    /** Shows the tab and waits until its list holds the text. */
    private static View tab(SearchActivity search, int index, String text) {
        // The tab is selected before its page is read through the adapter, and waiting for the
        // text covers the list filling in after the server answers.
        ViewPager pages = (ViewPager) search.findViewById(R.id.vp_search_content);
        pages.setCurrentItem(index);
        View page = ((FragmentPagerItemAdapter) pages.getAdapter()).getPage(index).getView();
        CourseScreens.waitFor(page, text);
        return page;
    }

    @Test
    public void aChineseKeywordShowsTheServersMatchingTeachersLivesAndCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseScreens.click(main, R.id.iv_search_btn);
        SearchActivity search = CourseScreens.next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("钢琴");
        // Tapping the search label runs the query, and the three tabs fill from its answer.
        CourseScreens.click(search, R.id.tv_search);

        assertNull(CourseScreens.find(tab(search, 0, "王雅琴"), "李明轩"));
        assertNull(CourseScreens.find(tab(search, 1, "少儿钢琴启蒙"), "古筝指法精讲"));
        assertNull(CourseScreens.find(tab(search, 2, "少儿钢琴启蒙"), "小提琴入门十讲"));
    }
}
