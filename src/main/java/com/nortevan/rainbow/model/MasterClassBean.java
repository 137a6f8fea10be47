/*
 * Plain holder for a master class package: name, nickname, image, introduction, price, video
 * quota, purchase flag, selection count, avatar, share info and its list of videos.
 */
package com.nortevan.rainbow.model;

import java.util.List;

public class MasterClassBean {

    public int id;
    public String nickName;
    public String image;
    public String introduce;
    public int price;
    public int videoQuota;
    public String name;
    public boolean packageIsBuy;
    public int selectCount;
    public String avatar;
    public List<VideoList> videolist;
    public ShareInfo shareView;

    /**
     * This is a non-static inner class, so creating one in Java needs an enclosing MasterClassBean
     * instance.
     */
    public class VideoList {

        public int packageId;
        public int teacherId;
        public String teacherName;
        public String teacherTitle;
        public int videoId;
        public String videoName;
        public String image;
        public String introduce;
        public int watchTime;
        public boolean isSelection;
        public String watchMinute;
    }
}
