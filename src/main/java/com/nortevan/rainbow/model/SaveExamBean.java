package com.nortevan.rainbow.model;

import java.io.Serializable;

/**
 * Describe：考试提交结果
 */
public class SaveExamBean implements Serializable{

    /**
     * Serializable; ShareInfo is Serializable too, so the whole object can travel in an Intent.
     */
    public ShareInfo shareView;

    public long id;
    public double score;
    public int currorder;
    public int allorder;
    public String chaptername;
    /**
     * id
     * user
     * coursename
     * lecturename
     * chapter
     * score
     * createdate
     * keyword
     * teachername
     * isComplete
     */
    public int testType;///传0
    public String testTitle;///课时，章节，单元
    /**
     * Here 0 means complete and 1 means not complete, the reverse of the usual flag meaning.
     */
    public int isComplete;//0完成，1未完成
    public String username;
    public String coursename;//课程
    public String lecturename;//单元
    public String teachername;
    public long testconfigId;//试卷id
}
