/*
 * Binds course chapters into list rows showing a banner, title, teacher, star rating, a
 * live-status badge and, for finished chapters, either an upload action or review and share
 * actions. A row whose index text matches the row above hides its header, so consecutive chapters
 * appear grouped. Clicks go through one CourseListener stored on each holder and re-pointed at the
 * row's current chapter on every bind. Depending on the clicked view's id, it opens the upload
 * screen, the review player, the share sheet or the course itself.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.ui.activity.FragmentTitleActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.UploadListFragment;
import com.nortevan.rainbow.utils.CommonUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import timber.log.Timber;

public class ChapterListAdapter extends BaseRecyclerViewAdapter<CourseChapter> {

    /**
     * Values compared against chapter.liveStatus; any other value leaves the status badge as this
     * row last set it.
     */
    public static final int COURSE_STATUS_NOT_STARTED=0;
    public static final int  COURSE_STATUS_LIVING=1;
    public static final int  COURSE_STATUS_OVER=2;
    /**
     * The activity is read from the fragment once in the constructor, so the fragment must already
     * be attached when the adapter is created.
     */
    private Fragment mFragment;

    public ChapterListAdapter(Fragment fragment,List<CourseChapter> dataList) {
        super(fragment.getActivity(), dataList);
        mFragment=fragment;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_chapter_list;
    }

    @Override
    protected void setItem(BaseHolder holder, CourseChapter chapter, int position) {
        // A recycled holder keeps its first listener, which is pointed at the chapter bound now.
        View.OnClickListener courseListener=holder.getConvertListener();
        if(courseListener==null){
            courseListener =new CourseListener(chapter);
            holder.setConvertListener(courseListener);
        }else if (courseListener instanceof CourseListener){
            ((CourseListener) courseListener).mChapter=chapter;
        }
        holder.setImageUrl(mFragment,R.id.image_course_banner,chapter.image);
        holder.setOnClickListener(R.id.image_course_banner);
        holder.setText(R.id.tv_course_title, chapter.name);
        holder.setText(R.id.tv_course_teacher,String.format("老师：%s",chapter.teacherName));
        ImageView ratingBar=holder.getView(R.id.stars);
        // A score of zero or below hides the stars; a positive score shows them.
        if (chapter.workScore>0){
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setImageResource(UIUtils.getStarImageRes(chapter.workScore));
        }else {
            ratingBar.setVisibility(View.GONE);
        }
        // All three actions are hidden first, so a recycled row never keeps buttons from a chapter
        // with another status; showAction then reveals only the ones that apply.
        holder.setVisibility(R.id.tv_share,View.GONE);
        holder.setVisibility(R.id.tv_upload,View.GONE);
        holder.setVisibility(R.id.tv_watch_review,View.GONE);

        switch (chapter.liveStatus){
            case COURSE_STATUS_NOT_STARTED:
                holder.setVisibility(R.id.image_course_status, View.VISIBLE);
                holder.setImageRes(R.id.image_course_status, R.drawable.course_not_start);
                //未开课不显示
                break;
            case COURSE_STATUS_LIVING:
                holder.setVisibility(R.id.image_course_status,View.VISIBLE);
                holder.setImageRes(R.id.image_course_status,R.drawable.course_live);
                //直播中不显示
                break;
            case COURSE_STATUS_OVER:
                holder.setVisibility(R.id.image_course_status, View.GONE);
                // 0、1 上传；2、3 回看和分享
                switch (chapter.studentWorkStatus){
                    case 0:
                    case 1:
                        showAction(holder,R.id.tv_upload);
                        break;
                    case 2:
                    case 3:
                        showAction(holder,R.id.tv_watch_review,R.id.tv_share);
                }

                // A finished chapter whose work status is outside 0 to 3 shows no action, since
                // all three were hidden above.
                break;
        }

        if (position != 0) {//只要不是第一个章节,则设置当前章节序号和前一个章节序号对比
            // Example: index texts A, A, B give a visible header reading A at row 0, an empty
            // hidden header at row 1 and a visible B at row 2; a null text always shows its
            // header.
            if (chapter.showIndexText != null && chapter.showIndexText.equals(mDataList.get(position - 1).showIndexText)) {
                holder.setText(R.id.tv_course_time, "");
                // INVISIBLE rather than GONE keeps the tag's space in the row.
                holder.setVisibility(R.id.view_course_tag,View.INVISIBLE);
            } else {
                holder.setVisibility(R.id.view_course_tag,View.VISIBLE);
                holder.setText(R.id.tv_course_time, chapter.showIndexText);
            }
        } else {
            holder.setVisibility(R.id.view_course_tag,View.VISIBLE);
            holder.setText(R.id.tv_course_time, chapter.showIndexText);
        }
    }

    /**
     * Reveals each listed view and attaches the holder's stored listener, so every action button
     * shares that row's one CourseListener; an empty id list does nothing.
     */
    public void showAction(BaseHolder holder,@IdRes int... id) {
        for (int res : id) {
            holder.setVisibility(res,View.VISIBLE).setOnClickListener(holder.getConvertListener());
        }
    }

    /**
     * There is one instance per holder, and mChapter is replaced on each bind, so a click always
     * acts on the chapter now shown in that row.
     */
    private class CourseListener implements View.OnClickListener {
        private CourseChapter mChapter;

        public CourseListener(CourseChapter chapter) {
            mChapter = chapter;
        }
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Each enter call is paired with exactly one exit call, including on this early
            // return.
            if(mChapter==null){
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            switch (view.getId()){
                case R.id.tv_upload:
                    //上传
                    Timber.d("Video_DAO : [-点击上传, 进入习作管理界面-]");
                    // Opens FragmentTitleActivity with UploadListFragment named by class, passing
                    // the work, chapter and course ids as longs.
                    Intent uploadIntent = new Intent(mActivity, FragmentTitleActivity.class);
                    Bundle bundle = new Bundle();
                    String uploadTitle = UploadListFragment.class.getName();
                    bundle.putString("FragmentTitleActivity.extra.fragment.name", uploadTitle);
                    bundle.putLong("chapter_homework_id", mChapter.studentWorkId);
                    bundle.putLong("chapter_id", mChapter.id);
                    bundle.putLong("course_id", mChapter.courseId);
                    uploadIntent.putExtras(bundle);
                    mActivity.startActivity(uploadIntent);
                    break;
                case R.id.tv_watch_review:
                    Bundle extras = new Bundle();
                    extras.putLong("chapter_homework_id", mChapter.studentWorkId);
                    extras.putLong("course_id", mChapter.courseId);
                    extras.putLong("chapter_id", mChapter.id);
                    VideoPlayActivity.startVideoPlayActivity(mActivity,extras, ReviewVideoControllerFragment.class);
                    break;
                case R.id.tv_course_title:
                    CommonUtils.startFromMyCourse(mChapter.courseId,mChapter.id,mChapter.type,mChapter.liveStatus,mChapter.packageId);
                    break;
                case R.id.tv_share:
                    // Without share data a toast is shown, and the break still reaches the trace
                    // exit below.
                    if(mChapter.shareView==null){
                        ToastUtils.showToast("分享信息获取失败");
                        break;
                    }
                    ShareUtils.share(mChapter.shareView.shareContent,mChapter.shareView.shareTitle,mChapter.shareView.shareUrl,mChapter.shareView.sharePic,null,new CommonShareListener(mChapter.shareView));

                    break;
                case R.id.image_course_banner:
                    CommonUtils.startFromMyCourse(mChapter);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }



}
