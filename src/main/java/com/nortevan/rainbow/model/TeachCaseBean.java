package com.nortevan.rainbow.model;

import java.io.Serializable;

/**
 * Describe:学员教研案例
 */
public class TeachCaseBean implements Serializable {
    /**
     * title : 刘墉在中国现代美术馆观赏任伯年作品
     * isLive : 3
     * id : 12
     */
    public long id;
    public int dataId;
    /**
     * 0 means the course is online or offline, and 3 means it is the other kind of case.
     */
    public int type;//：0：转子or线下；3：萤火虫
    public String title;
    public String image;
    public String name;
    public int layout; //展示类型 0普通，1纯文字，2带背景
    public int categoryId; //分类id
    public String categoryName;//分类name
    public String summany;//简介
    public int showindex;//排序
    public int price;//价格
    public String url;
}
