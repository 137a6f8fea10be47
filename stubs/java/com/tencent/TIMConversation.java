// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): a conversation kept in memory. A message sent to it is stored and the send callback gets onSuccess; as in the SDK, the sender's own message listeners are not told of it (they hear only other members, and no other member exists here); getMessage answers from the stored messages, newest first.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType mType;
    private final String mPeer;
    private final List<TIMMessage> mMessages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        mType = type;
        mPeer = peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        if (!TIMManager.getInstance().isLoggedIn()) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
            return;
        }
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        synchronized (mMessages) {
            mMessages.add(msg);
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(msg);
            }
        });
    }

    /**
     * Answers up to count messages older than lastMsg (or the newest ones when lastMsg is null),
     * newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (mMessages) {
            int end = lastMsg == null ? mMessages.size() : mMessages.indexOf(lastMsg);
            if (end < 0) {
                end = mMessages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(mMessages.get(i));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
