/*
 * Plain holder for one musicianship score with its name and status text.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class MusicQuality implements BaseBean {
    public int score;
    public String musicianshipName;
    public String musicianshipStatusText;
}
