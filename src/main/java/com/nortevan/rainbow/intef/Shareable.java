package com.nortevan.rainbow.intef;

/**
 * 统一分享规则
 */
public interface Shareable {
}
