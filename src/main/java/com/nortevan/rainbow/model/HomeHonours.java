/*
 * Serializable holder for one home honours entry: relation type, id, title and relation info.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.io.Serializable;

public class HomeHonours implements BaseBean, Serializable {

    public int relationType;
    public long id;
    public String title;
    public String relationInfo;
}
