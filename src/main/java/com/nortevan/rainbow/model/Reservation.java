/*
 * Links a reservation id to a live id and a passport id.
 */
package com.nortevan.rainbow.model;

public class Reservation {
    //id为预约id
    public long id;
    public long liveId;
    public long passportId;
}
