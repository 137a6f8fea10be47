/*
 * Holds a pair of int bounds, start and end, with no checks.
 */
package com.nortevan.rainbow.model;

public class TimeInfo {
    //后台截取的时间
    public int start;
    public int end;
}
