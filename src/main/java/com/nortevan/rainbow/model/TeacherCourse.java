package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * startTime and endTime are empty for live courses, so check for empty before parsing them.
 */
public class TeacherCourse  implements BaseBean {
    /**
     * id : 6
     * name : test
     * image : test
     * liveId : 0
     * videoType : 0
     * liveStatus : 0
     * price : 100
     * startTime :
     * endTime :
     */

    //课程id
    public long id;
    //课程标题
    public String name;
    //课程图片
    public String image;
    //直播id
    public long liveId;
    //课程类型 0：线上课（课程列表接口返回）；1：面授课（线上课接口返回）
    public int videoType;
    //直播状态:0未开播;1正在直播;2直播快结束;3直播暂停;4直播已结束;
    public int liveStatus;
    //课程价格
    public int price;
    //注意：直播课（livtype=1）没有开始时间和结束时间
    //直播开始时间（time:yyyy-MM-dd HH:mm）
    public String startTime;
    //直播结束时间（time:yyyy-MM-dd HH:mm）
    public String endTime;
    public int courseId;
    public boolean checkIsBuy;
}
