/*
 * Plain holder for a question: description, price, content and question type, status and two
 * passport ids.
 */
package com.nortevan.rainbow.model;

public class CreateQuestionBean {

    public int id;
    public String description;
    public int price;
    public int passportid;
    public int contentType;
    public int questiontype;
    public int answerPassportid;
    public int status;
}
