package com.valsarel.net.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExperienceItemViewHolder extends RecyclerView.u_2 {

    /**
     * No child views are looked up; only the root is passed on.
     */
    public ExperienceItemViewHolder(View root) {
        super(root);
    }

}
