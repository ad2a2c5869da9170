/* Stand-in for bigkoo ConvenientBanner (page holder factory), which is not served. The banner itself is the app's view.ConvenientBanner. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    /** A new holder for one page. */
    T createHolder();
}
