// Stand-in for the Tencent IM SDK (IMSDK v2, not served by any registry here): joining and leaving groups; both succeed for a logged-in user, answering on the main thread.
package com.tencent;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * The group id is not checked here; the real SDK fails the call for a group that does not
     * exist.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        answer(callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        answer(callback);
    }

    private void answer(final TIMCallBack callback) {
        final boolean loggedIn = TIMManager.getInstance().isLoggedIn();
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    callback.onSuccess();
                } else {
                    callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }
}
