/*
 * Plain holder for one student work. It carries owner, teacher, course and chapter ids, image and
 * video addresses, text, score, comment state and time, share info, and creation and modification
 * times.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * 课程作品
 */

public class HomeWork implements BaseBean{

    public long id;
    public long passportId;
    public long teacherId;
    public long courseId;
    public long chapterId;
    public long createDate;
    public String createDateStr;
    public long modifyDate;
    public String modifyDateStr;
    public String imageUrl;
    public String vedioUrl;
    public String workContent;
    public int score;
    public int commentStatus;
    public String commentTime;
    public ShareInfo shareView;
}
