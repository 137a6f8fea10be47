/*
 * Declares one callback, onbackForward, for implementers to handle a back step.
 */
package com.nortevan.rainbow.ui.fragment;

/**
 * 点击某些控件  使Fragment返回到前一个状态
 *
 */

public interface FragmentBackListener {
    void onbackForward();
}
