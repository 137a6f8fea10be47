package com.nortevan.rainbow.model;

import java.util.ArrayList;

public class ExamBean {

    public int id;
    public long testRecordId;//记录id
    public int passportId;// 用户id
    public int tagId;// 题目id
    public String testTitle;// 试卷标题
    public String questionTitle;// 题干
    /**
     * Type codes 1 through 6 decide how answerlist and chooseResult are read.
     */
    public int questionType;// 题目类型：1.单选题 2.多选题 3.判断题 4.填空子观题 . 5.主观选择 6.填空题
    public int isright;// 是否正确：0.不正确 1.正确
    public double score;// 分数。
    public ArrayList<ExamItemBean> answerlist;// 选项集合
    public int orderid;// 点击的答案。排序
    /**
     * All option orders in one comma-joined string, such as "1,2,3".
     */
    public String allorder;// 所有答案。排序（“,”分割）
    public int isanswer;//0未测试，1已测试
    public String chooseResult;//选择了什么类型
    /**
     * Marks the boundary between answered and new questions in the list.
     */
    public boolean isAnswerNow; //用户做题分割线


    /**
     * This is an inner class, not static, so instances need an ExamBean.
     */
    public class ExamItemBean {
        public String letterOrder;//选项序号
        public String contents;//选项内容
    }
}
