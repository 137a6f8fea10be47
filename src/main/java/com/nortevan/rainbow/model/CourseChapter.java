/*
 * Plain holder for one chapter of a course. It carries the chapter's video and live session,
 * teacher, price and purchase state, test settings, score and share info. It also holds the status
 * and id of the student's work for the chapter, plus the name and id of the course it belongs to.
 */
package com.nortevan.rainbow.model;

public class CourseChapter {

    public long id;//章节id
    public long testconfigId;
    public int showIndex;
    public String image;
    public int type;
    public String name;
    public int isShowTest;
    public long videoId;
    public String videoName;
    public String videoUrl;
    public String startTime;
    public String liveTime;
    public long packageId;
    public long teacherId;
    public String teacherName;
    public double score;
    public boolean chapterIsBuy;
    public int chapterPrice;
    public int workScore; //得到的学生作品分数
    public int liveStatus;
    public long liveId;
    public String courseName;
    public long courseId;
    public ShareInfo shareView;

    public String showIndexText;

    // 0 或者负数表示不可以做, 此时的studentWorkId 有可能是 历史作业
    // 大于0 表示有作品可以上传或者修改
    public int studentWorkStatus;
    public long studentWorkId;
}
