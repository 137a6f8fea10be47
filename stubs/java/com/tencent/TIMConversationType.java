// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the kinds of conversation.
package com.tencent;

/**
 * Only Group exists here; the real SDK also has C2C and System conversations.
 */
public enum TIMConversationType {
    Group
}
