/*
 * Serializable holder for one home banner item: type, target id, title, image address, relation
 * info, live status, purchase flag and course type.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.io.Serializable;

public class HomeBanner implements BaseBean, Serializable {

    public int bannerType;// 1-直播 2-课程组
    public long id;// livid 或 courseGroupId
    public String title;
    public String bannerUrl;
    public String relationInfo;
    public int liveStatus;
    public boolean liveIsBuy;
    public int courseType;
}
