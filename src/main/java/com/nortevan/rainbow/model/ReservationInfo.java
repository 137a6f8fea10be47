package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * Detail of a live room; reservation, courseIsBuy and liveIsBuy are independent flags.
 */
public class ReservationInfo implements BaseBean {
    public ShareInfo shareView;
    //详情id
    public long id;
    //老师id
    public long teacherId;
    //直播间名称（/summary 接口数据进行拼接：courseName+"[ "+livename+" ]"）
    public String roomTitle;
    //预约人数
    public  long reservationCount;
    //录播地址
    public String videoUrl;
    //简介
    public String summary;
    //图片
    public String imageUrl;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    //老师头像
    public String teacherAvatar;
    //老师名称
    public String teacherName;
    //老师职称
    public String teacherTitle;
    //试听时间
    public int auditionSecond;
    //价格
    public int price;
    //老师简介
    public String teacherIntroduce;
    //拉流地址
    public String pullUrl;
    //0表示未开播， 1表示直播中， 2表示引导 ， 3.表示直播回放，4 表示未安排直播，  5 状态未知
    public int liveStatus; //liveStream的值 0:未开播;1:正在直播;2:直播快结束;3:直播中断;4:直播已结束
    /**
     * Both the comment above and the one on this line list codes for liveStatus, and the two lists
     * differ, so check against the server before branching on it.
     */
    public boolean reservation;//true 表示已预约
    public boolean courseIsBuy;//true 表示已购买
    public boolean liveIsBuy;//true 表示已购买

    //课程标题
    public String courseTitle;
    //成绩报告使用
    public long gradeCategoryId;
    /**
     * No values for liveType are given here.
     */
    public int liveType; //直播类型
}
