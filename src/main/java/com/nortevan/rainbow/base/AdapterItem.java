/*
 * Row contract for a list: bind views from a root, configure them, fill them per item, and report
 * the layout.
 */
package com.nortevan.rainbow.base;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {
    void bindViews(View root);

    void setViews();

    void handleData(T data, int position);

    @LayoutRes
    int getLayoutResId();
}
