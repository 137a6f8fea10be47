package com.nortevan.rainbow.model;

public class ZyQuestionCategoryBean {

    /**
     * Whether the Q&A is paid; qaPrice applies only when it is.
     */
    public int isQa;//是否收费
    public String title;//问答// 收费：私信专家／免费：系列讲座
    public String image;
    public String barTitle;//标题   周日直播  晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点晚七点
    public String barColor;//颜色
    /**
     * Price of the paid Q&A, stored as a float.
     */
    public float qaPrice;//问答价格
    public long id;
    public String introduce;
    public String modifyDateStr;//最大变化时间
    public String createDateStr;
}
