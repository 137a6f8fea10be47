/*
 * Plain holder for one lecture group of a course: name and title, price and purchase state, score,
 * order and its chapters in sections.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

public class CourseLecture implements BaseBean {

    public String title;
    public long id;
    public String name;// 课程组名称
    public long testconfigId;
    public boolean lectureIsBuy;
    public int lecturePrice;
    public long courseId;
    public double score;
    public int showIndex;// 期数
    public String showIndexText;
    public List<CourseChapter> sections;
    public int isShowTest;
 }
