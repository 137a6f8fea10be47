/*
 * Tests master-class packages on the master tab against the stub server. A package that is not
 * bought shows its intro, and its buy flow ends in 购买失败 with the screen left open. For a package
 * marked paid on the server, videos can be chosen up to the quota, the selection filter can be
 * used, and a chosen video's detail opens, or a network-error toast appears when the API base
 * points at a closed port. The helpers relaunch MainActivity for each row lookup and wait for each
 * MaterialDialog to be showing before it is used.
 */
package com.nortevan.rainbow.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterClassActivity;
import com.nortevan.rainbow.ui.activity.MasterClassBuyActivity;
import com.nortevan.rainbow.ui.activity.MasterClassDetailActivity;
import com.nortevan.rainbow.ui.view.CustomRedDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Master classes (大师课): a package not bought shows its intro and buy; a bought one lets the user choose videos. */
@RunWith(RobolectricTestRunner.class)
public class MasterClassTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    /** The master tab's package row at the position, once the list has loaded. */
    private static View packageRow(int position) {
        // Each call launches a new MainActivity and switches to the master tab, so the row comes
        // from a freshly loaded list.
        MainActivity main = Screens.launch(MainActivity.class, new Intent()).get();
        main.findViewById(R.id.main_tab_master).performClick();
        // The list view may not exist until the tab is shown, so null is checked before its three
        // rows are counted.
        assertTrue(StubServerRule.idleUntil(() -> main.findViewById(R.id.list) != null
                && ((RecyclerView) main.findViewById(R.id.list)).getChildCount() == 3, 10000));
        return ((RecyclerView) main.findViewById(R.id.list)).getChildAt(position);
    }

    private static MaterialDialog latestMaterialDialog() {
        // Waits until the latest dialog is a MaterialDialog that is showing, because the confirm
        // dialog appears after the tap has been handled.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a video's 选择 and confirms. */
    private static void choose(MasterClassBuyActivity bought, String video) {
        // Finds the row by its visible title and taps its 选择 button, and the helper then confirms
        // the dialog that follows.
        Screens.rowWith((RecyclerView) bought.findViewById(R.id.rvMyTeacherClass), video)
                .findViewById(R.id.btn_xz).performClick();
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void packageNotBoughtShowsIntroAndBuyingStaysUnpaid() {
        Screens.signIn(Screens.STUDENT);
        View row = packageRow(0);
        // The status badge stays hidden for a package that has not been bought.
        assertEquals(View.GONE, row.findViewById(R.id.iv_status).getVisibility());
        row.findViewById(R.id.iv_home_master).performClick();

        MasterClassActivity intro = Screens.open(MasterClassActivity.class);
        Screens.waitFor(intro, "我要报名：499元");
        Screens.waitFor(intro, "从大师视频库中任选三段深度学习。");
        intro.findViewById(R.id.master_class_rl).performClick();
        // The first dialog is the custom red one; its top button leads on to the payment
        // confirmation.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomRedDialog, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTop).performClick();
        MaterialDialog pay = latestMaterialDialog();
        assertTrue(StubServerRule.visibleTexts(pay.getView()).contains("您确定要购买吗？"));
        pay.getActionButton(DialogAction.POSITIVE).performClick();

        // Payment fails against the stub server, and the intro stays open so the user can try
        // again.
        assertTrue(StubServerRule.idleUntil(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(intro.isFinishing());
    }

    @Test
    public void boughtPackageChoosesVideosWithinQuotaAndOpensOne() {
        // Set on the stub server before sign-in; the test then expects row 1 to carry the bought
        // badge.
        server.server().markPaid(10001, 12, 402);
        Screens.signIn(Screens.STUDENT);
        View row = packageRow(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_status).getVisibility());
        row.findViewById(R.id.iv_home_master).performClick();

        MasterClassBuyActivity bought = Screens.open(MasterClassBuyActivity.class);
        // The quota reads chosen over allowed, starting at 0/2.
        Screens.waitFor(bought, "0/2课时");
        choose(bought, "我亲爱的爸爸");
        Screens.waitFor(bought, "1/2课时");
        choose(bought, "茉莉花");
        Screens.waitFor(bought, "2/2课时");
        // A third choice goes over the quota of 2: a toast appears and the count stays at 2/2.
        choose(bought, "菩提树");
        assertTrue(StubServerRule.idleUntil(() -> "已达到可选视频数量上限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(Screens.shows(bought, "2/2课时"));

        // The selected filter leaves only the chosen videos, so the unchosen 菩提树 disappears.
        bought.findViewById(R.id.layout_selected).performClick();
        assertTrue(StubServerRule.idleUntil(() -> !Screens.shows(bought, "菩提树"), 10000));
        Screens.rowWith((RecyclerView) bought.findViewById(R.id.rvMyTeacherClass), "茉莉花")
                .findViewById(R.id.btn_jx).performClick();
        MasterClassDetailActivity detail = Screens.open(MasterClassDetailActivity.class);
        Screens.waitFor(detail, "民歌的美声演绎");
        assertTrue(Screens.shows(detail, "陈晓燕"));

        // offline (nothing listens on port 1), the detail says why it stays empty
        System.setProperty(StubServer.API_BASE_PROPERTY, "http://127.0.0.1:1");
        Screens.rowWith((RecyclerView) bought.findViewById(R.id.rvMyTeacherClass), "茉莉花")
                .findViewById(R.id.btn_jx).performClick();
        Screens.open(MasterClassDetailActivity.class);
        assertTrue(StubServerRule.idleUntil(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
