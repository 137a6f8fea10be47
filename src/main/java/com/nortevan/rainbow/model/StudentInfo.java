/*
 * Summary numbers for one student: course, work, question and purchase counts and a money amount,
 * alongside name, avatar, score and ranking. The shareView field holds its share data as a
 * ShareInfo.
 */
package com.nortevan.rainbow.model;

public class StudentInfo {
    /**
     * courseCount : 1
     * workCount : 1
     * name :
     * score : 1
     * ranking : 1
     */

    public String avatar;
    public int courseCount;
    public int workCount;
    public int questionCount;
    public String name;
    public int score;
    public int ranking;
    public int isShowQuestion;
    //已购课程
    public int purchaseCount;
    //全部课程
    public int purchaseAllCount;
    //金额
    public int money;
    //分享
    public ShareInfo shareView;


    public static class ShareView {
        public String sharePic;
        public String shareTitle;
        public String shareUrl;
        public String shareContent;
    }
}
