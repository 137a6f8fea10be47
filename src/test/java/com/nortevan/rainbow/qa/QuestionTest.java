/*
 * Robolectric tests that drive the paid question and answer screens against the stub server
 * supplied by the rule. A student opens column 603 on its Q&A page and taps the ask bar. They then
 * enter text, attach a gallery picture or a recorded video, and submit, which brings up the pay
 * dialog. Because paying fails here, the tests mark the order paid directly on the stub server.
 * They then sign in as the teacher, where teachersDetail builds on teachersList to reach the
 * question. Screens.reset runs before and after each test, so each one begins as a guest with no
 * screen open. showsPicture proves an upload by comparing the bytes behind the shown URL with the
 * local file.
 */
package com.nortevan.rainbow.qa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.adapter.ColumnDetailForQAImageAdapter;
import com.nortevan.rainbow.ui.activity.ArtPerformanceActivity;
import com.nortevan.rainbow.ui.activity.ColumnDetailForNewActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MasterListActivity;
import com.nortevan.rainbow.ui.activity.MyQuestionListActivity;
import com.nortevan.rainbow.ui.activity.PutAnswerActivity;
import com.nortevan.rainbow.ui.activity.PutQuestionActivity;
import com.nortevan.rainbow.ui.activity.QAVideoPlayerActivity;
import com.nortevan.rainbow.ui.activity.QuestionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Paid questions: asking a column's teacher or a master with a picture or a video, the pay step, and the teacher's answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    /**
     * The negative check in the first test relies on this text not matching any question the
     * server already lists for the teacher.
     */
    private static final String QUESTION = "练琴时手腕总是很酸，怎么办？";

    /**
     * Tests use server() from this rule to mark orders paid, and its static idleUntil, which polls
     * a condition up to a timeout in milliseconds and returns whether it came true.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Running reset on both sides means a test that fails midway still leaves no open screens,
     * signed-in account or cached upload client for the next test.
     */
    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    /** Opens the Q&A column (603) as the column list does, on its Q&A page. */
    private static ColumnDetailForNewActivity openQaColumn() {
        // start only asks the app to launch the screen; Screens.open then takes that started
        // intent and builds the activity from it.
        ColumnDetailForNewActivity.start(603, 1, "名师问答", "http://127.0.0.1/img/z603.png");
        ColumnDetailForNewActivity detail = Screens.open(ColumnDetailForNewActivity.class);
        // Waiting for the column's description ensures the server data has arrived before the
        // pager is switched to its third page (index 2).
        Screens.waitFor(detail, "向名师提问，获得专业解答。");
        ((ViewPager) detail.findViewById(R.id.vpMyViewPage)).setCurrentItem(2);
        return detail;
    }

    /**
     * As the teacher: his list of the questions put to him, scrolled to its end and loaded to it
     * (a later page would bind the rows again, which stops any voice playing).
     */
    private static MyQuestionListActivity teachersList() {
        // Signing in replaces whoever was signed in, so callers must read any student id they need
        // before calling this.
        Screens.signIn(Screens.TEACHER);
        MyQuestionListActivity.start();
        MyQuestionListActivity mine = Screens.open(MyQuestionListActivity.class);
        // This question is on the first page, so seeing it shows the first load has finished
        // before the scroll asks for more.
        Screens.waitFor(mine, "考级曲目应该提前多久准备？");
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rvMyQuestionRecyclerView);
        // Scrolling to the last row, position itemCount - 1 (for example 9 when 10 rows are
        // loaded), is what makes the list fetch its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // This footer text appears only once the server has no more pages.
        Screens.waitFor(mine, "已经加载完毕");
        return mine;
    }

    /** As the teacher: the detail of the question from his list of questions put to him. */
    private static QuestionDetailActivity teachersDetail(String question) {
        MyQuestionListActivity mine = teachersList();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rvMyQuestionRecyclerView);
        // rowWith searches only attached children and throws when none holds the text, so the
        // question must be on screen first.
        Screens.waitFor(mine, question);
        Screens.rowWith(list, question).findViewById(R.id.allItem).performClick();
        QuestionDetailActivity detail = Screens.open(QuestionDetailActivity.class);
        // The detail screen loads its content from the server, so the question text showing is the
        // sign that it is ready.
        Screens.waitFor(detail, question);
        return detail;
    }

    /** The question the screen created, which its payment names (Alipay here answers unpaid, so a test pays). */
    private static long questionId(PutQuestionActivity ask) throws ReflectiveOperationException {
        // The field is read only after the pay dialog has appeared, when the screen has created
        // the question; reading it through reflection needs setAccessible because it is private.
        Field id = PutQuestionActivity.class.getDeclaredField("mQuestionId");
        id.setAccessible(true);
        return id.getLong(ask);
    }

    /** A picture in the device's pictures folder, which the picker offers. */
    private static File galleryPicture(String name) throws IOException {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // The assertion fails only when the folder neither exists nor can be created.
        assertTrue(picture.getParentFile().isDirectory() || picture.getParentFile().mkdirs());
        // The content includes the name, for example "a photo: wrist.png", so two test pictures
        // never have equal bytes and the comparison in showsPicture can tell them apart.
        Files.write(picture.toPath(), ("a photo: " + name).getBytes(StandardCharsets.UTF_8));
        return picture;
    }

    /** The picture list shows one picture, the server's copy of the file. */
    private static void showsPicture(RecyclerView images, File picture) throws IOException {
        // This requires exactly one item, so a duplicated upload fails here, not only a missing
        // one.
        assertTrue(StubServerRule.idleUntil(() -> images.isShown() && images.getAdapter() != null
                && images.getAdapter().getItemCount() == 1, 10000));
        String url = ((ColumnDetailForQAImageAdapter) images.getAdapter()).getDatas().get(0).url;
        // The picture is downloaded again from the URL the adapter holds, which checks the whole
        // upload round trip rather than just the presence of a row.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new URL(url).openStream().readAllBytes());
    }

    @Test
    public void aQuestionWithAPictureReachesTheTeacherOnlyOncePaid() throws Exception {
        // The file is written before the picker opens so that the picker can offer it.
        File picture = galleryPicture("wrist.png");
        Screens.signIn(Screens.STUDENT);
        Screens.askBar(openQaColumn()).performClick();
        PutQuestionActivity ask = Screens.open(PutQuestionActivity.class);
        assertTrue(Screens.shows(ask, "注意：提问需支付9.9元，提交后不可修改"));
        ((EditText) ask.findViewById(R.id.et_question_content)).setText(QUESTION);
        ask.findViewById(R.id.select_img).performClick();
        RecyclerView chosen = (RecyclerView) ask.findViewById(R.id.rv_picture);
        // The picker fills the chosen list asynchronously, so the test waits for it before
        // submitting.
        assertTrue(StubServerRule.idleUntil(() -> chosen.getAdapter().getItemCount() > 0, 10000));
        ask.findViewById(R.id.tv_create).performClick();

        // The pay confirmation appears only after the question has been created on the server,
        // which can take longer than other waits.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 20000));
        MaterialDialog pay = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubServerRule.visibleTexts(pay.getView()).contains("您确定付费提问吗？"));
        // Confirming starts the payment, which the stub answers as unpaid.
        pay.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The ask screen stays open after a failed payment.
        assertFalse(ask.isFinishing());
        // The student's id is captured here because teachersList signs in as the teacher and
        // replaces the current account.
        long student = AccountManager.getInstance().getCurrentAccount().passportId;
        MyQuestionListActivity unpaid = teachersList();
        // Waiting for a listed question first makes the next negative check meaningful: without it
        // an unloaded list would pass trivially.
        Screens.waitFor(unpaid, "小朋友练琴坐不住怎么办？");
        assertFalse(Screens.shows(unpaid, QUESTION));

        // Marking the order paid with the same kind code, 14, as the video test is what makes the
        // question visible to the teacher.
        server.server().markPaid(student, 14, questionId(ask));
        showsPicture((RecyclerView) teachersDetail(QUESTION).findViewById(R.id.rvQuestionImageRecyclerView), picture);
    }

    @Test
    public void aRecordedVideoOfAQuestionPlaysFromTheTeachersDetail() throws Exception {
        Screens.signIn(Screens.STUDENT);
        Screens.askBar(openQaColumn()).performClick();
        PutQuestionActivity ask = Screens.open(PutQuestionActivity.class);
        // This view starts the camera for a result instead of a picker.
        ask.findViewById(R.id.voide_img).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        Uri clip = Uri.parse("content://media/external/video/media/9");
        byte[] recorded = "the recorded clip".getBytes(StandardCharsets.UTF_8);
        // Registering the stream means that reading the clip URI returns exactly these bytes,
        // which the player check compares at the end.
        shadowOf(ask.getContentResolver()).registerInputStream(clip, new ByteArrayInputStream(recorded));
        // This delivers the result a camera app would return: RESULT_OK and the clip's URI as
        // data.
        shadowOf(ask).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(clip));
        ((EditText) ask.findViewById(R.id.et_question_content)).setText("这一段的节奏对吗？");
        ask.findViewById(R.id.tv_create).performClick();
        // The pay dialog showing means the question now exists and mQuestionId is set; the test
        // marks it paid without pressing pay.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 20000));
        // The student is still signed in here, so the current account is the asker.
        server.server().markPaid(AccountManager.getInstance().getCurrentAccount().passportId, 14, questionId(ask));

        QuestionDetailActivity detail = teachersDetail("这一段的节奏对吗？");
        // The video row appears only once the detail has loaded a question that carries a video.
        assertTrue(StubServerRule.idleUntil(() -> detail.findViewById(R.id.arlQuestionVideo).isShown(), 10000));
        detail.findViewById(R.id.arlQuestionVideo).performClick();
        QAVideoPlayerActivity player = Screens.open(QAVideoPlayerActivity.class);
        assertFalse(player.isFinishing());
        // The videoUrl extra must serve the same bytes as the recorded clip, which proves the
        // upload reached the server.
        assertArrayEquals(recorded, new URL(player.getIntent().getStringExtra("videoUrl")).openStream().readAllBytes());
    }

    @Test
    public void askingNeedsLoginAnotherTeacherAndText() {
        // reset leaves a guest signed in, so the first tap has to lead to login.
        ColumnDetailForNewActivity column = openQaColumn();
        Screens.askBar(column).performClick();
        // open fails if login was not started; finishing it returns to the column.
        Screens.open(LoginActivity.class).finish();

        Screens.signIn(Screens.TEACHER);
        Screens.askBar(column).performClick();
        // The teacher is refused because the column's questions go to the teacher himself.
        assertEquals("不能向自己提问", ShadowToast.getTextOfLatestToast());
        // open has already consumed the login intent, so any intent left here would have come from
        // the teacher's tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.signIn(Screens.STUDENT);
        Screens.askBar(column).performClick();
        PutQuestionActivity ask = Screens.open(PutQuestionActivity.class);
        // Submitting with empty text must be stopped before anything reaches the server.
        ask.findViewById(R.id.tv_create).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown at any point in this test, so the pay step never began.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void teacherAnswersWithAPictureThatTheDetailAndTheAskerShow() throws Exception {
        File picture = galleryPicture("hands.png");
        Screens.signIn(Screens.TEACHER);
        MyQuestionListActivity.start();
        MyQuestionListActivity mine = Screens.open(MyQuestionListActivity.class);
        Screens.waitFor(mine, "考级曲目应该提前多久准备？");
        Screens.rowWith((RecyclerView) mine.findViewById(R.id.rvMyQuestionRecyclerView), "考级曲目应该提前多久准备？")
                .findViewById(R.id.allItem).performClick();

        // openScreen keeps the controller so the test can pause and resume the detail itself.
        ActivityController<QuestionDetailActivity> detail = Screens.openScreen(QuestionDetailActivity.class);
        Screens.waitFor(detail.get(), "小彩虹");
        // The answered header must be absent before the answer exists, so the later check proves
        // the reload.
        assertFalse(Screens.shows(detail.get(), "王雅琴 回复"));
        detail.get().findViewById(R.id.ln_put_answer).performClick();
        // Pausing the detail, as the system does when another screen covers it, is needed so that
        // resume below goes through the lifecycle again.
        detail.pause();

        PutAnswerActivity answer = Screens.open(PutAnswerActivity.class);
        ((EditText) answer.findViewById(R.id.et_question_content)).setText("建议提前三到六个月，先分手慢练再合手。");
        answer.findViewById(R.id.select_img).performClick();
        RecyclerView chosen = (RecyclerView) answer.findViewById(R.id.rv_picture);
        assertTrue(StubServerRule.idleUntil(() -> chosen.getAdapter().getItemCount() > 0, 10000));
        answer.findViewById(R.id.tv_create).performClick();
        // The answer screen closes itself after the server accepts the answer.
        assertTrue(StubServerRule.idleUntil(answer::isFinishing, 10000));
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        // After resume the detail must show the new answer, so it has to fetch it again.
        detail.resume();
        Screens.waitFor(detail.get(), "建议提前三到六个月，先分手慢练再合手。");
        assertTrue(Screens.shows(detail.get(), "王雅琴 回复"));
        showsPicture((RecyclerView) detail.get().findViewById(R.id.rvAnswerImageRecyclerView), picture);

        Screens.signIn(Screens.STUDENT);
        ColumnDetailForNewActivity column = openQaColumn();
        // A question at the top of the list confirms the list has loaded before the test scrolls.
        Screens.waitFor(column, "孩子五岁，适合开始学钢琴吗？");
        RecyclerView questions = (RecyclerView) column.findViewById(R.id.rlMyQuestionList);
        questions.scrollToPosition(3); // the fourth question, the one answered
        Screens.waitFor(column, "考级曲目应该提前多久准备？");
        View asked = Screens.rowWith(questions, "考级曲目应该提前多久准备？");
        // The asker's row shows the same uploaded picture as the teacher's detail.
        showsPicture((RecyclerView) asked.findViewById(R.id.rvAnswerImageRecyclerView), picture);
    }

    @Test
    public void masterQuestionsTabLeadsToAskingAChosenMaster() {
        Screens.signIn(Screens.STUDENT);
        ArtPerformanceActivity.start("艺术展演");
        ArtPerformanceActivity art = Screens.open(ArtPerformanceActivity.class);
        // This tab switches the screen to its questions to masters.
        art.findViewById(R.id.rb_question).performClick();
        Screens.waitFor(art, "孩子五岁，适合开始学钢琴吗？");
        art.findViewById(R.id.ln_put_question).performClick();

        MasterListActivity masters = Screens.open(MasterListActivity.class);
        Screens.waitFor(masters, "李明轩");
        // The row's container is the tappable area that opens the ask screen for this master.
        Screens.rowWith((RecyclerView) masters.findViewById(R.id.recycler_view), "李明轩")
                .findViewById(R.id.container).performClick();
        PutQuestionActivity ask = Screens.open(PutQuestionActivity.class);
        assertTrue(Screens.shows(ask, "注意：提问需支付9.9元，提交后不可修改"));
        // The ask screen takes the chosen master's passport id, 20002, as the person to answer,
        // and category 603, the same as the Q&A column.
        assertEquals(20002L, ask.getIntent().getLongExtra("answerPassportId", 0));
        assertEquals(603L, ask.getIntent().getLongExtra("categoryId", 0));
    }

    @Test
    public void voiceAnswerPlaysAndPausesThroughTheAudioService() {
        String voice = "http://127.0.0.1/audio/a7051.mp3";
        // Registering a 42000 ms duration lets the shadow player prepare this URL; the detail then
        // shows it as 42''.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(42000, 0));
        QuestionDetailActivity detail = teachersDetail("小朋友练琴坐不住怎么办？");
        Screens.waitFor(detail, "42''");
        // The search starts from answer_voice because the question can hold its own voice view
        // with the same id.
        View play = detail.findViewById(R.id.answer_voice).findViewById(R.id.arlQuestionVoice);
        play.performClick();
        // Playback starts asynchronously through the service, so the test polls its static player.
        assertTrue(StubServerRule.idleUntil(() -> AudioPlayerService.mediaPlayer.isPlaying(), 15000));
        play.performClick();
        assertFalse(AudioPlayerService.mediaPlayer.isPlaying());
        // After the second tap the service records status 1, and the player has stopped playing.
        assertEquals(1, AudioPlayerService.playStatus);
    }
}
