/*
 * Plain holder for one master class package in a list. Here videoQuota is text, unlike the int in
 * MasterClassBean.
 */
package com.nortevan.rainbow.model;

public class MasterListBean {

    public int id;
    public String image;
    public String introduce;
    public int showIndex;
    public int price;
    public String videoQuota;
    public String name;
    public boolean packageIsBuy;
    public int selectCount;
}
