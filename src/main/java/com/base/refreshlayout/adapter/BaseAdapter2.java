package com.base.refreshlayout.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter over BaseViewHolder rows.
 */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {
}
