package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class StartBanner implements BaseBean {
    public int id;//(bannerId)
    /**
     * bannerType selects what relationInfo refers to.
     */
    public int bannerType;//(类型 0-课、1萤火虫、2-7条信、3-外服 4-课程列表)
    public String bannerUrl;//(图片地址)
    public String relationInfo;//(关联信息)
    public String channel;//(渠道)
}
