/*
 * Plain holder for one watched video in a package: ids and watch time as number and text.
 */
package com.nortevan.rainbow.model;

/**
 * 视频播出条目
 */
public class MasterClassVideoBean {

    public int id;
    public int packageId;
    public int videoId;
    public int passportId;
    public int watchTime;
    public String watchMinute;
}
