/*
 * Immutable event carrying the id of a favorite whose cancellation succeeded.
 */
package com.nortevan.rainbow.event;

public class CancelFavoriteSuccessEvent {

    private final long mCancelId;

    public long getCancelId() {
        return mCancelId;
    }

    public CancelFavoriteSuccessEvent(long cancelId) {
        mCancelId = cancelId;
    }
}
