/*
 * Serializable holder for a category: name, introduction, image, display order, modification date
 * text and firstCateGoryId.
 */
package com.nortevan.rainbow.model;

import java.io.Serializable;

public class Category implements Serializable {
    public int id;
    public String shortName;
    public String introduce;
    public int showIndex;
    public String image;
    public String modifyDateStr;
    public int firstCateGoryId;
}
