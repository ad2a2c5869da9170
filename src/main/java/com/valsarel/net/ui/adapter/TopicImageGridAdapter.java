/*
 * Adapts a list of JSON image entries to a nine-grid layout. The constructor builds one ImageView
 * per entry and starts loading each image right away. getView then returns those same prebuilt
 * views by position. The views are created only for the entries the list holds at construction.
 */
package com.valsarel.net.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.w4lle.library.NineGridlayout;
import com.w4lle.library.NineGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopicImageGridAdapter extends NineGridAdapter {

    private Context mContext;
    private NineGridlayout nineGridlayout;
    public List<ImageView> imageViews = new ArrayList<>();

    public TopicImageGridAdapter(Context context, List<JSONObject> list, NineGridlayout nineGridlayout) {
        super(context, list);
        mContext = context;
        this.nineGridlayout = nineGridlayout;
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // Ids are offset from the position, so entry 0 gets 10086 and entry 2 gets 10088, and
            // each view in the grid has its own id.
            imageView.setId(i + 10086);
            imageView.setBackgroundColor(mContext.getResources().getColor(R.color.main_bg));
            // The image key comes from each entry's "picid" field; optString gives an empty string
            // when the field is absent.
            ImageLoader.loadImage(context, list.get(i).optString("picid"), imageView);
            imageViews.add(imageView);
        }
    }

    @Override
    public String getUrl(int position) {
        // Returns the whole JSON entry as text, not only its picid field.
        return list.get(position).toString();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View child) {
        // The child argument is ignored; a given position always gets back the same view built in
        // the constructor.
        return imageViews.get(position);
    }
}
