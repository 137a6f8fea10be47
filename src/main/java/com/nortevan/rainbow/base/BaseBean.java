/*
 * Marker interface with no methods; types implement it only to share this type.
 */
package com.nortevan.rainbow.base;

public interface BaseBean {
}
