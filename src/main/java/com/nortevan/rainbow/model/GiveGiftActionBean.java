/*
 * Plain holder of two text fields, type and redpacket, for a gift action.
 */
package com.nortevan.rainbow.model;

public class GiveGiftActionBean {
    public String type;
    public String redpacket;
}
