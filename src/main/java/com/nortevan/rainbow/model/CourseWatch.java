/*
 * Plain holder for one playable video entry: video and course prices, course, chapter and teacher
 * details, image, address and pauseOnSecond.
 */
package com.nortevan.rainbow.model;

/**
 * 首页直播列表播放bean
 */
public class CourseWatch {

    public int id;
    public String name;
    public int videoType;
    public int videoPrice;
    public int courseId;
    public String courseName;
    public int chapterId;
    public int teacherId;
    public String teacherName;
    public String teacherTitle;
    public String image;
    public int pauseOnSecond;
    public String teacherAvatar;
    public int coursePrice;
    public String url;
}
