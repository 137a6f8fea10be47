/*
 * Carries payment parameters, all kept as strings.
 */
package com.nortevan.rainbow.model;

public class WXPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String noncestr;
    public String timestamp;
    /**
     * Capitalized because package is a Java keyword.
     */
    public String Package;
}
