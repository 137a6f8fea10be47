package com.nortevan.rainbow.model;

/**
 * One purchased item; purchaseType decides which of courseId, chapterId, videoId or liveId
 * identifies what was bought.
 */
public class MyPurchase {
    //课程id
    public int courseId;
    //章节id
    public int chapterId;
    //章节价格 ： 如果是单章节购买价格是单章节价格，如果是整课购买则是次课程的总价格
    public int price;
    //录播
    public int videoId;
    //直播id
    public int liveId;
    //是否付费 1：表示已付费  0：表示未付费
    public int isPay;
    //是课程来源 1 线上，2线下
    public int courseSource;
    //1:课程（页面 课程/线上课），2:章节（页面 课程/网课- "单独购买线上章节"），3:直播章节（课程/直播课 - "线上直播"），4:线下课程（"课程/面授课"）
    public int purchaseType;
    //课程名称
    public String courseName;
    //课程图片
    public String image;
    //老师名称
    public String teacherName;
    //老师title
    public String teacherTitle;
    //录播 Url
    public String videoUrl;
    //0表示未开播， 1表示直播中， 2表示引导 ， 3.表示直播回放，4 表示未安排直播，  5 状态未知
    public int liveStatus; //liveStream的值 0:未开播;1:正在直播;2:直播快结束;3:直播中断;4:直播已结束

    @Override
    public String toString() {
        // Strings are wrapped in quotes so a null field prints as 'null' and is told apart from an
        // empty value.
        return "MyPurchase{" +
                "courseId=" + courseId +
                ", chapterId=" + chapterId +
                ", price=" + price +
                ", videoId=" + videoId +
                ", liveId=" + liveId +
                ", isPay=" + isPay +
                ", courseSource=" + courseSource +
                ", purchaseType=" + purchaseType +
                ", courseName='" + courseName + '\'' +
                ", image='" + image + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherTitle='" + teacherTitle + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", liveStatus=" + liveStatus +
                '}';
    }
}
