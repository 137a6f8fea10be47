/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.nortevan.rainbow;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.nortevan.rainbow.permission.JPUSH_MESSAGE";
    }
}
