/*
 * Plain holder for one course group in a listing: price, name, teacher, image, category ids,
 * product type and purchase flag.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class CourseListBean implements BaseBean {

    public int price;//课程价格
    public String appName;//课程名称
    public String teacherTitle;//老师职称
    public String image;//课程图片
    public int id;//课程组id
    public int perfesionalCategoryId;
    public int gradeCategoryId;
    public String teacherName;//老师名称
    public int courseType;// 课程产品类型：1.直播产品 2.课程产品
    public boolean courseIsBuy;
}
