/*
 * Binds an article-recommendation row. The row's "link" object supplies cover, title and time, and
 * its nested "format" object fills the price, discount and mall slots, while integer flags toggle
 * a header and a video marker. onCreateViewHolder only inflates the layout, so onBindViewHolder
 * sets every varying view on each bind, and a recycled holder keeps nothing from its previous row.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.ImageLoader;

import org.json.JSONObject;

/**
 * 图文推荐
 */
public class ItemArticleBlog implements ItemRecycle<BaseViewHolder>
{
  public static final int VIEW_TYPE = 10022;

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject item)
  {
    JSONObject json = item.optJSONObject("link");

    // A missing link object is replaced by an empty one, so every later opt call falls back to
    // defaults (blank text, 0 flags) instead of failing.
    if (json == null)
    {
      json = new JSONObject();
    }

    // Only first == 1 shows the section title above this row; any other value, including an absent
    // key, hides it.
    if (json.optInt("first") == 1)
    {
      holder.findView(R.id.comment_title).setVisibility(View.VISIBLE);
    }
    else
    {
      holder.findView(R.id.comment_title).setVisibility(View.GONE);
    }

    ImageView iv = (ImageView) holder.findView(R.id.image);
    ImageLoader.loadImage(iv.getContext(), json.optString("cover"), iv);
    // Image width is a quarter of the screen width, e.g. 1080 px gives 270 px, and it is reapplied
    // on every bind.
    iv.getLayoutParams().width = DensityUtil.getScreenWidth() / 4;

    TextView tv = (TextView) holder.findView(R.id.title);
    tv.setText(GHelper.getInstance().stringFilter(json.optString("title")));

    tv = (TextView) holder.findView(R.id.time);
    tv.setText(json.optString("addtime"));

    JSONObject format = json.optJSONObject("format");
    if (format == null)
    {
      format = new JSONObject();
    }
    tv = (TextView) holder.findView(R.id.price);
    tv.setText(format.optString("middle_left"));

    tv = (TextView) holder.findView(R.id.discount);
    tv.setText(format.optString("middle_right"));

    tv = (TextView) holder.findView(R.id.mall);
    tv.setText(format.optString("bottom_left"));
    // The link JSON is stored as the row tag so it can be read back from the item view.
    holder.itemView.setTag(json);
    holder.findView(R.id.bottom_padding).setVisibility(View.GONE);
    holder.findView(R.id.line).setVisibility(View.VISIBLE);

    // 视频
    View video = holder.findView(R.id.ll_video);
    // video defaults to 0, so only an explicit 1 shows the video marker.
    int isVideo = json.optInt("video", 0);
    if (isVideo == 1)
    {
      video.setVisibility(View.VISIBLE);
    } else
    {
      video.setVisibility(View.GONE);
    }

  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_link_blog, parent, false));

    return holder;
  }
}
