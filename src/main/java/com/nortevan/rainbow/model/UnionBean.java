package com.nortevan.rainbow.model;

import java.util.ArrayList;

/**
 * Describe:内服返回实体类
 */
public class UnionBean {
    public ArrayList<ColumnBean> articleList;
    public ArrayList<BannerList> bannerList;
    public ArrayList<BannerList> liveList;
    /**
     * Inner non-static class used for both bannerList and liveList.
     */
    public class BannerList
{
    /**
     * title : 默认数据服务器返回
     * dataType : 1
     * liveStatus : 0
     * dataId : 1
     不用了 直播预约 1:已预约 0:未预约
     reservation : true
     *  直播是否已购买，否则显示预约
     liveIsBuy : true
     * 课程是否已购买，否则跳到课程详情页
     courseIsBuy : false
     */

    public String title;
    public String image;
    public String dataUrl;
    //0: 网页; 1: 课程列表; 2: 课程详情; 3: 答疑; 4: 服务号
    public int dataType;
    public int liveStatus;
    public int dataId;
    /**
     * The sample notes call reservation no longer used; liveIsBuy and courseIsBuy decide between
     * the reserve and the open-details actions.
     */
    public boolean reservation;
    public boolean liveIsBuy;
    public boolean courseIsBuy;
}
}
