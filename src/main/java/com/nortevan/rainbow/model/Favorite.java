/*
 * Plain holder for one like record, with ids for the passport, live, course, chapter and video.
 */
package com.nortevan.rainbow.model;

/**
 * 直播回顾还有课程视频点赞
 */
public class Favorite {

    public long liveId;
    public long passportId;
    public long chapterId;
    public long courseId;
    public long videoId;
    public long id;
}
