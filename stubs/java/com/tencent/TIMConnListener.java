// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the connection state listener.
package com.tencent;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
