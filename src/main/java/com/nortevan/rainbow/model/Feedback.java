/*
 * Plain holder for one feedback entry: content, contact, source, account, passport and creator
 * ids, and creation and modification times as numbers and text.
 */
package com.nortevan.rainbow.model;

public class Feedback {
	public int accountId;
    public int passportId;
    public int id;
    public String contents;// 反馈内容
    public String contact;// 联系方式
    public String dataFrom;// 终端来源,区分WEB 以及android、ios上的APP
    public long createDate; //  创建时间
    public String createDateStr;
    public int creatorId; //  创建Id
    public long modifyDate; //  修改时间
    public String modifyDateStr;
}
