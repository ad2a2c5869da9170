/*
 * Caches findViewById results per id, so each found view is searched once per holder.
 */
package com.base.refreshlayout.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

public class ViewHolderRc extends RecyclerView.ViewHolder {
    HashMap<Integer, View> views = new HashMap<>();

    public ViewHolderRc(View itemView) {
        super(itemView);
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        View view = views.get(id);
        // A missing id caches null, which reads as a miss and is searched again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }


    /**
     * Clears the cache, so each id is searched again.
     */
    public void clear() {
        views.clear();
    }

}
