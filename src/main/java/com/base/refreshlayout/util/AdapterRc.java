/*
 * Ties RecyclerView adapters to the lookup-caching ViewHolderRc holder.
 */
package com.base.refreshlayout.util;

import android.support.v7.widget.RecyclerView;

public abstract class AdapterRc extends RecyclerView.Adapter<ViewHolderRc> {
}
