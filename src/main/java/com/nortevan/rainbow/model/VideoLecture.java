/*
 * Describes one lecture, the middle level of a course. Its sections list holds the VideoChapter
 * children, beside its price, purchase flag, score and test-paper ids.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

/**
 * 第二层  视频节
 */
public class VideoLecture implements BaseBean {
    public long id;
    public String name;
    public String title;
    public List<VideoChapter> sections;
    public int lecturePrice;
    public long packageId;
    public boolean lectureIsBuy;//节是否购买
    public double score;//得分
    public int showIndex;;// 1
    public String showIndexText;
    public int isShowTest;// 0 是否有考卷
    public long testconfigId;
    public long courseId;
}
