/*
 * Follows a signed-in user from the art performance list to one performance's detail and shares it
 * from there. The first share should toast success and open a red packet dialog with price "1.0",
 * which is then closed. A second share should open a different dialog saying today's packet was
 * already taken.
 */
package com.nortevan.rainbow.arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.ArtPerformanceActivity;
import com.nortevan.rainbow.ui.activity.PerVoteDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sharing from a detail screen: the share reports success and earns the day's red packet once. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void sharingAPerformanceEarnsTheDaysRedPacketOnce() {
        ArtScreens.freshStart();
        ArtScreens.signIn("13800000001");
        ArtPerformanceActivity.start("艺术展演");
        Activity art = ArtScreens.follow(ArtPerformanceActivity.class);
        // The performances appear only after this tab is picked, hence the wait for the title
        // below.
        art.findViewById(R.id.rb_performance).performClick();
        ArtScreens.waitFor(art, "钢琴独奏《欢乐颂》");
        // Clicks the item's ll_Click view found in the same row as the title.
        ArtScreens.clickBeside(art, "钢琴独奏《欢乐颂》", R.id.ll_Click);
        Activity detail = ArtScreens.follow(PerVoteDetailActivity.class);
        ArtScreens.waitFor(detail, "林小乐，8岁");

        detail.findViewById(R.id.column_detail_share).performClick();
        ArtScreens.waitForToast("SINA 分享成功");
        // The red packet dialog comes after the server answers, so the latest dialog stays null
        // for a while.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog red = ShadowDialog.getLatestDialog();
        assertEquals("1.0", ((TextView) red.findViewById(R.id.tvPrice)).getText().toString());
        red.findViewById(R.id.vClose).performClick();
        assertFalse(red.isShowing());

        // the server keeps today's reward: a second share is told so
        detail.findViewById(R.id.column_detail_share).performClick();
        // Compared by identity with the first dialog, so the wait ends only when a new dialog
        // appears.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != red, 10000));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("今天的分享红包已经领过了", message.getText().toString());
    }
}
