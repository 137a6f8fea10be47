/*
 * Walks the education-union screens against the stub server, always as a guest since setUp signs
 * out. Most tests enter through openUnionEntry, which opens the union list from MainActivity's
 * 教育联盟 tile and taps the image of the row at a position: 0 leads to the union home, 1 to the
 * institutions' union, 2 to the member list and 5 to a live's vote results. The union home test
 * switches sides with tv_organization and checks that articles swap. Two tests build their screen
 * directly (the institution list with type 3) or search by phone, checking a toast or the
 * WebActivity intent that the app starts.
 */
package com.nortevan.rainbow.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.AuthenticationActivity;
import com.nortevan.rainbow.ui.activity.DynamicActivity;
import com.nortevan.rainbow.ui.activity.LiveAndUnionActivity;
import com.nortevan.rainbow.ui.activity.LiveVoteResultActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.OutFitActivity;
import com.nortevan.rainbow.ui.activity.StudentDetailActivity;
import com.nortevan.rainbow.ui.activity.StudentListActivity;
import com.nortevan.rainbow.ui.activity.TeacherExcellentActivity;
import com.nortevan.rainbow.ui.activity.UnionActivity;
import com.nortevan.rainbow.ui.activity.UnionDynamicActivity;
import com.nortevan.rainbow.ui.activity.UnionHomeActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The education union: its list, the union home per side, the institutions' union, members, teachers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UnionTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // The account is static in AccountManager, so without this a former test's sign-in would
        // carry over.
        Screens.signOut();
    }

    /** Opens the union list from the home tile and taps its entry at the position. */
    private static void openUnionEntry(int position) {
        // Built without extras, so the default tab with the 教育联盟 tile is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(main, "教育联盟");
        Screens.clickBeside(main, "教育联盟", R.id.iv_perfesional);
        UnionActivity union = Screens.follow(UnionActivity.class);
        RecyclerView list = (RecyclerView) union.findViewById(R.id.rv_union_list);
        // RecyclerAdapterWithHF counts the load-more footer among its items, which is why the wait
        // below needs isFooter as well as the count.
        RecyclerAdapterWithHF rows = (RecyclerAdapterWithHF) list.getAdapter();
        // The load-more footer is in the list before the rows come: wait for a row at the position.
        assertTrue(StubServerRule.idleUntil(
                () -> rows.getItemCount() > position && !rows.isFooter(position), 20000));
        // A row off screen has no view holder until the list is scrolled to it and laid out, which
        // the following idle wait gives time for.
        list.scrollToPosition(position);
        StubServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        // union_img is the clicked view of the row; the position alone decides which screen opens.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.union_img).performClick();
    }

    @Test
    public void unionHomeShowsMenuAndArticlesOfEachSide() {
        openUnionEntry(0);
        UnionHomeActivity home = Screens.follow(UnionHomeActivity.class);
        Screens.waitFor(home, "教学案例");
        assertTrue(Screens.shows(home, "联盟教师研修活动圆满结束"));
        assertFalse(Screens.shows(home, "校外联盟新成员加入"));
        // The banner's first child is a ViewPager whose neighbouring pages are laid out too, so
        // only the child whose left edge equals the pager's scrollX, the page in view, is clicked.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.cb_union_banner)).getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // The banner page in view starts WebActivity titled 种子教师培养计划.
        assertEquals("种子教师培养计划", Screens.started(WebActivity.class).getStringExtra("title"));

        // tv_organization switches the home to the other side: its article 校外联盟新成员加入 replaces the
        // in-school one and its menu holds 种子教师.
        home.findViewById(R.id.tv_organization).performClick();
        Screens.waitFor(home, "校外联盟新成员加入");
        assertTrue(Screens.shows(home, "种子教师"));
        assertFalse(Screens.shows(home, "联盟教师研修活动圆满结束"));

        // all opens the full article list of the side now chosen, so the in-school article is
        // absent there too.
        home.findViewById(R.id.all).performClick();
        UnionDynamicActivity dynamic = Screens.follow(UnionDynamicActivity.class);
        Screens.waitFor(dynamic, "校外联盟新成员加入");
        assertFalse(Screens.shows(dynamic, "联盟教师研修活动圆满结束"));

        // home is still usable after follow, so the menu is clicked on it again.
        Screens.clickBeside(home, "优秀老师", R.id.iv_perfesional);
        TeacherExcellentActivity teachers = Screens.follow(TeacherExcellentActivity.class);
        Screens.waitFor(teachers, "姓名：王雅琴");
        // 何静 is not among the excellent teachers, though the member list in another test shows
        // her.
        assertFalse(Screens.shows(teachers, "姓名：何静"));
    }

    @Test
    public void institutionsUnionLeadsToAnInstitutionItsMemberAndNews() {
        openUnionEntry(1);
        OutFitActivity outfit = Screens.follow(OutFitActivity.class);
        Screens.waitFor(outfit, "星光舞蹈中心");
        assertTrue(Screens.shows(outfit, "张可可"));
        assertTrue(Screens.shows(outfit, "彩虹艺术学校春季招生"));

        // The institution's name row leads to its own page, which shows its courses and only its
        // own news.
        Screens.clickBeside(outfit, "清音民乐坊", R.id.iv_perfesional);
        LiveAndUnionActivity institution = Screens.follow(LiveAndUnionActivity.class);
        Screens.waitFor(institution, "古筝、二胡、琵琶小班教学。");
        assertTrue(Screens.shows(institution, "琵琶"));
        assertTrue(Screens.shows(institution, "清音民乐坊推荐课程"));
        assertFalse(Screens.shows(institution, "彩虹艺术学校春季招生"));

        // A member row of the institution opens that member's detail, which names the institution.
        Screens.clickBeside(institution, "郑朵朵", R.id.iv_perfesional);
        StudentDetailActivity member = Screens.follow(StudentDetailActivity.class);
        Screens.waitFor(member, "古筝五级，民乐团小演奏员。");
        assertTrue(Screens.shows(member, "清音民乐坊"));

        // The news screen opened from here shows 星光舞蹈中心's notice although the institution shown is
        // 清音民乐坊.
        institution.findViewById(R.id.tv_dynamic_more).performClick();
        DynamicActivity news = Screens.follow(DynamicActivity.class);
        Screens.waitFor(news, "星光舞蹈中心考级通知");
    }

    @Test
    public void theUnionListOpensALivesVoteResults() {
        openUnionEntry(5);
        LiveVoteResultActivity results = Screens.follow(LiveVoteResultActivity.class);
        Screens.waitFor(results, "最佳音准奖：张可可");
        assertTrue(Screens.shows(results, "联盟直播投票结果"));
    }

    @Test
    public void institutionListSearchFindsByName() {
        // type 3 opens the institution list straight away, without going through the union list.
        StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        Screens.waitFor(list, "星光舞蹈中心");
        EditText search = (EditText) list.findViewById(R.id.ed_serch);
        search.setText("民乐");
        // The search runs from the keyboard's search action, as there is no button for it here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the unmatched 星光舞蹈中心 to go shows the list has reloaded before the match is
        // checked.
        assertTrue(StubServerRule.idleUntil(() -> !Screens.shows(list, "星光舞蹈中心"), 20000));
        assertTrue(Screens.shows(list, "清音民乐坊"));

        Screens.click(list, "清音民乐坊");
        LiveAndUnionActivity institution = Screens.follow(LiveAndUnionActivity.class);
        Screens.waitFor(institution, "古筝、二胡、琵琶小班教学。");
    }

    @Test
    public void memberSearchFindsATeacherByPhoneAndTellsWhenNone() {
        openUnionEntry(2);
        AuthenticationActivity members = Screens.follow(AuthenticationActivity.class);
        Screens.waitFor(members, "姓名：何静");
        EditText phone = (EditText) members.findViewById(R.id.et_search);

        // A number the server knows no teacher for gives only a toast and starts no screen.
        phone.setText("13900009999");
        members.findViewById(R.id.btn_search).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "未查询到该老师".equals(ShadowToast.getTextOfLatestToast()), 20000));

        // 13800000002 matches a teacher, whose WebActivity page carries id 1401 at the end of its
        // file URL.
        phone.setText("13800000002");
        members.findViewById(R.id.btn_search).performClick();
        Intent web = Screens.started(WebActivity.class);
        assertEquals("老师详情", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("file").endsWith("?id=1401"));
    }
}
