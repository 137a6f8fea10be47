/*
 * Opens column screens against the stub server: a home-grid column shows its introduction and
 * course tabs without Q&A, and the Q&A column, reached from the column list, shows questions and
 * an ask bar but keeps a paid answer hidden. One test also switches the API base to a closed port
 * for a single page load. This checks that the failure toast appears and that 加载更多 stays for a
 * retry. The test restores the stub server's base afterwards.
 */
package com.nortevan.rainbow.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.ColumActivity;
import com.nortevan.rainbow.ui.activity.ColumnDetailForNewActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StubServer;

/** Columns (专栏): from the home grid or the column list into a column's introduction, courses and Q&A. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Runs both before and after each test so that state left by Screens does not carry over to
     * the next test.
     */
    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    @Test
    public void homeColumnShowsIntroductionAndCourses() {
        MainActivity main = Screens.launch(MainActivity.class, new Intent()).get();
        RecyclerView columns = (RecyclerView) main.findViewById(R.id.rv_column);
        // The home grid fills asynchronously; the test waits up to 10 seconds for its four
        // columns.
        assertTrue(StubServerRule.idleUntil(() -> columns.getChildCount() == 4, 10000));
        columns.getChildAt(0).findViewById(R.id.iv_column).performClick();

        ColumnDetailForNewActivity detail = Screens.open(ColumnDetailForNewActivity.class);
        Screens.waitFor(detail, "每周一讲，轻松学乐理。");
        assertTrue(Screens.shows(detail, "王雅琴"));
        assertTrue(Screens.shows(detail, "视频"));
        // This column has no Q&A tab, so 问答 must not appear among the tabs.
        assertFalse(Screens.shows(detail, "问答"));

        ((ViewPager) detail.findViewById(R.id.vpMyViewPage)).setCurrentItem(1);
        Screens.waitFor(detail, "五线谱入门");
        assertTrue(Screens.shows(detail, "配套课程：少儿钢琴启蒙"));
        // Page 1 is the course list; the ask bar stays hidden on a column without Q&A.
        assertEquals(View.GONE, Screens.askBar(detail).getVisibility());
    }

    @Test
    public void qaColumnFromColumnListShowsQuestionsButLocksPaidAnswers() {
        MainActivity main = Screens.launch(MainActivity.class, new Intent()).get();
        main.findViewById(R.id.all).performClick();
        ColumActivity list = Screens.open(ColumActivity.class);
        Screens.waitFor(list, "名师问答");
        // offline (nothing listens on port 1), a failed page leaves 加载更多 to try again
        System.setProperty(StubServer.API_BASE_PROPERTY, "http://127.0.0.1:1");
        StubServerRule.find(list.getWindow().getDecorView(), "加载更多").performClick();
        assertTrue(StubServerRule.idleUntil(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Screens.waitFor(list, "加载更多");
        // The real base is restored before the row is opened, so the detail screen loads normally.
        System.setProperty(StubServer.API_BASE_PROPERTY, server.server().getBaseUrl());
        Screens.rowWith((RecyclerView) list.findViewById(R.id.columlist), "名师问答").performClick();

        ColumnDetailForNewActivity detail = Screens.open(ColumnDetailForNewActivity.class);
        Screens.waitFor(detail, "向名师提问，获得专业解答。");
        ((ViewPager) detail.findViewById(R.id.vpMyViewPage)).setCurrentItem(2);
        Screens.waitFor(detail, "孩子五岁，适合开始学钢琴吗？");
        assertEquals(View.VISIBLE, Screens.askBar(detail).getVisibility());
        // Exactly one 我要提问 must be visible, so the ask control is not shown twice.
        assertEquals(1, Collections.frequency(StubServerRule.visibleTexts(detail.getWindow().getDecorView()), "我要提问"));
        // The answer was bought by nobody here: its text stays hidden.
        assertFalse(Screens.shows(detail, "五岁左右手指力量和专注力已初步具备，可以从每天15分钟的启蒙练习开始。"));
    }
}
