/*
 * One vote entry: long id and price, paid flag, vote count, media URLs and ordering index.
 */
package com.nortevan.rainbow.model;

public class PerVoteBean {
    public long id;
    public String title;
    public String videoUrl;
    public String intro;
    public int showindex;
    public long price;
    public boolean isPay;
    public int votenum;
    public String imageUrl;
}
