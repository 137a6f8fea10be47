package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.io.Serializable;

/**
 * Field names start with a capital letter to match the response keys, so renaming them breaks
 * parsing by name.
 */
public class Trend implements Serializable,BaseBean {
    public static final int TREND_NO_PICTURE = 0;//无图
    public static final int TREND_SINGLE_PICTURE = 1;//单图
    public static final int TREND_MULTI_PICTURE = 2;//多图
    public static final int TREND_TINY_VIDEO = 3;//小视频

    public long TrendId;
    public int CommentCount; //点评次数
    public String Contents; //动态文字
    public String CreatedText; //动态创建短时间 相对创建时间 时分秒 如:15:03:05  日期 如:18/1/15  合并显示
    public String CreatedTime; //动态完整创建时间
    public String Latitude;
    public String Longitude;
    public int LikedCount; //点赞次数
    public long LikedId;
    public long PassportId;//用户护照ID
    public String NickName; //用户呢称
    public String Avatar; //用户头像
    public String Location; //位置
    public boolean IsLiked;//是否已点赞
    public String Level;  //用户修为
    public String SharePic; //分享图片
    public String ShareTitle; //分享标题
    public String ShareUrl; //分享链接
    public String ShareContent; //分享详情
    public long Gender; //性别
    /**
     * Holds one of the TREND_ constants above, which decides how TrendContent is used.
     */
    public int TrendType; //动态类型-图片类型
    public String TrendContent;  //类型内容地址
    /**
     * Set for display only and not taken from the response.
     */
    public boolean IsSelfTrend; //页面展示用
    public long CircleId; //圈子ID
    public String CircleName; //圈子名称
    public long PublisherId; //发布者ID
    public int IsTop; //是否为置顶
    public int IsDigest; //是否为加精
    public long oId;
    public int RewardCount;
    public int PrestigeLevel;
}
