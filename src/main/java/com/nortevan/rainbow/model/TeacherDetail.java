/*
 * One teacher's detail view: profile text, a share block, creation and modification times stored
 * as longs, a next-live line and lists of TeacherCourse and TeacherVideo items. Each element of
 * those lists is a separate BaseBean.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

public class TeacherDetail implements BaseBean {

    /**
     * id : e20b305a717c42f3b99a62165097629b
     * shareView : {"sharePic":"7","shareTitle":"5","shareUrl":"6","shareContent":"7"}
     * createDate : 1528963543000
     * modifyDate : 1528963543000
     * teacherCourse : [{"id":5,"name":"test","startTime":"2018-07-25 00:16","image":"test","liveId":21874,"endTime":"2018-07-30 00:16","videoType":1,"liveStatus":0,"price":15265},{"id":6,"name":"test","startTime":"2018-07-25 00:16","image":"test","liveId":21874,"endTime":"2018-07-30 00:16","videoType":1,"liveStatus":0,"price":16545}]
     * nextLive : 最新直播：[时装周] 2018款任伯年同款复古黄金珍珠项链 浪漫粉色时装感
     * teacherVideo : [{"id":6,"name":"test","videoUrl":"http://video/xxx.mp4","pullUrl":"xxx.mp4"},{"id":7,"name":"test1","videoUrl":"http://video/xxx.mp4","pullUrl":"xxx.mp4"}]
     * letterIndex : W
     */

    public String id;
    public String name;
    public String title;
    public String introduce;
    public String avatar;
    /**
     * Typed as the nested ShareView below, not as ShareInfo, even though the four fields match.
     */
    public ShareView shareView;
    public long createDate;
    public long modifyDate;
    public String nextLive;
    public String letterIndex;
    /**
     * Each TeacherCourse carries its own liveId, price, status and, where present, a start and end
     * time.
     */
    public List<TeacherCourse> teacherCourse;
    public List<TeacherVideo> teacherVideo;

    /**
     * A static nested class, so instances need no enclosing TeacherDetail.
     */
    public static class ShareView {
        /**
         * sharePic : 7
         * shareTitle : 5
         * shareUrl : 6
         * shareContent : 7
         */

        public String sharePic;
        public String shareTitle;
        public String shareUrl;
        public String shareContent;
    }

}
