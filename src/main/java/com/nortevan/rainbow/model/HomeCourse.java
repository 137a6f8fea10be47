/*
 * Serializable holder for one recommended home course: id, title, image, link, order and price.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.io.Serializable;

public class HomeCourse implements BaseBean, Serializable {

    public long courseId;
    public String appTitle;
    public String imageUrl;
    public String courseUrl;
    public int showIndex;
    public int coursePrice;
}
