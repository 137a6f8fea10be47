package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

public class LiveInfo implements BaseBean {
    public long gradeCategoryId;//年级id
    public long id;
    public String roomTitle;// 直播间标题
    public String previewTime;
    public int liveType;// 1-视频直播 2-图片直播
    public int liveStatus;//直播状态： 1.未直播 2.开始直播 3.已回放
    public String imageUrl;//图片
    public String startTime;//直播开始时间
    public String summary;
    public String endTime;// 结束时间
    public String courseTitle;//直播课程标题
    public String teacherName;
    public String teacherTitle;
    public long teacherId;
    public String teacherAvatar;
    public String teacherIntroduce;
    /**
     * The price field is overloaded: below 1 it is a price, exactly 1 means under seven days, and
     * above 1 is not shown.
     */
    public int price;//return数大于1价格显示为0不显示， 小于1 显示为数值 等于1显示为未满7天
    public String videoUrl;// 回放地址播放器播放
    public int videoType;
    public String pullUrl;//直播播放地址播放器播放
    public List<LiveReview> review;//老师其它课程
    public boolean liveIsBuy;//购买返回有值，否则返回空
    public boolean reservation;//是否预约：true.已预约，false.未预约
    /**
     * The value 0 allows full playback. A positive value limits a trial to that many seconds.
     */
    public int auditionSecond;//视频试听:0.无限制 大于0为视频上传部分秒数
    public LiveSearchResult.ShareView shareView;

    /**
     * Push settings for the current co-host stream.
     */
    public String liveMicAccountId; // ams中推流的accountId
    public String liveMicPullUrl;
    public long liveMicId;
    public long liveMicPassportId;
    public String liveMicPushAppName;  // app
    public String liveMicPushHost;
    public String liveMicPushStreamName;  // stream


    /**
     * Tencent Cloud IM credentials needed to join the course chat group.
     */
    public String imGroupId;//腾讯云课程id，用于获取课程聊天群
    public String imUserSign;//用户的腾讯云id签名
    public String imUserAccount;//用户的腾讯云id，
    public String imSdkAppId;//腾讯云应用Id
    /**
     * This stream belongs to the current user; the liveMic fields above belong to the co-host.
     */
    public String myLiveMicAccountId; // ams中推流的accountId
    public long myLiveMicId;
    public long myLiveMicPassportId;
    public String myLiveMicPullUrl;
    public int showVote;//  direct 1 是否有显示首页弹幕


    public long favoritesId; //点赞id

}
