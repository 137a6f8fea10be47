/*
 * Votes as a signed-in user, first in the performance tab of the art screen and then on a live's
 * vote results. Each vote button is found in the row showing a title, and the server's answer
 * shows as a toast and new counts. A second vote by the same user is refused. A search or reload
 * then shows the counts the server kept.
 */
package com.nortevan.rainbow.arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.ArtPerformanceActivity;
import com.nortevan.rainbow.ui.activity.LiveVoteResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Votes for a performance video and for a live's options: counted once per user by the server. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ArtScreens.freshStart();
        ArtScreens.signIn("13800000001");
    }

    @Test
    public void aPerformanceVoteCountsOncePerUser() {
        ArtPerformanceActivity.start("艺术展演");
        Activity art = ArtScreens.follow(ArtPerformanceActivity.class);
        art.findViewById(R.id.rb_performance).performClick();
        // The count before voting is 126; one vote makes it 127.
        ArtScreens.waitFor(art, "得票：126");

        ArtScreens.clickBeside(art, "钢琴独奏《欢乐颂》", R.id.btn_throw);
        ArtScreens.waitForToast("您已投票成功");
        ArtScreens.waitFor(art, "得票：127");
        // The same button again: the server refuses, and the count stays 127.
        ArtScreens.clickBeside(art, "钢琴独奏《欢乐颂》", R.id.btn_throw);
        ArtScreens.waitForToast("您已经投过票了");

        // searching reloads the tab from the server, which kept the one vote
        EditText search = (EditText) art.findViewById(R.id.ed_serch);
        // Searching "欢乐颂" reloads the list, so the other performance disappearing marks the reload
        // as done.
        search.setText("欢乐颂");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(StubServerRule.idleUntil(() -> ArtScreens.find(art.getWindow().getDecorView(), "小提琴《梁祝》片段") == null, 10000));
        // After the reload the count is still 127, which shows the server kept one vote, not two.
        assertEquals("得票：127", ArtScreens.<TextView>beside(art, "钢琴独奏《欢乐颂》", R.id.tv_number).getText().toString());
    }

    @Test
    public void liveVoteResultsRankByVotesAndReloadAfterAVote() {
        LiveVoteResultActivity.start(302, "直播投票结果");
        Activity results = ArtScreens.follow(LiveVoteResultActivity.class);
        ArtScreens.waitFor(results, "最佳台风奖：林小乐");
        // Before voting, 林小乐 ranks 3 behind 郑朵朵 at 2.
        assertEquals("人气排名：2", rank(results, "最具潜力奖：郑朵朵"));
        assertEquals("人气排名：3", rank(results, "最佳台风奖：林小乐"));

        ArtScreens.clickBeside(results, "最佳台风奖：林小乐", R.id.btn_throw);
        ArtScreens.waitForToast("投票成功");
        // reloaded: 10 votes each now, the server's order breaks the tie
        assertTrue(StubServerRule.idleUntil(() -> "人气排名：2".equals(rank(results, "最佳台风奖：林小乐")), 10000));
        assertEquals("得票：10", ArtScreens.<TextView>beside(results, "最佳台风奖：林小乐", R.id.tv_number).getText().toString());
        ArtScreens.clickBeside(results, "最佳台风奖：林小乐", R.id.btn_throw);
        ArtScreens.waitForToast("您已经投过票了");
    }

    /**
     * The rank text in the row of the given title, such as "人气排名：2".
     */
    private static String rank(Activity results, String title) {
        return ArtScreens.<TextView>beside(results, title, R.id.tv_sort).getText().toString();
    }
}
