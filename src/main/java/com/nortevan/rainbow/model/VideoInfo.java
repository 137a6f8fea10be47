/*
 * Holds the detail data for a course video page: course, teacher and current-lecture texts,
 * prices, purchase and favorite flags, test-paper and live status. It also carries the full
 * chapter and lecture lists for navigation. The lists reuse VideoChapter and VideoLecture, so a
 * lecture's sections have the same shape as a standalone chapter.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

/**
 * 精品课程视频列表数据
 */
public class VideoInfo implements BaseBean {
    public long id;
    public String name;
    public String image;
    public long teacherId;
    public boolean courseIsFavorites;// 用户是否收藏这门课程
    public boolean courseIsBuy;
    public boolean chapterIsBuy;// 用户是否购买本章节
    public String courseName;
    public int coursePrice;
    public int videoType;
    public String summany;
    public String courseIntroduce;
    public String teacherName;
    public String teacherTitle;
    public String teacherIntroduce;
    public String teacherAvatar;
    public String workTitle;
    public String workDescription;
    public long currLectureId;
    public String currLectureTitle;
    public String currLectureSummany;// 新讲速览简介
    public String chapterName ;
    public long chapterId ;
    public long courseId;
    public int chapterPrice;
    public long packageId;
    public int videoPrice;
    public String url;
    public long favoritesId;
    public List<VideoChapter> chapters;
    public List<VideoLecture> lectures;
    public String pauseText;// 智能暂停提示内容
    public int pauseOnSecond;// 智能暂停间隔时间，毫秒为单位。
    public long testconfigId;// 考卷id
    /**
     * An int flag of 1 or 0 rather than a boolean, the same form used in VideoChapter and
     * VideoLecture.
     */
    public int isShowTest;// 考卷是否拥有 1有 0无
    public int liveStatus;// 课程直播状态
    public double score;//考卷分数
    public int groupType;// 单元分组类型
    public LiveSearchResult.ShareView shareView;
    public int courseType;// 课程类型（精品课程：1  文化课：2  应试课程：3）

}
