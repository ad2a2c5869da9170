/* Stand-in for bigkoo ConvenientBanner (page tap listener), which is not served. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position: the tapped page's item in the banner's list. */
    void onItemClick(int position);
}
