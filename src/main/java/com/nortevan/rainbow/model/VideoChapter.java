/*
 * Describes one chapter, the deepest level under a lecture, with its lecture and course ids,
 * price, purchase flag, test paper, score and live status.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * 第三层 视频章
 */
public class VideoChapter implements BaseBean {
    public long id;// chapter id
    public String image;
    public String name;
    public long lectureId;
    public long courseId;
    public long teacherId;
    public int type;
    public String teacherName;
    public int chapterPrice;
    public long packageId;
    public long videoId;
    public int showIndex;// 1
    public String showIndexText;// 01
    public boolean chapterIsBuy;//章是否购买
    /**
     * Score is a double, while the prices in this bean are ints.
     */
    public double score;//得分
    public int isShowTest;// 1是否有考卷
    public long testconfigId;//考卷id
    public long  liveId;
    public int liveStatus;// 课程直播状态
    public String liveTime;// 直播时间string
}
