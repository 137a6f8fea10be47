// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry here): small working replacement, written from the app's callers.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one banner page: createView makes the page's view, UpdateUI binds the data of
 * the page at the given position.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
