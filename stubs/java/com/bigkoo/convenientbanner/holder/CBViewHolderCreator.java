// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry here): small working replacement, written from the app's callers.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each banner page; the banner casts the result to Holder.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
