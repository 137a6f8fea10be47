package com.nortevan.rainbow.model;

public class TrainingCourseBean{
    /**
     * id : 5
     * name : 面授课测试
     * price : 1314
     * introduce : 本课程为备用课程，勿购买
     * sourcetype : 3
     * satus : 0
     * desc :
     * createDate : 1525347247000
     * modifyDate : 1525347247000
     * packageIsBuy : false
     * appName : 我方领地
     * layout : 1
     * showindex : 0
     */

    public long id;
    /**
     * The price is a double here, unlike the int prices in TrainCourseBean.
     */
    public double price;
    public String image;
    public String introduce;
    public int sourcetype; //1为企业内训，2为外服，3为内服
    public String appName;
    public boolean packageIsBuy;
    public int layout;
    public int showindex;
    public int packageId;
}
