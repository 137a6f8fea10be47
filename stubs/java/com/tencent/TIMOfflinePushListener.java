// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the offline push listener. No push service exists here, so it is never called.
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
