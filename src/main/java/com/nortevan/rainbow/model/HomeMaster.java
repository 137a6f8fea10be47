/*
 * Serializable holder for one featured home live: live and teacher ids, status, price, title,
 * image, teacher details and purchase flag.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.io.Serializable;

public class HomeMaster implements BaseBean, Serializable {

    public int liveStatus;
    public long teacherId;
    public int price;
    public String appTitle;
    public long liveId;
    public String imageUrl;
    public String teacherName;
    public String teacherTitle;
    public boolean liveIsBuy;
}
