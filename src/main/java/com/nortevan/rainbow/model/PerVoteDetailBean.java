/*
 * Like PerVoteBean, but without the price and paid flag, and with a ShareInfo share block added.
 */
package com.nortevan.rainbow.model;

public class PerVoteDetailBean {
    public long id;
    public String title;
    public String videoUrl;
    public String intro;
    public int showindex;
    public int votenum;
    public String imageUrl;
    public ShareInfo shareView;

}
