package com.nortevan.rainbow.base;

import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base row holder that binds ButterKnife fields on the root view before the subclass hook runs.
 */
public abstract class BaseItemHolder<T> implements ItemHolder<T> {
    protected View root;

    @Override
    public void bindViews(View root) {
        this.root = root;
        // Field binding must happen before bindViews() so subclasses can use bound fields.
        ButterKnife.bind(this, this.root);
        bindViews();
    }

    /**
     * 子类重写，进行 View 控件的 Butterknife 绑定，中间这两步是分开的
     */
    protected void bindViews() {
        // Implement it if there's need.
    }

    /**
     * 获取根View
     *
     * @return 根View
     */
    public View getRoot() {
        return root;
    }

    /**
     * 替代 View 原来的 findViewById(), 且在内部使用时不用强制转换类型
     */
    public final <V extends View> V getView(int id) {
        try {
            // Unchecked cast; the actual check happens at the caller's assignment.
            return (V) root.findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("BaseAdapterItem", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }
}
