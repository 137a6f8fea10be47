package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class PurchasedBean implements BaseBean {
    /**
     * price : 13232
     * bgcolor : 4
     * title : 刘墉在中国现代美术馆观赏任伯年作品
     * identity : 讲师
     */

    public int price;
    /**
     * The sample shows bgcolor as a small number such as 4, not a colour value.
     */
    public int bgcolor;
    public String title;
    public String author;
    //(身份)
    public String identity;
}
