/*
 * Each call to onBindViewHolder fills a header row with a title, a detail text and a blurred
 * background image. The image is fetched asynchronously from Constants.IMAGE_BASE_URL plus the
 * item's "pic" path. In the success callback it is blurred and then set on the ImageView captured
 * when the bind ran. onCreateViewHolder fixes the image's height at half the screen width.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.utils.BlurBitmapUtil;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.ImageLoader;

import org.json.JSONObject;

public class ItemPresentationHead implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10057;

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, JSONObject data) {

        final ImageView iv = (ImageView) holder.getView(R.id.iv_img);
        // The full URL is built by prefixing the base URL to "pic". An empty "pic" still produces
        // a request to the base URL itself.
        ImageLoader.getImageBitmap(MainActivity.instance(), Constants.IMAGE_BASE_URL+data.optString("pic"), new ImageLoader.GetBitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The bitmap is blurred with the factor 0.4f before display, so the raw image is
                // never shown. Nothing is set unless the load succeeds.
                iv.setImageBitmap(BlurBitmapUtil.blurBitmap(MainActivity.instance(),bitmap,0.4f));
            }
        });
        ((TextView) holder.getView(R.id.tv_item_title)).setText(data.optString("title"));
        ((TextView) holder.getView(R.id.tv_item_content)).setText(data.optString("detail"));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presentation_head, parent, false));
        ((ImageView) viewHolder.getView(R.id.iv_img)).getLayoutParams().height = DensityUtil.getScreenWidth()/2;
        return viewHolder;
    }
}
