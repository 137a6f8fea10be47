/*
 * Plain holder for one live session found by search, with teacher, titles, times, price, status,
 * flags and share info.
 */
package com.nortevan.rainbow.model;

public class LiveSearchResult {

    public int teacherId;
    public int auditionSecond;
    public boolean liveIsBuy;
    public String teacherTitle;
    public String roomTitle;
    public String teacherName;
    public int price;
    public String startTime;
    public boolean reservation;
    public String courseTitle;
    public String imageUrl;
    public int liveStatus;
    public long id;
    public String endTime;
    public ShareView shareView;

    /**
     * Declared static, so LiveInfo and other classes can create a ShareView without an enclosing
     * LiveSearchResult.
     */
    public static class ShareView {
        public String sharePic;
        public String shareContent;
        public String shareTitle;
        public String shareUrl;
    }

}
