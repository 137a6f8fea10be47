/*
 * Plain holder for one live session in the user's course list. It carries the live, course and
 * chapter ids, room and course titles, times, images, teacher details, work title and description,
 * and replay and pull addresses. It also holds pauseOnSecond with pauseText, and share info.
 */
package com.nortevan.rainbow.model;

/**
 * 我的中心-我的课程-我的直播
 */
public class MyCourseLiveInfo {

    public long id;//直播id
    public String roomTitle;//直播间标题
    public String courseTitle;//直播所属课程组
    public String endTime;//结束时间
    public String imageUrl;//直播图片
    public String summary;
    public String startTime;//直播开始时间
    public String teacherAvatar;
    public String teacherName;//老师名称
    public String teacherTitle;//老师职称
    public long teacherId;
    public String teacherIntroduce;
    public long courseId;
    public long chapterId;
    public String courseName;//所属课程
    public String courseIntroduce;
    public String chapterImage;

    public String workTitle;
    public String workDescription;
    public String videoUrl;//回放截图时要用
    public String pullUrl;
    public int pauseOnSecond;//看到时间
    /**
     * This uses StudentInfo.ShareView, not the LiveSearchResult.ShareView that LiveInfo uses.
     */
    public StudentInfo.ShareView shareView;
    public String pauseText;
}
