/*
 * Exercises the live class screens against the stub server on a fresh app with no student signed
 * in. One test reaches the live list from the home tile, opens a live on air and sees it hand over
 * to the player. It then flips the grade pager to check that a preloaded page shows its own live,
 * and that an upcoming live opens its booking page with a start three days ahead. The other test
 * opens booking for live 304 directly and checks the running countdown. It is sent to login on the
 * first press, then books and cancels after signing in, checking both the count and the server's
 * reservation flag.
 */
package com.nortevan.rainbow.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.ReservationInfo;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.activity.CourseLiveActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.view.CountDownTimerView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Live classes: the list from the home tile, a live's page, and booking one not started yet. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CourseScreens.freshApp();
    }

    @Test
    public void theListOpensALiveOnAirOnItsPageAndOneToComeOnItsBookingPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseScreens.clickInRow(main, "直播课堂", R.id.iv_perfesional);
        CourseLiveActivity lives = CourseScreens.next(CourseLiveActivity.class);
        assertEquals("直播课堂", CourseScreens.text(lives, R.id.tv_title));

        CourseScreens.clickInRow(lives, "小提琴入门十讲", R.id.iv_home_master);
        MasterLiveActivity live = CourseScreens.next(MasterLiveActivity.class);
        CourseScreens.waitFor(live, "现场示范音阶与音准练习方法。");
        assertEquals("29元", CourseScreens.text(live, R.id.tv_course_price));
        // on air, the page counts a few seconds down and jumps to the player (within this test,
        // as its timer outlives it)
        CourseScreens.started(VideoPlayActivity.class);

        // The grade pages are reached through the adapter, whose getPage returns the fragment
        // shown at an index.
        ViewPager grades = (ViewPager) lives.findViewById(R.id.pager);
        FragmentStatePagerItemAdapter pages = (FragmentStatePagerItemAdapter) grades.getAdapter();
        // 小学 preloads 中学 beside it; 中学, tapped at once, reads its live, not the empty note
        grades.setCurrentItem(2);
        grades.setCurrentItem(3);
        View high = pages.getPage(3).getView();
        CourseScreens.waitFor(high, "大师课：美声发声法");
        // Idling a further second gives a late reload time to replace the list with the empty note
        // before the checks below.
        StubServerRule.idleUntil(() -> false, 1000);
        assertNotNull(CourseScreens.find(high, "大师课：美声发声法"));
        assertNull(CourseScreens.find(high, "暂无消息"));
        grades.setCurrentItem(2);
        View primary = pages.getPage(2).getView();
        CourseScreens.clickInRow(primary, "古筝指法精讲", R.id.iv_home_master);
        // The primary page must not show the live listed on the screen's first page.
        assertNull(CourseScreens.find(primary, "小提琴入门十讲"));
        MasterBespeakActivity booking = CourseScreens.next(MasterBespeakActivity.class);
        // The expected start is three days from now (3 × 86400000 ms) at 20:00:00, formatted in
        // the device's default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        CourseScreens.waitFor(booking, "开播时间：" + day + " 20:00:00");
    }

    @Test
    public void aLiveToComeIsBookedAfterLoggingInAndTheBookingCancelled() {
        MasterBespeakActivity.start(304);
        MasterBespeakActivity booking = CourseScreens.next(MasterBespeakActivity.class);
        CourseScreens.waitFor(booking, "35人已预约");
        // the start is days away: the countdown shows them and runs
        View countdown = booking.findViewById(R.id.ledview);
        // The countdown is read as the list of its visible texts, one view per digit or separator.
        // A start days away cannot begin with two zero day digits.
        String left = StubServerRule.visibleTexts(countdown).toString();
        assertFalse(left, left.startsWith("[0, 0,"));
        // Idling up to 5 seconds must change the shown texts, which shows that the countdown
        // ticks.
        assertTrue(StubServerRule.idleUntil(() -> !left.equals(StubServerRule.visibleTexts(countdown).toString()), 5000));
        // from 10:00:00 the next second is 09:59:59
        ((CountDownTimerView) countdown).setTime(0, 10, 0, 0);
        ((CountDownTimerView) countdown).countDown();
        // Reads as 00 days, 09 hours, 59 minutes and 59 seconds, with each digit in its own view.
        assertEquals("[0, 0, 天, 0, 9, :, 5, 9, :, 5, 9]", StubServerRule.visibleTexts(countdown).toString());
        CourseScreens.click(booking, R.id.master_bespeak_submit);
        // With no one signed in, the press opens login instead of booking.
        CourseScreens.next(LoginActivity.class);

        // After signing in, the same booking screen is pressed again, and this time the press
        // books and adds one to the count.
        CourseScreens.signInStudent();
        CourseScreens.click(booking, R.id.master_bespeak_submit);
        CourseScreens.waitFor(booking, "36人已预约");
        assertEquals("取消预约", CourseScreens.text(booking, R.id.master_bespeak_submit));
        // The server is asked directly, so the reservation is confirmed apart from what the screen
        // shows.
        assertTrue(CourseScreens.<ReservationInfo>answer(l -> LiveApi.getReservation(304, l)).reservation);

        // A second press cancels the booking, and the count drops back to 35.
        CourseScreens.click(booking, R.id.master_bespeak_submit);
        CourseScreens.waitFor(booking, "35人已预约");
        assertEquals("立即预约", CourseScreens.text(booking, R.id.master_bespeak_submit));
        assertFalse(CourseScreens.<ReservationInfo>answer(l -> LiveApi.getReservation(304, l)).reservation);
    }
}
