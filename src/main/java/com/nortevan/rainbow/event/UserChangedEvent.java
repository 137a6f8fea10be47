/*
 * Immutable event carrying the UserAccount passed to its constructor; whatever is passed, null
 * included, is stored unchanged.
 */
package com.nortevan.rainbow.event;

import com.nortevan.rainbow.model.UserAccount;

public class UserChangedEvent {

    private final UserAccount mAccount;

    public UserAccount getAccount() {
        return mAccount;
    }

    public UserChangedEvent(UserAccount account) {
        mAccount = account;
    }
}
