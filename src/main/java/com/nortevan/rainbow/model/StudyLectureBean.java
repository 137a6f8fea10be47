/*
 * Holds one lecture unit of a course: title, summary, price and purchase flag, display order, test
 * id and score, plus the chapters it contains as StudyChapterBean items.
 */
package com.nortevan.rainbow.model;

import java.util.List;

public class StudyLectureBean {
    /**
     * {* "id":2,//（课程Id）
     * "title":"本课程为测试课程",//（本课程为测试课程）
     * "summany":"本课程为测试课程，主要用于测试可选择的各项功能是否正常",//（简介）
     * "courseId":2,//
     * "lectureIsBuy":false,//（单元是否购买）
     * "lecturePrice":0,//（课程价格）
     * "showIndex":3,//（显示顺序）
     * "showText":"3",// （显示文字）
     * "testconfigId":3,//（试卷Id）
     * "score":0,//（得分）
     * "isShowTest":1,//(是否有试卷)
     * "chapters": *      []//
     * }
     */
    public long id;
    public String title;
    public String summany;
    public long courseId;
    public boolean lectureIsBuy;
    public int lecturePrice;
    public int showIndex;
    public String showIndexText;
    public long testconfigId;
    /**
     * A double, so fractional scores keep their decimals.
     */
    public double score;
    public int isShowTest;

    public List<StudyChapterBean> sections;
}
