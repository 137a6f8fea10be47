/*
 * Serializable-free holder for one past live session: titles, image, replay address, times,
 * status, price, category, purchase and reservation flags, and audition seconds.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * 直播回顾
 */
public class LiveReview implements BaseBean {

    public boolean reservation;
    public boolean liveIsBuy;
    public int auditionSecond;
    public String roomTitle;
    public String videoUrl;
    public String startTime;
    public String courseTitle;
    public String imageUrl;
    public int liveStatus;
    public int gradeCategoryId;
    public long id;
    public String endTime;
    public int price;
}
