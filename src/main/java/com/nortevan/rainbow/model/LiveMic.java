/*
 * Plain holder for one live mic: mic and passport ids, account id, push host, app and stream
 * names, and push and pull addresses.
 */
package com.nortevan.rainbow.model;

public class LiveMic {
    public long micId ;
    public long passportId ;
    public String accountId;// ams中推流/拉流 的accountId
    public String pushHost;
    public String pushAppName;  // app
    public String pushStreamName;  // stream
    public String pullUrl;//拉流
    public String pushUrl;

}
