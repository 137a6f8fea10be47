/*
 * Plain holder for a course's details: purchase and payment state, teacher, live and video ids,
 * score, price, its chapters and lectures, and the current lecture's id, summary and title.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

public class Course implements BaseBean {

    public int purchaseType;//课程购买状态
    public long teacherId;
    public String image;
    public long liveId;
    public int liveStatus;
    public int isPay;
    public int isShowTest;
    public String teacherName;
    public long videoId;
    public double score;
    public String teacherTitle;
    public List<CourseChapter> chapters;
    /**
     * This is a boxed Long, so unlike the primitive ids it can be null.
     */
    public Long currLectureId;
    public String currLectureSummany;
    public String currLectureTitle;
    public int groupType;    //课程组类型
    public List<CourseLecture> lectures;
    public int courseId;//课程id
    public String courseName;
    public double price;
    public int courseSource;//1-课程; 2-直播;
    public int chapterId;
    public long testconfigId;

}
