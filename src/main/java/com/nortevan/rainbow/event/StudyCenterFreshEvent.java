/*
 * Data-less event whose explicit no-argument constructor only creates the instance.
 */
package com.nortevan.rainbow.event;

public class StudyCenterFreshEvent {
    public StudyCenterFreshEvent() {
    }
}
