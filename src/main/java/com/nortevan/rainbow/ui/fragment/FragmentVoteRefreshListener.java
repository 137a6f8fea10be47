/*
 * Declares one callback, onVoteRefreshListener, for implementers to run a refresh.
 */
package com.nortevan.rainbow.ui.fragment;

/**
 * 刷新当前投票页面
 *
 */

public interface FragmentVoteRefreshListener {
    void onVoteRefreshListener();
}
