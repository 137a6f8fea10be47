package com.nortevan.rainbow.model;

import java.util.ArrayList;

public class QuestionDetailsBean {
    public ArrayList<images> images;

    /**
     * This lowercase class name must not be confused with the answer.images class below, which has
     * the same fields but is a separate type.
     */
    public static class images{
        public int id;
        public int answerid;
        public String url;
    }
    /**
     * id : 7
     * questiontype : 1
     * passportid : 2
     * description : 描述啦阿里哇哇哇
     * categoryid : 1
     * orderid : 0
     * status : 1
     * createDateStr : 2018-10-24 15:18 星期三
     */

    public int id;//回答成功后的
    public int questiontype;//类型
    public int passportid;//护照id
    public String description;//回答问题
    public int categoryid;
    public int orderid;
    public int status;
    public String createDateStr;
    public boolean canLookAnswer;//是否可查看别人回答
    /**
     * A field with the same name as its type; inside this class, answer may refer to either one.
     */
    public answer answer;//自己的答案
    /**
     * 0 means text and pictures and 1 means voice, which decides whether videourl and timelen
     * apply.
     */
    public int contentType;//0：图文,1:语音
    public String timelen;//时长
    public String videourl;//录音返回地址
    public String videoimages;
    public boolean isAnswer;
    public String answerAvatar;
    public String answerName;
    public int answerPassportid;//回答者护照id
    public String questionAvatar;
    public String questionName;


    /**
     * The user's own answer, nested; it has its own contentType, videourl and timelen, separate
     * from the question-level ones.
     */
    public static class answer {
        /**
         * id : 4
         * questionid : 35
         * contents : 这是回答啦啦啦
         * contentType : 1
         * status : 0
         * videourl : /static/route/20160405/20160405104859.mp3
         * timelen : 3
         * videoimages :
         * createDateStr : 2018-10-30 17:36 星期二
         */

        public int id;
        public int questionid;
        public String contents;
        public int contentType;
        public String videourl;
        public String timelen;
        public String videoimages;
        public String createDateStr;
        public ArrayList<images> images;

        /**
         * The answer's pictures copied into the question-level type, which the picture grid's
         * adapter takes.
         */
        public ArrayList<QuestionDetailsBean.images> questionImages() {
            ArrayList<QuestionDetailsBean.images> list = new ArrayList<>();
            for (images answerImage : images) {
                QuestionDetailsBean.images image = new QuestionDetailsBean.images();
                image.id = answerImage.id;
                image.answerid = answerImage.answerid;
                image.url = answerImage.url;
                list.add(image);
            }
            return list;
        }

        /**
         * A separate type from QuestionDetailsBean.images even though the fields are the same, so
         * lists of one cannot be assigned to the other.
         */
        public static class images{
            public int id;
            public int answerid;
            public String url;
        }
    }
}
