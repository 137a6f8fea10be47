/*
 * Plain holder for a listed teacher: name, gender, address, specialty, image, order, vote count,
 * ids and VIP flag.
 */
package com.nortevan.rainbow.model;

public class GoodTeachersBean {

    public int votenum;
    public long id;
    public String name;
    public String gender;
    public String address;
    public String lecturingSpecialty;
    public String imageUrl;
    public int showindex;
    public long passportId;
    public long memberId;
    public int isVip;
}
