package com.nortevan.rainbow.model;

/**
 * Describe:助教加盟
 */
public class TeacherUnionBean {
    //申请加盟URL
    public String applyUrl;
    //查询进度URL
    public String queryUrl;
    //分享
    public ShareInfo shareView;

}
