package com.nortevan.rainbow.model;

public class StudyChapterBean {
    /**
     *{
     "id":3,//章节id----------
     "courseId":2,//课程id----------
     "courseName":"秒针前价格t",//课程名称----------
     "lectureId":4,//单元id----------
     "packageId":9,//判断此课程是否有面授
     "watchMinute":"00:00:00",//观看时长
     "showIndexText":"1.0",//排序
     "liveId":1,// 直播id----------
     "videoId":1,//录播id
     "videoName":"录播的名称",// 录播名称----------
     "isShowTest":0,//是否显示测试按钮 0 不显示  1 显示---------
     "type":0,//类型 0 回放--------- 1.录播------
     "watchComplete":0,// 观看是否完成
     "lastWatchTime":60,//第三方记录，视频进度  第三方记录观看进度时长
     "name":"章节2",//章节名称----------
     "teacherId":2,//老师id----------
     "teacherName":"",//老师姓名----------
     "score":3,//注释
     "liveTime":"04月02日 12:00",//直播时间 提示
     "testconfigId":1,//注释
     "videoUrl":"",//录播地址----------
     "liveStatus":4,//直播状态----------
     "image":"图片",// ----------
     "showIndex":1//
     },
     */

    public int id;
    public int courseId;
    public String courseName;
    public int lectureId;
    public int packageId;
    /**
     * Held as text in the form HH:mm:ss, not as a number.
     */
    public String watchMinute;
    public String showIndexText;
    public int liveId;
    public int videoId;
    public String videoName;
    public int isShowTest;
    public int type;
    public int watchComplete;
    /**
     * lastWatchTime is the playback progress recorded by a third party and is used to resume
     * playback.
     */
    public int lastWatchTime;
    public String name;
    public int teacherId;
    public String teacherName;
    /**
     * The value is a double even though the sample shows a whole number.
     */
    public double score;
    public String liveTime;
    public int testconfigId;
    public String videoUrl;
    public int liveStatus;
    public String image;
    public int showIndex;
}
