/*
 * Checks teacher training against the stub server along three routes. As a guest, the seed-teacher
 * tile on MainActivity's default tab opens a pager whose page 3 lists category courses and whose
 * page 1 searches certificates by number or phone, opening a certificate or showing a not-found
 * dialog. As 13800000001, buying a package runs through a CustomRedDialog choice, a MaterialDialog
 * confirm and a 购买失败 toast, and the server still reports package 501 unbought. After markPaid on
 * 501, the same package appears under the learning progress and my-training screens with its
 * lesson counts. Dialog checks rely on ShadowDialog's latest dialog, so each wait compares against
 * the dialog seen before.
 */
package com.nortevan.rainbow.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.TrainCourseBean;
import com.nortevan.rainbow.net.api.MyTeacherCourseApi;
import com.nortevan.rainbow.ui.activity.CertificateActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MyTeacherClassActivity;
import com.nortevan.rainbow.ui.activity.RateOfLearningActivity;
import com.nortevan.rainbow.ui.activity.SeedTeacherActivity;
import com.nortevan.rainbow.ui.activity.TrainCourseDetailActivity;
import com.nortevan.rainbow.ui.activity.UnionHomeActivity;
import com.nortevan.rainbow.ui.view.CustomRedDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Teacher training: the seed-teacher plan with its certificate query, training packages, progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TrainingTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Waits for 研讨培训, the menu label these tests click, before returning the home.
     */
    private static UnionHomeActivity inSchoolUnionHome() {
        UnionHomeActivity home = Robolectric.buildActivity(UnionHomeActivity.class,
                new Intent().putExtra("sourcetype", 0)).setup().get();
        Screens.waitFor(home, "研讨培训");
        return home;
    }

    @Test
    public void seedTeacherPlanShowsCategoryCoursesAndFindsCertificates() {
        Screens.signOut();
        // Built without extras, so MainActivity opens on its default tab where the 种子教师 tile is.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(main, "种子教师");
        Screens.clickBeside(main, "种子教师", R.id.iv_perfesional);
        SeedTeacherActivity plan = Screens.follow(SeedTeacherActivity.class);
        Screens.waitFor(plan, "美术");
        ViewPager pager = (ViewPager) plan.findViewById(R.id.viewPager);
        // Page 3 holds a category's course list; page() returns only that page's view.
        Screens.waitFor(Screens.page(pager, 3), "古筝指法精讲");

        // Page 1 is the certificate query, which lists 李明轩 before any search.
        View query = Screens.page(pager, 1);
        Screens.waitFor(query, "李明轩");
        EditText search = (EditText) query.findViewById(R.id.et_search);
        // The search text is set before tv_search is clicked, since the query reads the field at
        // click time.
        search.setText("SZ2024003");
        query.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(query, "查询结果");
        // A search by certificate number replaces the list, so 李明轩 no longer shows and 陈晓燕 is the
        // hit to open.
        assertFalse(Screens.shows(query, "李明轩"));
        Screens.click(query, "陈晓燕");
        CertificateActivity certificate = Screens.follow(CertificateActivity.class);
        Screens.waitFor(certificate, "证书编号：SZ2024003");
        assertTrue(Screens.shows(certificate, "声乐教学种子教师"));

        // Kept so the wait below passes only on a dialog shown after this point; with no earlier
        // dialog it is null and any dialog passes.
        Dialog before = ShadowDialog.getLatestDialog();
        // A phone number the server has no certificate for.
        search.setText("13900009999");
        query.findViewById(R.id.tv_search).performClick();
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != before, 20000));
        // dialog_msg is the text view of the not-found dialog.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
        assertEquals("查询不到该用户证书信息，请重新查询！", message.getText().toString());
    }

    @Test
    public void buyingATrainingPackageWithAlipayLeavesItUnpaid() {
        Screens.signIn("13800000001");
        Screens.clickBeside(inSchoolUnionHome(), "研讨培训", R.id.iv_perfesional);
        MyTeacherClassActivity packages = Screens.follow(MyTeacherClassActivity.class);
        Screens.waitFor(packages, "民乐教师工作坊");
        assertFalse(Screens.shows(packages, "直播中"));
        Screens.click(packages, "钢琴教师进阶营");
        TrainCourseDetailActivity detail = Screens.follow(TrainCourseDetailActivity.class);
        // 整包购买899元 is the whole-package buy text, shown only while the package is unbought.
        Screens.waitFor(detail, "整包购买899元");
        assertTrue(Screens.shows(detail, "大师课：肖邦夜曲赏析"));

        // master_class_rl2 is the buy area; the bought test below expects it hidden.
        detail.findViewById(R.id.master_class_rl2).performClick();
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomRedDialog, 20000));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The choice dialog has its own window, so its texts are looked for in its decor view, not
        // in the activity's; it offers red-packet payment with a balance of 3.5.
        assertTrue(Screens.shows(choice.getWindow().getDecorView(), "红包购买(余额3.5元)"));
        Screens.click(choice.getWindow().getDecorView(), "立即购买");
        // After 立即购买 a MaterialDialog confirmation follows within 5 seconds; its positive button
        // goes on with the purchase.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 5000));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()), 20000));

        assertTrue(detail.findViewById(R.id.master_class_rl2).isShown());
        // The app's own Api asks the server for package 501, the one the last test marks paid to
        // make 钢琴教师进阶营 bought; await fails the test if no answer comes in 20 seconds.
        TrainCourseBean stored = Screens.await(listener -> MyTeacherCourseApi.getCoursePackage(501, listener));
        assertFalse(stored.packageIsBuy);
    }

    @Test
    public void boughtPackageShowsInMyTrainingWithProgress() {
        long me = Screens.signIn("13800000001").passportId;
        // Marked paid before the union home is built, so every screen opened afterwards loads it
        // as bought.
        server.server().markPaid(me, 10, 501);
        Screens.clickBeside(inSchoolUnionHome(), "学习进度", R.id.iv_perfesional);
        RateOfLearningActivity progress = Screens.follow(RateOfLearningActivity.class);
        // 0/4课时 is the package's progress with no lessons done.
        Screens.waitFor(progress, "0/4课时");
        assertTrue(Screens.shows(progress, "少儿钢琴启蒙"));

        // all opens the full my-training list, which shows only bought packages, hence no 声乐教师研修班.
        progress.findViewById(R.id.all).performClick();
        MyTeacherClassActivity mine = Screens.follow(MyTeacherClassActivity.class);
        Screens.waitFor(mine, "钢琴教师进阶营");
        assertFalse(Screens.shows(mine, "声乐教师研修班"));
        Screens.click(mine, "钢琴教师进阶营");
        TrainCourseDetailActivity detail = Screens.follow(TrainCourseDetailActivity.class);
        Screens.waitFor(detail, "大师课：肖邦夜曲赏析");
        // Hidden now, unlike the unbought case, because the package is paid.
        assertFalse(detail.findViewById(R.id.master_class_rl2).isShown());
        // btn_jd in the master-class row opens that class's own progress, counted as 0/2 lessons.
        Screens.clickBeside(detail, "大师课：肖邦夜曲赏析", R.id.btn_jd);
        Screens.waitFor(Screens.follow(RateOfLearningActivity.class), "0/2课时");
    }
}
