/*
 * Plain holder for one course entry in a list, with its teacher, price, payment state and the
 * video, live and chapter ids it links to.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class ClassBean implements BaseBean{

    public int courseId;
    public String courseName;
    public String image;
    public int isPay;
    public int price;
    public int purchaseType;//-1-未购买
    public String teacherName;
    public String teacherTitle;
    public int videoId;
    public int liveId;

    public int courseSource;//课程来源
    public int chapterId;

}
