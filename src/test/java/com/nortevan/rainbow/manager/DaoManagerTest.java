/*
 * Checks DaoManager's local stores directly, with no screen or server involved. A JSON cache entry
 * written twice under one key is read back, and an entry older than a week is returned once and
 * then gone. Pushed messages are parsed from JSON and read back per account. Homework videos are
 * added, updated and deleted, then found by course, chapter and account. The two helpers run raw
 * queries whose column names come from the generated DAO properties.
 */
package com.nortevan.rainbow.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.nortevan.rainbow.dao.HomeWorkVideo;
import com.nortevan.rainbow.dao.HomeWorkVideoDao;
import com.nortevan.rainbow.dao.JsonCache;
import com.nortevan.rainbow.dao.Message;
import com.nortevan.rainbow.dao.MessageDao;
import com.nortevan.rainbow.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The local greenDAO stores: the JSON cache, the push inbox and the homework recordings. */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    /**
     * One week in milliseconds: 1000 × 60 × 60 × 24 × 7 = 604800000, computed as a long.
     */
    private static final long WEEK = 1000L * 60 * 60 * 24 * 7;

    @Test
    public void jsonCacheKeepsTheLatestAnswerAndDropsItAfterAWeek() {
        String url = "http://api.musiclesson.example/restapi/teacher/getTeachers?page=1&size=20null";
        // A second add under the same key replaces the first, so the query yields the later
        // content. Asking twice shows that reading a fresh entry does not remove it.
        DaoManager.addJsonCache(new JsonCache(url, "{\"page\":1}"));
        DaoManager.addJsonCache(new JsonCache(url, "{\"page\":2}"));
        assertEquals("{\"page\":2}", DaoManager.queryJsonCacheContent(url));
        assertEquals("{\"page\":2}", DaoManager.queryJsonCacheContent(url));

        String oldUrl = "http://api.service.example/restapi/loading/getHomenull";
        JsonCache old = new JsonCache(oldUrl, "{\"old\":true}");
        // A timestamp one week plus one minute in the past makes this entry older than the cache
        // keeps.
        old.setTimestamp(System.currentTimeMillis() - WEEK - 60000);
        DaoManager.addJsonCache(old);
        // returned once more, then gone
        assertEquals("{\"old\":true}", DaoManager.queryJsonCacheContent(oldUrl));
        assertNull(DaoManager.queryJsonCacheContent(oldUrl));
    }

    @Test
    public void pushedMessagesAreReadBackPerAccount() {
        // as JPushReceiver stores them: the push extras parsed, then category and account set
        Message question = GsonUtils.fromJson("{\"qid\":42,\"qname\":\"小明\",\"qdescription\":\"怎样练音阶？\"}", Message.class);
        question.setCategory("question");
        question.setPassportId(1001L);
        DaoManager.addMessage(question);
        Message review = GsonUtils.fromJson("{\"studentWorkId\":7,\"courseName\":\"钢琴入门\",\"score\":4,\"createdTime\":\"2017-05-01 10:00:00\"}", Message.class);
        review.setCategory("TeacherReviewMessage");
        review.setPassportId(1001L);
        DaoManager.addMessage(review);
        Message other = GsonUtils.fromJson("{\"liveId\":5,\"liveName\":\"声乐公开课\",\"startTime\":\"2017-05-02 19:00:00\"}", Message.class);
        other.setCategory("LiveBeginInMinutesMessage");
        other.setPassportId(2002L);
        DaoManager.addMessage(other);

        // The test expects account 1001's two rows in the order they were added, and the live
        // message appears only under 2002.
        List<Message> inbox = readInbox(1001L);
        assertEquals(2, inbox.size());
        assertEquals("question", inbox.get(0).getCategory());
        assertEquals(42L, inbox.get(0).getQid());
        assertEquals("怎样练音阶？", inbox.get(0).getQdescription());
        assertEquals("TeacherReviewMessage", inbox.get(1).getCategory());
        assertEquals(7L, inbox.get(1).getStudentWorkId());
        assertEquals(4, inbox.get(1).getScore());
        assertEquals("钢琴入门", inbox.get(1).getCourseName());

        List<Message> otherInbox = readInbox(2002L);
        assertEquals(1, otherInbox.size());
        assertEquals(5L, otherInbox.get(0).getLiveId());
        assertEquals("声乐公开课", otherInbox.get(0).getLiveName());
    }

    @Test
    public void homeworkRecordingsAreFoundByCourseChapterAndAccount() {
        HomeWorkVideo video = new HomeWorkVideo();
        video.setPassportId(3003L);
        video.setFileName("work.mp4");
        video.setFilePath("/sdcard/work.mp4");
        video.setCourseId(11L);
        video.setChapterId(12L);
        video.setCreateTime(1500000000000L);
        // -1 marks a recording not yet committed, and the update below replaces it with 88.
        video.setCommitId(-1L);
        long id = DaoManager.addHomeWorkVideo(video);
        HomeWorkVideo otherChapter = new HomeWorkVideo();
        otherChapter.setPassportId(3003L);
        otherChapter.setCourseId(11L);
        otherChapter.setChapterId(13L);
        // This row has the same account and course but chapter 13, so the three-way query must
        // exclude it.
        DaoManager.addHomeWorkVideo(otherChapter);

        // committed: the stored row gets the server's work id
        video.setCommitId(88L);
        // The update matches the row by the id the add gave this entity, so the stored row changes
        // rather than a new one being added.
        DaoManager.updateHomeWorkVideo(video);

        List<HomeWorkVideo> found = readVideos(11L, 12L, 3003L);
        assertEquals(1, found.size());
        // The id returned by addHomeWorkVideo must be the key of the row read back.
        assertEquals(Long.valueOf(id), found.get(0).getId());
        assertEquals(88L, found.get(0).getCommitId());
        assertEquals("/sdcard/work.mp4", found.get(0).getFilePath());
        assertEquals(1500000000000L, found.get(0).getCreateTime());

        // Deleting the entity read back removes its row, so the same query then finds nothing.
        DaoManager.deleteHomeWorkVideo(found.get(0));
        assertEquals(0, readVideos(11L, 12L, 3003L).size());
    }

    /** The inbox query of MessageFragment. */
    private static List<Message> readInbox(long passportId) {
        MessageDao dao = DaoManager.getMessageDao();
        // The account is passed as a string argument for the ? placeholder, and SQLite compares it
        // against the integer column's value.
        Cursor cursor = DaoManager.getWritableDB().query(dao.getTablename(), dao.getAllColumns(),
                MessageDao.Properties.PassportId.columnName + " = ?", new String[]{String.valueOf(passportId)},
                null, null, null);
        List<Message> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            // readEntity at offset 0 maps columns in getAllColumns order, which is why the query
            // asks for exactly those columns.
            result.add(dao.readEntity(cursor, 0));
        }
        cursor.close();
        return result;
    }

    /** The query of UploadListFragment. */
    private static List<HomeWorkVideo> readVideos(long courseId, long chapterId, long passportId) {
        HomeWorkVideoDao dao = DaoManager.getHomeWorkVideoDao();
        // All three conditions must hold, so rows of another chapter or account under the same
        // course are left out.
        String where = HomeWorkVideoDao.Properties.CourseId.columnName + " = ? AND "
                + HomeWorkVideoDao.Properties.ChapterId.columnName + " = ? AND "
                + HomeWorkVideoDao.Properties.PassportId.columnName + " = ?";
        Cursor cursor = DaoManager.getWritableDB().query(dao.getTablename(), dao.getAllColumns(), where,
                new String[]{String.valueOf(courseId), String.valueOf(chapterId), String.valueOf(passportId)},
                null, null, null);
        List<HomeWorkVideo> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(dao.readEntity(cursor, 0));
        }
        cursor.close();
        return result;
    }
}
