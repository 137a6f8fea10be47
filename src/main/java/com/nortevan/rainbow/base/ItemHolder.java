package com.nortevan.rainbow.base;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * Row contract used by MBaseAdapter: bindViews and setViews run once per created holder,
 * handleData runs on every bind.
 */
public interface ItemHolder<T> {
    /**
     * 绑定 View，一般通过 ButterKnife 处理
     *
     * @param root 子项布局
     */
    void bindViews(View root);

    /**
     * 设置相关 View 的参数
     */
    void setViews();

    /**
     * 处理数据与 View 的绑定
     *
     * @param t        数据
     * @param position 在 Adapter 中的位置
     */
    void handleData(T t, int position);
    /**
     * 获取子项布局
     *
     * @return 布局Id
     */
    @LayoutRes
    int getLayoutResId();
}
