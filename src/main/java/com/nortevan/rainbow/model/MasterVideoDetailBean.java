/*
 * Plain holder for one master class video's detail: ids, name, image, introduction, teacher
 * details, address, watch time and selection flag.
 */
package com.nortevan.rainbow.model;

public class MasterVideoDetailBean {

    public int watchTime;
    public boolean isSelection;
    public int packageId;
    public int videoId;
    public String videoName;
    public String image;
    public String introduce;
    public String teacherTitle;
    public String teacherName;
    public int teacherId;
    public String videoUrl;
    public String teacherAvatar;
}
