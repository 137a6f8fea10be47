/*
 * Plain holder for a content count tied to a circle, a location and a video type, with name,
 * title, logo and banner.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class ContentCount implements BaseBean {

    public String Banner;
    public long CircleId;
    public String CircleName;
    public int Count;
    public long LocationId;
    public String LocationText;
    public String Logo;
    public String Name;
    public String Title;
    public long VedioId;
    public String VedioTypeText;
    public int VedioTypeValue;
}
