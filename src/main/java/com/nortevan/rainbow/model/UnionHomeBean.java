package com.nortevan.rainbow.model;

import java.util.ArrayList;

/**
 * 联盟 - 首页
 */

public class UnionHomeBean {
    /**
     * Fields are filled by name from the home-page JSON; the nested classes are non-static inner
     * classes.
     */
    public ArrayList<BannerList> bannerList;
    public ArrayList<PersonList> jgList;
    public ArrayList<PersonList> stuList;
    public ArrayList<PersonList> liveList;
    public ArrayList<ColumnBean> articleList;

    /**
     * Banner entry; dataType decides whether dataId or dataUrl is used as the target.
     */
    public class BannerList{
        public String image;// 图片地址
        public int dataType;// bannerType
        public String dataUrl;
        public String title;// 标题
        public int dataId;// 关联id

        public int liveStatus;// 直播状态
        public boolean liveIsBuy;// 直播是否购买
        public boolean reservation;// 直播是否预约
        public boolean courseIsBuy;// 课程是否购买
    }

    /**
     * Shared by the institution, student and live lists, so each list fills only some of these
     * fields.
     */
    public class PersonList{
        public long id;
        public String image;// 机构头像
        public String avatar;// 个人头像
        public String name;// 名字
        public String introduce;// 简介
        // 机构
        public long jgId;// 机构id
        public String jgName;// 机构名
        // 直播
        public String zqName;// 直播专区名称

        /**
         * 1 means live is enabled and 0 means it is not.
         */
        public int isLive;// 是否开通直播：1 (可用,0:不可用)

        public int auditStatus;// 审核状态：申请说成老师
        public int passportId;// 申请成为老师的id
        /**
         * Larger values are sorted earlier.
         */
        public int showIndex;// 老师自定义优先级，数字越大越靠前
        public int showIndex2;
        public String mobile;
    }
}
