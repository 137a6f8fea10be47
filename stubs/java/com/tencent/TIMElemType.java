// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the kinds of message element.
package com.tencent;

/**
 * Only two kinds exist here; the real SDK also has Image, Sound and others.
 */
public enum TIMElemType {
    Text,
    Custom
}
