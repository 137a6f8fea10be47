/*
 * Factory contract: each createViewHolder call returns a view holder of type VH.
 */
package com.nortevan.rainbow.ui.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
