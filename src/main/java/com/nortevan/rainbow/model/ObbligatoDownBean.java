package com.nortevan.rainbow.model;

import java.util.ArrayList;

/**
 * An accompaniment (伴奏) of the download list: the accompaniment audio, a sung demonstration,
 * the score pages, and whether the user has bought it.
 */
public class ObbligatoDownBean {

    private int id;
    /** paging cursor of the list */
    private int showindex;
    private String name;
    private String summary;
    private String images;
    private int price;
    private boolean isPay;
    /** 伴奏 */
    private String url;
    /** 范唱 */
    private String demonstrationUrl;
    /** 曲谱 */
    private ArrayList<ObbligatoDownOpernBean> opern;

    public int getId() {
        return id;
    }

    public int getShowindex() {
        return showindex;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getImages() {
        return images;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The purchase flag is separate from price, which keeps its value whether or not the user has
     * bought it.
     */
    public boolean isPay() {
        return isPay;
    }

    public String getUrl() {
        return url;
    }

    public String getDemonstrationUrl() {
        return demonstrationUrl;
    }

    /**
     * Returns the bean's own list, so a caller's change alters the bean.
     */
    public ArrayList<ObbligatoDownOpernBean> getOpern() {
        return opern;
    }
}
