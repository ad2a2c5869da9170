/*
 * Jumps the preview pager to the page whose path matches the clicked thumbnail, using the position
 * stored as the view's tag.
 */
package me.nereo.multi_image_selector;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    final ThumbnailAdapter adapter;

    ThumbnailClickListener(ThumbnailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final int position = (Integer) v.getTag();
        adapter.pager.setCurrentItem(adapter.activity.imagePaths.indexOf(adapter.activity.selectedPaths.get(position)));
    }
}
