package com.nortevan.rainbow.model;

import java.util.ArrayList;

/**
 * 联盟老师
 */

public class UnionLsHomeBean {
    public ArrayList<Article> lmArticle;// 联盟老师的文章
    public ArrayList<BannerList> lmBanner;// 联盟老师圈 banner
    public ArrayList<MenuList> lmMenu;// 联盟老师 菜单
    public ArrayList<UserRole> userRole;// 联盟老师的身份
    public boolean lmXnRole; // 是否显示联盟熊妞
    public boolean lmXwRole; // 是否显示联盟想问

    /**
     * Article is a ColumnBean with an extra showindex used for ordering.
     */
    public class Article extends ColumnBean{
        public int showindex;
    }
    public class BannerList{
        public int moduletype;
        public String bannerUrl;// 图片地址
        public String title;// banner设定的标题
        /**
         * Parts are separated by "|", and the first part is the class number.
         */
        public String relationInfo;// 课程班号、名字，别的，用|分隔 第一个为班号
        /**
         * 1 is a course that uses relationInfo, 20 is an e-book given as a JSON object, and 21 is
         * an e-book URL.
         */
        public int bannerType;// bannerType：1课程(relationInfo)
        // 2(精品课程：1  文化课：2  应试课程：3)
        // 20电子书，json对象；第一个数据（课程必需有）是课程id，第二个数据是电子书id
        // 21电子书URL
        public int dataId;// 电子书ID，第二个
        public String dataUrl;// 电子书url
        public int courseType;//课程类型（精品课程：1  文化课：2  应试课程：3）
        public int liveStatus;// 直播状态
        public boolean liveIsBuy;// 直播是否购买
        public int showIndex;// 老师自定义优先级，数字越大越靠前
    }
    public class MenuList{
        /**
         * Which module is shown; values 1 to 8 are listed below.
         */
        public int moduletype;// 模块类型
        // 1：本会周报，2.每日点响或者在线训练（显示哪个根据用户状态），
        // 3.要闻，4.我听博1.0，5.我听博2.0（转为在线训练或者每日点响，没开通5科状态），
        // 6.实用工具，7.下载客户端弹出层，8.画廊，关联id
        public String bannerUrl;// 模块图片
        public String title;// 标题
        public String relationInfo;// 关联信息
        public int bannerType;// 内容类型：1对应为 精品课header中的课程状态，3为特定的点拨账号配置零时记录（微信 学生交流群÷中文驳示），没有参数
        public int showIndex;// 老师自定义优先级，数字越大越靠前
    }
    public class UserRole{
        public String rolename;// 角色名称
        /**
         * Role type codes follow the listing in this comment.
         */
        public int roletype;// 角色类型： 1老师 company String 1 所在机构；2：introduce String 2 简介；subject String 3 所教科目；link String 4 老师认证链接；最后一个字段自增长
        public int passportid;// 被授权者id
    }
}
