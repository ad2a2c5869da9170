/* Stand-in for bigkoo ConvenientBanner (one page of the banner), which is not served. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Builds the page's view. */
    View createView(Context context);

    /** Fills the page with the item at position. */
    void UpdateUI(Context context, int position, T data);
}
