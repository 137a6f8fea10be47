/*
 * Checks the teaching-case entry of the in-school union home against the stub server. A member
 * (13800000002 here) opens the case categories, pages to one category and opens a case; a guest is
 * sent to login; a signed-in non-member (13800000001) gets a join dialog whose positive button
 * opens the apply web page. Every route starts from inSchoolUnionHome and enters through
 * clickBeside on the menu label.
 */
package com.nortevan.rainbow.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.TeachCaseDetailActivity;
import com.nortevan.rainbow.ui.activity.TeachCasesActivity;
import com.nortevan.rainbow.ui.activity.UnionHomeActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Teaching cases: open to members of the in-school union only, by category, down to one case. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeachCaseTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The in-school union home as its list starts it, with its menu shown. */
    private static UnionHomeActivity inSchoolUnionHome() {
        // sourcetype 0 picks the in-school side; waiting for 教学案例 makes sure the menu is loaded,
        // since clickBeside fails with "not shown" on a missing label.
        UnionHomeActivity home = Robolectric.buildActivity(UnionHomeActivity.class,
                new Intent().putExtra("sourcetype", 0)).setup().get();
        Screens.waitFor(home, "教学案例");
        return home;
    }

    @Test
    public void memberBrowsesCasesByCategoryAndOpensOne() {
        Screens.signIn("13800000002");
        // iv_perfesional is the view clicked in the menu cell that holds the label.
        Screens.clickBeside(inSchoolUnionHome(), "教学案例", R.id.iv_perfesional);
        TeachCasesActivity cases = Screens.follow(TeachCasesActivity.class);
        Screens.waitFor(cases, "声乐教学");
        Screens.waitFor(cases, "芭蕾课堂的热身设计");

        // Page 2 is the vocal category; the checks below look only inside that page's view, so the
        // ballet case on another page cannot make them pass or fail.
        View vocal = Screens.page((ViewPager) cases.findViewById(R.id.viewPager), 2);
        Screens.waitFor(vocal, "童声合唱的排练技巧");
        assertFalse(Screens.shows(vocal, "直播中") || Screens.shows(vocal, "标题"));
        // 芭蕾课堂的热身设计 is shown on the first page but must not appear on the vocal page.
        assertFalse(Screens.shows(vocal, "芭蕾课堂的热身设计"));

        Screens.click(vocal, "童声合唱的排练技巧");
        TeachCaseDetailActivity detail = Screens.follow(TeachCaseDetailActivity.class);
        Screens.waitFor(detail, "分声部排练与合练。");
        assertTrue(Screens.shows(detail, "陈晓燕"));
        assertTrue(Screens.shows(detail, "声乐教学"));
    }

    @Test
    public void guestsMustSignInAndOthersAreAskedToJoin() {
        Screens.signOut();
        UnionHomeActivity home = inSchoolUnionHome();
        Screens.clickBeside(home, "教学案例", R.id.iv_perfesional);
        Screens.started(LoginActivity.class);

        Screens.signIn("13800000001");
        // A fresh home is built after signing in, so the new activity reads the changed account.
        home = inSchoolUnionHome();
        Screens.clickBeside(home, "教学案例", R.id.iv_perfesional);
        // clickBeside idles the looper after the click, so the join dialog is already the latest
        // one Robolectric recorded.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还不是校内音乐教师联盟成员,是否加入？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Intent apply = Screens.started(WebActivity.class);
        assertEquals("申请加入", apply.getStringExtra("title"));
        // The file extra carries a full URL here, not a bare file name.
        assertEquals("http://127.0.0.1/web/union-apply.html", apply.getStringExtra("file"));
    }
}
