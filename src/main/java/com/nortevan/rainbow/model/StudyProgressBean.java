/*
 * Progress for one course, plus the owner's details, groupType and packageId. Content is held both
 * as lectures that contain chapters and as a flat chapter list.
 */
package com.nortevan.rainbow.model;

import java.util.List;

public class StudyProgressBean {
    /**
     * id : 141
     * passportId : 141
     * courseId : 1
     * courseName : 精准复制转子课程（请勿购买）
     * chapterNumber : 22
     * completeChapter : 10
     * groupType : 2
     * chapters : []
     * packageId : 8 //用于判断此课程代表能否进入详情页面 面授
     */

    public int id;
    public String name;
    public String avatar;
    public int passportId;
    public long courseId;
    public String courseName;
    /**
     * With the sample's chapterNumber 22 and completeChapter 10, the student has finished 10 of 22
     * chapters.
     */
    public int chapterNumber;
    public int completeChapter;
    public int groupType;
    public int packageId;

    public List<StudyLectureBean> lectures;
    public List<StudyChapterBean> chapters;
}
