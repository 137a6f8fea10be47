/*
 * Plain holder for one video in the user's courses. It carries course, chapter and video ids,
 * name, cover and chapter images, address and teacher details. It also holds course name,
 * introduction, favourite flag and type, the video's charge type and price, summary, and work
 * title and description. Pause settings are kept in pause, pauseOnSecond and pauseText.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * 我的课程视频
 */
public class MyCourseVideoInfo  implements BaseBean {

    public int pause;//是否开启暂停功能
    public int pauseOnSecond;//看到时间
    public String pauseText;
    public long courseId;
    public long chapterId;
    public long id;
    public String name;//视频name
    public String image;//图片地址（视频的封面图）
    public String chapterImage;
    public long teacherId;//老师Id
    public String url;//视频url
    public String teacherName;//老师名称
    public String teacherTitle;//老师职称
    public String courseName;//所属课程
    public String courseIntroduce;
    public boolean courseIsFavorites;
    public int courseType;
    public String teacherIntroduce;
    public String teacherAvatar;
    public int videoType;//1-免费  2-收费
    public String summany;
    public int videoPrice;
    public String workTitle;
    public String workDescription;
}
