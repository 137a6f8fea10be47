package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * The sample key is videoUrl, but the field is named url, so a parser matching by name leaves it
 * null unless the server sends url.
 */
public class TeacherVideo  implements BaseBean {
    /**
     * id : 6
     * name : test
     * videoUrl : http://video/xxx.mp4
     * pullUrl : xxx.mp4
     */

    public long id;
    public String name;
    //录播地址
    public String url;
    //线上课id
    public long liveId;
    //与livtype 直播类型:0：直播课；1：暂无;2：录播课
    public int videoType;
    //直播状态:0未开播;1正在直播;2直播快结束;3直播暂停;4直播已结束;
    public int liveStatus;
    //直播拉流地址
    public String pullUrl;
    //是否购买，true/false
    public boolean videoIsBuy;
    //录播价格：用于无法播放时，到详情页展示第一个课程详情价格
    public int videoPrice;
    //图片
    public String image;
}
