package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * Gives the status of the study page, such as whether the user is logged in and whether they have
 * any courses.
 */
public class StudyStatus implements BaseBean {
    public String avatar;
    public String name;
    public int ranking;
    public String marketingMessage;//(营销消息文字)
    public boolean login;//(是否登录)
    /**
     * marketingMessage : (营销消息文字)
     * login : true //(是否登录)
     * existCourse : true
     */

    public boolean existCourse;
    //营销视频
    public String marketingVideo;
}
