/*
 * Builds the upload list for one course chapter each time the fragment resumes. It first reads
 * local video records for the course, the chapter and the current account from the database into
 * mWorkVideos. It then fetches the chapter's work from the server. If that succeeds with a
 * positive id, checkWorks matches the local records against that submission. setWorkListData then
 * appends a placeholder row and installs a new adapter over the list and the work data.
 */
package com.nortevan.rainbow.ui.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.InteractionFragment;
import com.nortevan.rainbow.dao.HomeWorkVideo;
import com.nortevan.rainbow.dao.HomeWorkVideoDao;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.model.HomeWork;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.StudentWorkApi;
import com.nortevan.rainbow.ui.adapter.UploadWorkAdapter;
import com.nortevan.rainbow.utils.DateUtils;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 上传习作列表
 */
public class UploadListFragment extends InteractionFragment {

    /**
     * Id of the server-side submission. It starts at -2 and changes only when the server returns a
     * work with a positive id.
     */
    private long mCommitId = -2;
    private long mCourseId;
    private long mChapterId;
    private RecyclerView vRecyclerView;
    private List<HomeWorkVideo> mWorkVideos;

    @Override
    protected String getPageTitle() {
        return "上传习作";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_list;
    }

    @Override
    protected void init() {
        initView();

    }

    private void initView() {
        vRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the list from the database and the server, so changes
        // made elsewhere show up on return.
        initData();
    }

    private void initData() {
        mCourseId = mExtras.getLong("course_id");
        mChapterId = mExtras.getLong("chapter_id");
        //从数据库加载本地视频习作
        mWorkVideos = getDataFromDb();
        //从服务器加载该章节的习作
        getWorkFromServer();
    }


    /***
     * 从数据库加载本地视频
     */
    private List<HomeWorkVideo> getDataFromDb() {
        List<HomeWorkVideo> result = new ArrayList<>();
        HomeWorkVideoDao videoDao = DaoManager.getHomeWorkVideoDao();
        // The three placeholders are bound, in order, to the course id, the chapter id and the
        // current account's passportId from args below.
        String where = HomeWorkVideoDao.Properties.CourseId.columnName + " = ? AND " + HomeWorkVideoDao.Properties.ChapterId.columnName + " = ? AND " + HomeWorkVideoDao.Properties.PassportId.columnName + " = ?";
        String[] args = new String[]{String.valueOf(mCourseId), String.valueOf(mChapterId), String.valueOf(AccountManager.getInstance().getCurrentAccount().passportId)};
        SQLiteDatabase writableDB = DaoManager.getWritableDB();
        String tablename = videoDao.getTablename();
        String[] allColumns = videoDao.getAllColumns();
        Cursor cursor;
        // The query goes through the NBSSQLiteInstrumentation wrapper when the handle is a
        // SQLiteDatabase instance.
        if (!(writableDB instanceof SQLiteDatabase)) {
            cursor = writableDB.query(tablename, allColumns, where, args, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) writableDB, tablename, allColumns, where, args, null, null, null);
        }
        while (cursor.moveToNext()) {
            // Each row is read into an entity, starting at column offset 0.
            result.add(videoDao.readEntity(cursor, 0));
        }
        cursor.close();
        return result;
    }



    /***
     * 从服务器加载本章习作
     */
    public void getWorkFromServer() {
        StudentWorkApi.getWorkByChapterId(mChapterId, new ResponseListener<HomeWork>() {
            @Override
            public void onSuccess(HomeWork data) {
                if (data != null && data.id > 0) {
                    mCommitId = data.id;
                    //保存已有视频到列表
                    checkWorks(data);
                }
                // Called on every success, so the list is shown even when no submission exists
                // yet.
                setWorkListData(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure, setWorkListData builds a blank work for this chapter and course.
                setWorkListData(null);
            }
        });
    }

    private void addCommittedWork(HomeWork data) {
        HomeWorkVideo video = new HomeWorkVideo();
        video.setCommitId(data.id);
        // There is no local file, so the row refers to the submitted work only through its
        // thumbnail and video URLs.
        video.setFilePath(null);
        if (data.createDateStr == null) {
            video.setCreateTime(System.currentTimeMillis());
        } else {
            video.setCreateTime(DateUtils.getMilliFromString(data.createDateStr));
        }
        video.setThumbnailUrl(data.imageUrl);
        video.setVideoUrl(data.vedioUrl);
        mWorkVideos.add(video);
    }

    private void checkWorks(HomeWork data) {
        // Stays true unless some local video's commit id matches the server submission; a match
        // means no separate server row is added.
        boolean hasUpload = true;
        Iterator<HomeWorkVideo> it = mWorkVideos.iterator();
        while (it.hasNext()) {
            HomeWorkVideo video = it.next();
            File file = new File(video.getFilePath());
            // Records whose file no longer exists are deleted from the database and dropped from
            // the list.
            if (!file.exists()) {
                DaoManager.deleteHomeWorkVideo(video);
                it.remove();
            } else {
                if (video.getCommitId() > 0 && mCommitId > 0) {
                    // A local video tied to a different submission is marked -1 and saved. With
                    // server id 42 and local ids 42 and 17, the 17 becomes -1 and no extra row is
                    // added.
                    if (video.getCommitId() != mCommitId) {
                        video.setCommitId(-1L);
                        DaoManager.updateHomeWorkVideo(video);
                    } else {
                        hasUpload = false;
                    }
                }
            }
        }
        if (hasUpload) {
            addCommittedWork(data);
        }
    }

    private void setWorkListData(HomeWork data) {
        if (data == null) {
            data = new HomeWork();
            data.chapterId = mChapterId;
            data.courseId = mCourseId;
        }
        HomeWorkVideo stubVideo = new HomeWorkVideo();
        // A trailing entry, marked with passportId -1 to set it apart from real records, is
        // appended after all videos.
        stubVideo.setPassportId(-1L);
        mWorkVideos.add(stubVideo);


        // A new adapter is created on every load and receives the list and the work data, real or
        // blank.
        UploadWorkAdapter uploadWorkAdapter = new UploadWorkAdapter(UploadListFragment.this.getActivity(), mWorkVideos, data);
        vRecyclerView.setAdapter(uploadWorkAdapter);
    }
}
