/*
 * Feeds the thumbnail strip with one item per selected path, read straight from the activity's
 * selectedPaths. A cover view is shown on the item whose path is the page the ViewPager shows.
 * Clicks go through ThumbnailClickListener, which reads the position stored as the item's tag and
 * uses the pager field to jump to that page.
 */
package me.nereo.multi_image_selector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valsarel.net.R;

import java.io.File;

import me.nereo.multi_image_selector.utils.DisplayUtils;

class ThumbnailAdapter extends RecyclerView.Adapter {
    final MultiImagePreviewActivity activity;
    final ViewPager pager;
    final RecyclerView recyclerView;

    ThumbnailAdapter(MultiImagePreviewActivity activity, ViewPager pager, RecyclerView recyclerView) {
        this.activity = activity;
        this.pager = pager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImageView imageView = holder.itemView.findViewById(R.id.iv);
        String path = activity.selectedPaths.get(position);
        File file = new File(path);
        // Thumbnails are decoded at 60dp square and center-cropped, not at full size.
        int size = DisplayUtils.dp2px(recyclerView.getContext(), 60.0F);
        RequestCreator creator = Picasso.get().load(file);
        creator.tag("MultiImageSelectorFragment");
        creator.resize(size, size);
        creator.centerCrop();
        creator.into(imageView);

        View cover = holder.itemView.findViewById(R.id.v);

        // Rebound on every notifyDataSetChanged, so the tag holds the current position for the
        // click listener.
        holder.itemView.setTag(position);

        // Compares by path, so the cover appears only when the current page is in the selection.
        if (activity.imagePaths.get(pager.getCurrentItem()).equals(activity.selectedPaths.get(position))) {
            cover.setVisibility(View.VISIBLE);
        } else {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return activity.selectedPaths.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = activity.getLayoutInflater().inflate(R.layout.mis_item_view, parent, false);
        item.setOnClickListener(new ThumbnailClickListener(this));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
        };
        return holder;
    }
}
