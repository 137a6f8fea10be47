/*
 * Holder contract with two steps: build a View from a Context, then bind an item and its position
 * to it.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    // 创建View
    View createView(Context context);

    // 绑定数据
    void onBind(Context context, int position, T data);
}
