// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): the in-memory IM service of this machine. Login always succeeds, logout too unless nobody is logged in (then "not logged in", as sending does), answering on the main thread; it keeps the logged-in user, the message listeners and one conversation per type and peer.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> mConversations = new HashMap<>();
    private TIMConnListener mConnListener;
    private TIMOfflinePushListener mOfflinePushListener;
    private volatile String mLoginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The arguments are ignored and nothing is set up here, while the real IM SDK initialises its
     * service in init.
     */
    public void init(Context context, int sdkAppId, String accountType) {
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        mOfflinePushListener = listener;
    }

    public void setConnectionListener(TIMConnListener listener) {
        mConnListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !mMessageListeners.contains(listener)) {
            mMessageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    /**
     * The signature and app id are never checked here; the real SDK rejects a login whose user
     * signature does not verify.
     */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callback) {
        mLoginUser = user.identifier();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void logout() {
        mLoginUser = null;
    }

    public void logout(final TIMCallBack callback) {
        final boolean loggedIn = isLoggedIn();
        logout();
        post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }

    /**
     * The identifier of the logged-in user, or "" when nobody is logged in.
     */
    public String getLoginUser() {
        String user = mLoginUser;
        return user == null ? "" : user;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        synchronized (mConversations) {
            TIMConversation conversation = mConversations.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                mConversations.put(key, conversation);
            }
            return conversation;
        }
    }

    boolean isLoggedIn() {
        return mLoginUser != null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
