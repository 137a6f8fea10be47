/*
 * Drives the user's own lists against the stub server under Robolectric. Each test signs in and
 * sets up data through an API call or a direct change to the stub server. It then opens a screen
 * by clicking, picks up the started activity with next, and asserts on the texts it shows. Results
 * arrive asynchronously, so each first check is wrapped in waitFor, and later checks on the same
 * screen rely on that wait having passed.
 */
package com.nortevan.rainbow.account;

import static com.nortevan.rainbow.account.AccountSteps.PASSWORD;
import static com.nortevan.rainbow.account.AccountSteps.STUDENT;
import static com.nortevan.rainbow.account.AccountSteps.TEACHER;
import static com.nortevan.rainbow.account.AccountSteps.click;
import static com.nortevan.rainbow.account.AccountSteps.next;
import static com.nortevan.rainbow.account.AccountSteps.texts;
import static com.nortevan.rainbow.account.AccountSteps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.Favorite;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.activity.CollectedAndWatchedActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MyCourseActivity;
import com.nortevan.rainbow.ui.activity.MyPurchasedActivity;
import com.nortevan.rainbow.ui.activity.MyQuestionListActivity;
import com.nortevan.rainbow.ui.fragment.MyAllPurchasedFragment;
import com.nortevan.rainbow.ui.fragment.MyCourseFragment;
import com.nortevan.rainbow.ui.fragment.MyPurchasedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The user's own lists: purchases, courses, favourites and recently watched, questions (works: HomeworkTest). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Passed to markPaid while the STUDENT account is signed in, so it has to be the id the stub
     * server holds for that account for the purchases to show up in its lists.
     */
    private static final long STUDENT_ID = 10001;
    /**
     * Course title the stub server returns; the tests expect it in the course and all-purchases
     * lists.
     */
    private static final String PIANO = "少儿钢琴启蒙";
    /**
     * Live-lesson title; the tests expect it in the live and all-purchases lists but not on the
     * courses page.
     */
    private static final String LIVE = "小提琴直播课：音准训练";

    /**
     * Reached through server() to change the stub server's state in the middle of a test.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void anAlipayOrderStaysUnpaidAndOnlyPaidOnesAreListedAsPurchased() {
        AccountSteps.signIn(STUDENT, PASSWORD);
        // A one-element array lets the anonymous listener store its result where the later lambda
        // can read it, since captured locals must be effectively final.
        String[] payString = new String[1];
        AccountApi.setAliPay(101, 0, 2, 0, new CommonResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                payString[0] = data;
            }
        });
        // waitFor returns whether the condition came true, so asserting it fails the test if the
        // order call never answers.
        assertTrue(waitFor(() -> payString[0] != null));
        MainActivity main = AccountSteps.openMyTab();
        // Waiting for the exact text （0） makes sure the tab has loaded its data before the click.
        assertTrue(waitFor(() -> texts(main).contains("（0）")));
        click(main, R.id.ll_my_purchased);
        MyPurchasedActivity unpaid = next(MyPurchasedActivity.class);
        assertTrue(texts(unpaid).containsAll(Arrays.asList("我的购买", "全部", "购买的直播", "购买的课程")));
        // With only an unpaid order, the purchased list ends on its 暂无消息 text rather than on the
        // course.
        assertTrue(waitFor(() -> texts(unpaid).contains("暂无消息")));
        assertFalse(texts(unpaid).contains(PIANO));

        // as a confirmed payment would
        server.server().markPaid(STUDENT_ID, 2, 101);
        // A second purchase of a different kind, so the pages can be told apart: all purchases
        // shows both, one page only LIVE, another only PIANO.
        server.server().markPaid(STUDENT_ID, 5, 302);
        // The screen is opened again because the first instance loaded its lists before the
        // purchases were marked.
        click(main, R.id.ll_my_purchased);
        MyPurchasedActivity paid = next(MyPurchasedActivity.class);
        // page returns an empty list until the fragment's view exists, so waitFor keeps polling
        // until the page has been built and filled.
        assertTrue(waitFor(() -> page(paid, MyAllPurchasedFragment.class).containsAll(Arrays.asList(PIANO, LIVE))));
        assertTrue(waitFor(() -> page(paid, MyPurchasedFragment.class).contains(LIVE)));
        // No wait is needed here: the previous line already saw this page filled.
        assertFalse(page(paid, MyPurchasedFragment.class).contains(PIANO));
        ((ViewPager) paid.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertTrue(waitFor(() -> page(paid, MyCourseFragment.class).contains(PIANO)));
    }

    @Test
    public void theStudyCentreOpensTheCoursesBought() {
        AccountSteps.signIn(STUDENT, PASSWORD);
        server.server().markPaid(STUDENT_ID, 2, 101);
        // TAB_INDEX 2 opens MainActivity straight on that tab, without going through openMyTab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_INDEX, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The view is checked for null first because the tab's layout may not exist yet when
        // polling starts.
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_my_course) != null && main.findViewById(R.id.rl_my_course).isShown()));
        click(main, R.id.rl_my_course);
        MyCourseActivity courses = next(MyCourseActivity.class);
        assertTrue(waitFor(() -> texts(courses).contains(PIANO)));
        assertTrue(texts(courses).contains("我的课程"));
    }

    @Test
    public void favouritesAndRecentlyWatchedListWhatTheUserMarkedAndPlayed() {
        AccountSteps.signIn(STUDENT, PASSWORD);
        // No listener is passed, so nothing waits for this call; the later wait on the watched
        // screen covers it.
        MyWatchApi.setWatch(102, 10201, 0);
        Favorite[] favourite = new Favorite[1];
        MyWatchApi.setFavorites(101, 0, 0, new CommonResponseListener<Favorite>() {
            @Override
            public void onSuccess(Favorite data) {
                favourite[0] = data;
            }
        });
        assertTrue(waitFor(() -> favourite[0] != null));
        MainActivity main = AccountSteps.openMyTab();

        // Favourites and recently watched open the same activity class; the title text (我的收藏 or
        // 最近观看) tells them apart.
        click(main, R.id.tv_collected_viewed);
        CollectedAndWatchedActivity favourites = next(CollectedAndWatchedActivity.class);
        assertTrue(waitFor(() -> texts(favourites).contains(PIANO)));
        assertTrue(texts(favourites).containsAll(Arrays.asList("我的收藏", "取消收藏", "199元")));

        click(main, R.id.tv_my_watch);
        CollectedAndWatchedActivity watched = next(CollectedAndWatchedActivity.class);
        assertTrue(waitFor(() -> texts(watched).contains("持琴姿势")));
        assertTrue(texts(watched).contains("最近观看"));
        // The favourited course must not leak into the watched list.
        assertFalse(texts(watched).contains(PIANO));
    }

    @Test
    public void aTeacherSeesTheQuestionsPutToHim() {
        AccountSteps.signIn(TEACHER, PASSWORD);
        MainActivity main = AccountSteps.openMyTab();
        // The My tab's question entry shows a count of 3 for this account once loaded.
        assertTrue(waitFor(() -> texts(main).contains("我的提问（3）")));
        click(main, R.id.rl_my_question);
        MyQuestionListActivity questions = next(MyQuestionListActivity.class);
        assertTrue(texts(questions).contains("我的提问"));
        assertTrue(waitFor(() -> texts(questions).containsAll(Arrays.asList("孩子五岁，适合开始学钢琴吗？", "考级曲目应该提前多久准备？"))));
        // Only questions put to this teacher are listed; the violin question must be absent.
        assertFalse(texts(questions).contains("小提琴总是拉不准音怎么办？"));
    }

    /** What the pager's page of that type shows; nothing until it is made. */
    private static List<String> page(MyPurchasedActivity screen, Class<?> type) {
        // Takes the first fragment of the type that already has a view. Returning an empty list
        // otherwise makes contains and containsAll false, so callers' waitFor keeps polling.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return StubServerRule.visibleTexts(fragment.getView());
            }
        }
        return Collections.emptyList();
    }
}
