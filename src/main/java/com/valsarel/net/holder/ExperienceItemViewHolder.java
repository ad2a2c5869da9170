/*
 * Wraps its root view for the RecyclerView and looks up no child widgets.
 */
package com.valsarel.net.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class ExperienceItemViewHolder extends RecyclerView.ViewHolder {

    public ExperienceItemViewHolder(View root) {
        super(root);
    }

}
