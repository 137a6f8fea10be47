/*
 * Plain holder for an answer: content and its type, length text, adoption flag, viewing price and
 * linked ids.
 */
package com.nortevan.rainbow.model;

public class CreateAnswerBean {

    public int id;
    public String contents;
    public int questiontype;//提问
    public int contentType;//语音或者=文字 0语音，1文字
    public String timelen;
    public int isadopt;//是否采纳 0否，1是
    public int lookprice;
    public int questionid;
    public int passportid;

}
