package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

//以下是作业点评对应数据
public class WorkReview implements BaseBean{

    public long id;
    /**
     * The meaning of 0 depends on who is viewing, student or teacher.
     */
    public int intcommentStatus;//0学生：显示未被点评   0：老师：显示被点评 1：蛙牛返回结果
    public long passportId;
    public long courseId;
    public long chapterId;
    public String imageUrl;
    public String commentTime;//点评时间
    public String workContent;//作业内容
    public String demoUrl;//参考资料
    public String vedioUrl;//视频地址
    public int intscore;//分

    public List<ErrorInfo> videoReviews;//视频错误列表

    /**
     * Each element is one review entry from the image review list.
     */
    public ArrayList<String> studentOpernReviews;//点评内容 通过图片\n隔开 String。split("/n");

    public class ErrorInfo{
        public long id;
        /**
         * Offset in the video, in seconds, where the error occurs.
         */
        public int second;//错误时间
        public String errorDescription;//错误点评内容
        public String palyTime;//录音时间
    }
}
