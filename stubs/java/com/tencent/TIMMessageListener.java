// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): receives the new messages of the conversations; returning true stops later listeners from getting them.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
