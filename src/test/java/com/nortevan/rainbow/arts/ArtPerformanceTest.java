/*
 * Covers the art performance screen, its tabs and the accompaniment rows, against the stub server.
 * device() runs before each test: it resets the static player and the tap-throttle state, and
 * makes Robolectric bind real services and report mounted storage. unbindRealServices clears that
 * property afterwards. openAccompaniments opens the screen on the accompaniment tab and waits for
 * the STAR row, and label reads a view's text in that row. The tests locate row views by the text
 * beside them through ArtScreens and poll with StubServerRule.idleUntil.
 */
package com.nortevan.rainbow.arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.ui.activity.ArtPerformanceActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.TrackTitleActivity;
import com.nortevan.rainbow.ui.adapter.ObbligatoAdapter;
import com.nortevan.rainbow.ui.view.CustomRedDialog;
import com.nortevan.rainbow.utils.OnMultiClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The art performance screen from its home tile with its five tabs; the accompaniments' demo
 * singing, download and sheet music, and buying an unbought one, which ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtPerformanceTest {

    /**
     * Title of the row that label reads and most tests act on.
     */
    private static final String STAR = "《小星星》钢琴伴奏";

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void device() throws ReflectiveOperationException {
        ArtScreens.freshStart();
        // a new process: the player and the taps' pause are statics
        AudioPlayerService.mediaPlayer = null;
        // Cleared so no entry left by an earlier test affects the adapter.
        ObbligatoAdapter.hashSet.clear();
        // The field is private and static, so reflection is needed and setLong takes a null
        // target. Zeroing it keeps the first tap from falling inside the 800 ms gate set by a
        // previous test.
        Field lastClick = OnMultiClickListener.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // a device: services bound for real, storage mounted
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void unbindRealServices() {
        // Cleared so later test classes run with Robolectric's default service binding.
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void homeTileOpensTheFiveTabsWithTheServersContent() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArtScreens.waitFor(main, "艺术展演");
        ArtScreens.clickBeside(main, "艺术展演", R.id.iv_perfesional);
        // Only the started intent is captured; the test builds the art activity from that same
        // intent so its extras carry over.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArtPerformanceActivity.class.getName(), intent.getComponent().getClassName());

        Activity art = Robolectric.buildActivity(ArtPerformanceActivity.class, intent).setup().get();
        assertEquals("艺术展演", ((TextView) art.findViewById(R.id.tv_title)).getText().toString());
        ArtScreens.waitFor(art, "第五届少儿艺术展演开幕");
        art.findViewById(R.id.rbObbligatoDown).performClick();
        ArtScreens.waitFor(art, STAR);
        art.findViewById(R.id.rb_performance).performClick();
        ArtScreens.waitFor(art, "钢琴独奏《欢乐颂》");
        assertTrue(ArtScreens.shows(art, "声乐") && ArtScreens.shows(art, "舞蹈"));
        // The share control is expected to be visible on the performance tab.
        assertTrue(art.findViewById(R.id.column_detail_share).isShown());
        art.findViewById(R.id.rb_question).performClick();
        ArtScreens.waitFor(art, "孩子五岁，适合开始学钢琴吗？");
        art.findViewById(R.id.rb_cooperate).performClick();
        ArtScreens.waitFor(art, "合作单位：青少年交响乐团");
    }

    @Test
    public void aFreeAccompanimentPlaysItsDemoAndDownloadsToShare() throws InterruptedException {
        Activity art = openAccompaniments();
        // ShadowMediaPlayer needs info registered for a data source before it can play it: 60000
        // ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.server().getBaseUrl() + "/audio/o981-demo.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ArtScreens.clickBeside(art, STAR, R.id.tvFanSinging);
        // The first tap starts playback and relabels the row 播放中; the second, after the throttle
        // gap, stops it and restores 范唱.
        assertEquals("播放中", label(art, R.id.tvFanSinging));
        assertTrue(AudioPlayerService.mediaPlayer.isPlaying());
        Thread.sleep(900); // taps closer than 800 ms are dropped
        ArtScreens.clickBeside(art, STAR, R.id.tvFanSinging);
        assertEquals("范唱", label(art, R.id.tvFanSinging));
        assertFalse(AudioPlayerService.mediaPlayer.isPlaying());

        ArtScreens.clickBeside(art, STAR, R.id.tvDownBeat);
        // Up to 10000 ms for the download to finish, signalled by the button turning to 分享文件.
        assertTrue(StubServerRule.idleUntil(() -> "分享文件".equals(label(art, R.id.tvDownBeat)), 10000));
        File beat = new File(art.getExternalCacheDir(), "download/Beat_981.mp3");
        // The file saved in the external cache is complete, at the size the stub server serves.
        assertEquals(8192, beat.length());
        // the bound service handed the beat to the system's downloads as well
        DownloadManager downloads = (DownloadManager) art.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued with the system, and it is for the beat's server URL.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(server.server().getBaseUrl() + "/audio/o981.mp3",
                queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertFalse(queued.moveToNext());

        // Once downloaded, the same button shares instead: the chooser wraps a send intent whose
        // stream is the cached file.
        ArtScreens.clickBeside(art, STAR, R.id.tvDownBeat);
        Intent chooser = shadowOf(art).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(beat), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anUnboughtAccompanimentOffersThePayChoicesAndStaysUnpaid() {
        ArtScreens.signIn("13800000001");
        Activity art = openAccompaniments();
        RecyclerView list = (RecyclerView) art.findViewById(R.id.rvObbligato);
        // Scrolling to the last position makes the RecyclerView bind the final row, which holds
        // 《欢乐颂》伴奏.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ArtScreens.waitFor(art, "《欢乐颂》伴奏");
        ArtScreens.clickBeside(art, "《欢乐颂》伴奏", R.id.tvPlayBeat);
        // For this signed-in account the row is unbought, so tapping play offers a choice dialog
        // instead of playing.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomRedDialog, 10000));
        Dialog choices = ShadowDialog.getLatestDialog();
        StubServerRule.find(choices.getWindow().getDecorView(), "立即购买").performClick();
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Nothing was played, so the player reset in device() is still null.
        assertNull(AudioPlayerService.mediaPlayer);
    }

    @Test
    public void theSheetMusicOpensPageByPage() {
        Activity art = openAccompaniments();
        ArtScreens.clickBeside(art, "《茉莉花》伴奏", R.id.tvMusic);
        Activity sheet = ArtScreens.follow(TrackTitleActivity.class);
        ViewPager pages = (ViewPager) sheet.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1, false);
        // A condition that holds at once with a zero timeout, used here only to let pending work
        // settle before the title is read.
        StubServerRule.idleUntil(() -> true, 0);
        // The title shows the one-based page over the page count: page index 1 of 2 reads 2/2.
        assertEquals("2/2", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(sheet.findViewById(R.id.pv_picture).isShown());
    }

    private static Activity openAccompaniments() {
        // Started by title alone; follow then picks up the activity that start launched.
        ArtPerformanceActivity.start("艺术展演");
        Activity art = ArtScreens.follow(ArtPerformanceActivity.class);
        art.findViewById(R.id.rbObbligatoDown).performClick();
        ArtScreens.waitFor(art, STAR);
        return art;
    }

    private static String label(Activity art, int id) {
        // The type argument is given explicitly so beside returns a TextView for getText.
        return ArtScreens.<TextView>beside(art, STAR, id).getText().toString();
    }
}
