/*
 * Holds one course entry's fields as public values with no logic of its own. Most flags and
 * statuses are plain ints, packageId is a long, and the BaseBean marker lets it pass where that
 * type is expected.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class MyCourses implements BaseBean{
    //课程id
    public int courseId;
    //章节id
    public int chapterId;
    //课程名称
    public String courseName;
    //是否可观看
    public int show;
    //课程图片
    public String image;
    //老师名称
    public String teacherName;
    //老师职称
    public String teacherTitle;
    //直播状态
    public int liveStatus;
    public String redpacket;
    public String type;
    public int price;
    public String redpacketMax;
    public String redpacketMin;
    public int purchaseType;
    //课程来源
    public int courseSource;
    public long packageId;
    public int videoId;
    //直播id
    public int liveId;
    //是否购买
    public int buy;
    //是否付过普通费用
    public int isPay;
}
