/*
 * A teacher record with personal details (gender, ID card, mobile), ids, an issuing date in two
 * string forms, status, image, order index and share data.
 */
package com.nortevan.rainbow.model;

public class TeacherBean {

    /**
     * passportid : 53
     * id : 2
     * issuingDate : 2020-05-28
     * status : 0
     * showindex : 0
     */

    public String contents;
    public String gender;
    public String idCard;
    public String mobile;
    public String name;
    public int passportid;
    public int lmmemberid;
    public int id;
    public String issuingDate;
    public String issuingDateStr;
    public int status;
    public String imageurl;
    public String szcode;
    public int showindex;

    public ShareInfo shareView;
}
