/*
 * Drives the 我的 tab's rows through Robolectric against the stub server that the rule supplies: a
 * JPush broadcast lights the message marker and fills the message list, feedback is checked and
 * then submitted, help leads from an answer to login, the cache row empties the cache folder, and
 * the update row compares the installed version code with the server's. Each test starts by
 * signing in or entering as a guest through AccountSteps. The tests then open the next activity
 * with next() and poll with waitFor() until asynchronous work has shown its result.
 */
package com.nortevan.rainbow.account;

import static com.nortevan.rainbow.account.AccountSteps.PASSWORD;
import static com.nortevan.rainbow.account.AccountSteps.STUDENT;
import static com.nortevan.rainbow.account.AccountSteps.TEACHER;
import static com.nortevan.rainbow.account.AccountSteps.click;
import static com.nortevan.rainbow.account.AccountSteps.latestDialog;
import static com.nortevan.rainbow.account.AccountSteps.next;
import static com.nortevan.rainbow.account.AccountSteps.texts;
import static com.nortevan.rainbow.account.AccountSteps.toast;
import static com.nortevan.rainbow.account.AccountSteps.type;
import static com.nortevan.rainbow.account.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.ui.activity.FeedbackActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MessageActivity;
import com.nortevan.rainbow.ui.activity.TextActivity;
import com.nortevan.rainbow.ui.activity.UseHelpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/** The 我的 tab's own rows: push messages, feedback, help, clearing the cache, checking for an update. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aPushedQuestionIsStoredMarkedOnTheTabAndListedInMessages() {
        AccountSteps.signIn(TEACHER, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // Starting MainActivity with TAB_INDEX 3 opens it directly on the 我的 tab, so the message
        // row can be found without tapping the tab bar.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.TAB_INDEX, 3)).setup();
        MainActivity main = controller.get();
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_message).isShown()));
        click(main, R.id.rl_message);
        // Before any push arrives, the red marker on the message row is hidden and the list shows
        // the empty text.
        assertFalse(main.findViewById(R.id.tishi).isShown());
        assertTrue(texts(next(MessageActivity.class)).contains("暂无内容"));

        // Fakes a JPush custom message broadcast; the EXTRA_EXTRA JSON supplies the asker's name
        // and question that the list is expected to show.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "question")
                .putExtra(JPushInterface.EXTRA_TITLE, "新提问")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"qid\":701,\"qname\":\"林小乐\",\"qdescription\":\"孩子五岁，适合开始学钢琴吗？\"}"));
        // The broadcast is handled off the test's flow, so the stored flag is polled rather than
        // read once.
        assertTrue(waitFor(SharedPrefsManager::getIsMessage));
        // The marker is only expected after the activity goes through pause and resume, so the
        // test cycles it before checking.
        controller.pause().resume();
        assertTrue(waitFor(() -> main.findViewById(R.id.tishi).isShown()));

        click(main, R.id.rl_message);
        MessageActivity messages = next(MessageActivity.class);
        assertTrue(waitFor(() -> texts(messages).contains("林小乐向您提问")));
        assertTrue(texts(messages).contains("提问内容: 孩子五岁，适合开始学钢琴吗？"));
    }

    @Test
    public void feedbackNeedsTextAndIsSentToTheServer() {
        AccountSteps.signIn(STUDENT, PASSWORD);
        click(AccountSteps.openMyTab(), R.id.rl_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        click(feedback, R.id.btn_feedback_submit);
        assertEquals("请填写反馈内容", toast());

        type(feedback, R.id.et_feedback_content, "希望增加夜间模式");
        // The counter shows typed characters over the limit: 希望增加夜间模式 has 8 characters, which
        // gives 8/500.
        assertTrue(texts(feedback).contains("8/500"));
        type(feedback, R.id.et_feedback_contact, STUDENT);
        click(feedback, R.id.btn_feedback_submit);
        // A successful submit finishes the activity before the toast is read.
        assertTrue(waitFor(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void helpListsTheQuestionsAndTheFirstAnswerLeadsToLogin() {
        AccountSteps.startAsGuest();
        click(AccountSteps.openMyTab(), R.id.rl_faq);
        UseHelpActivity help = next(UseHelpActivity.class);
        // The list is loaded asynchronously, so the test waits for the first question's text
        // before tapping the row.
        assertTrue(waitFor(() -> texts(help).contains(help.getString(R.string.help1))));
        help.findViewById(R.id.ly_help).performClick();

        TextActivity answer = next(TextActivity.class);
        assertTrue(texts(answer).containsAll(Arrays.asList("常见问题", answer.getString(R.string.help1_content),
                answer.getString(R.string.text_login), answer.getString(R.string.text_reset_password))));
        click(answer, R.id.tv_login);
        assertNotNull(next(LoginActivity.class));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws IOException {
        AccountSteps.startAsGuest();
        MainActivity main = AccountSteps.openMyTab();
        // Writes 4096 zero bytes into the cache folder so that the dialog must report a non-zero
        // size.
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        click(main, R.id.rl_clear_cache);
        AlertDialog dialog = (AlertDialog) latestDialog();
        String question = texts(dialog).get(0);
        assertTrue(question, question.startsWith("当前缓存大小为: ") && question.endsWith(", 是否清理?"));
        // Checked against 0B so the written file is known to have been counted.
        assertNotEquals("当前缓存大小为: 0B, 是否清理?", question);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing may finish after the click returns, so the file's removal is polled.
        assertTrue(waitFor(() -> !cached.exists()));
        assertEquals("清理完毕, 当前缓存为: 0B", toast());
    }

    @Test
    public void checkingForAnUpdateComparesTheServersVersionWithTheInstalledOne() {
        AccountSteps.startAsGuest();
        MainActivity main = AccountSteps.openMyTab();
        click(main, R.id.rl_check_updates);
        // With the installed version unchanged, the server's version is not newer, and the
        // "already latest" dialog appears.
        assertTrue(waitFor(() -> texts(latestDialog()).contains("亲，已经是最新版本了哦")));
        latestDialog().dismiss();

        // an older build installed: the server's version 1 is newer
        PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        // Dropping the installed versionCode to 0 makes the same server answer count as an
        // upgrade.
        installed.versionCode = 0;
        click(main, R.id.rl_check_updates);
        assertTrue(waitFor(() -> texts(latestDialog()).containsAll(Arrays.asList("新版本升级提醒", "在线升级", "下次再说"))));

        // no storage mounted: nowhere to download to, and the user is told
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // With external storage removed there is nowhere to save the download, so the positive
        // button ends in the 下载失败 toast.
        assertTrue(waitFor(() -> "下载失败".equals(toast())));
    }
}
