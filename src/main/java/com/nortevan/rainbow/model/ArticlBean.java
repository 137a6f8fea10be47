/*
 * Serializable holder for one content entry: title, introduction, image, link, layout and type,
 * display order, price, and live and purchase flags.
 */
package com.nortevan.rainbow.model;

import java.io.Serializable;

public class ArticlBean implements Serializable {

    public String title;
    public String introduce;
    public int layout;
    public int type;
    public int dataId;
    public String url;
    public boolean reservation;
    public int liveStatus;
    public boolean liveIsBuy;
    public boolean courseIsBuy;
    public float price;
    public long id;
    public String image;
    public int showindex;
}
