/*
 * One training package: name, price, image, introduction, app name, purchase flag and id, with its
 * included courses as CourseBean items and share data as a ShareInfo.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.ArrayList;

public class TrainCourseBean implements BaseBean{
    /**
     * id : 9
     * name : 面授专用（课程请勿购买切记）
     * price : 298888
     * introduce : 8.29
     * appName : 精英大赛
     * packageIsBuy : false
     */



    public String name;
    public int price;
    public String image;
    public String introduce;
    public String appName;
    public boolean packageIsBuy;
    public long id;
    public ArrayList<CourseBean> courselist;
    //分享
    public ShareInfo shareView;
    /**
     * Non-static inner class, so each CourseBean belongs to an enclosing TrainCourseBean. In the
     * sample, packageId 9 equals the package's id 9.
     */
    public class CourseBean {
        /**
         * courseId : 2
         * courseName : 本课程为测试课程
         * coursePrice : 298888
         * introduce : 本课程为测试课程，主要用于测试可选择的各项功能是否正常---本课程为测试课程，主要用于测试可选择的各项功能是否正常---本课程为测试课程，主要用于测试可选择的各项功能是否正常---本课程为测试课程，主要用于测试可选择的各项功能是否正常---本课程为测试课程，主要用于测试可选择的各项功能是否正常
         * packageId : 9
         * teacherId : 2
         */

        public int courseId;
        public String courseName;
        public String image;
        /**
         * The price of this single course; in the sample it equals the package price, 298888.
         */
        public int coursePrice;
        public String introduce;
        public long packageId;
        public long teacherId;
        public String teacherName;
        public String teacherTitle;
    }
}
