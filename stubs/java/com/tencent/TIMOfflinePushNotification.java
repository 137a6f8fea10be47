// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): an offline push notification, only passed to TIMOfflinePushListener.
package com.tencent;

public class TIMOfflinePushNotification {
}
