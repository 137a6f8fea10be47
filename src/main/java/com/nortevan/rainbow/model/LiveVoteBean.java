/*
 * Plain holder for one vote option in a live: title, image, intro, status, order and vote count.
 */
package com.nortevan.rainbow.model;

public class LiveVoteBean {

    public long id;
    public long liveId;
    public String title;
    public String imageUrl;
    public int status;
    public String intro;
    public int showindex;
    public int votenum;
}
