/*
 * Plain holder for an app release: version number and name, notes, download link and forced-update
 * flag.
 */
package com.nortevan.rainbow.model;

public class AppVersion {

    public int versionCode;
    public String versionName;
    public String description;
    public String downloadUrl;
    public boolean forceUpdate;
}
