/*
 * Binds a product card from the row's "link" object: title, mall, cover, an optional discount and
 * a price. Tapping the buy button opens ActivityWeb with the link's "url". The bind stores the
 * link object as the button's tag, and the single listener created with the holder reads it back.
 * The listener passes the url inside a JSON string extra named "json" and starts the activity from
 * MainActivity.instance().
 */
package com.valsarel.net.ui.rvlist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.ActivityWeb;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

public class ItemArticleProduct implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10023;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("link");
        // The empty-object fallback makes the buy button's tag non-null after every bind, which
        // the click listener relies on.
        if (jsonObject == null) jsonObject = new JSONObject();

        ((TextView) holder.getView(R.id.tv_card_title)).setText(jsonObject.optString("title"));
        ((TextView) holder.getView(R.id.tv_card_mall)).setText(jsonObject.optString("mall"));

        ImageView iv = (ImageView) holder.getView(R.id.iv_card);
        ImageLoader.loadImage(iv.getContext(), jsonObject.optString("cover"), iv);

        // The listener set once in onCreateViewHolder reads the link for the current row only
        // through this tag.
        holder.getView(R.id.tv_card_buy_btn).setTag(jsonObject);

        // The discount view appears only when "discount" is present and StringUtils.isBlank rejects its text.
        // VISIBLE is set again for recycled holders.
        if (jsonObject.opt("discount") == null || StringUtils.isBlank(jsonObject.optString("discount"))) {
            holder.getView(R.id.tv_discount).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_discount)).setText(jsonObject.optString("discount"));
        }

        ((TextView) holder.getView(R.id.tv_price)).setText(jsonObject.optInt("price", 0) == 0 ? "" : "￥" + jsonObject.optString("price"));

        holder.getView(R.id.ll_card_group).setTag(jsonObject);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_product_view, viewGroup, false));
        holder.getView(R.id.tv_card_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonTag = (JSONObject) v.getTag();

                Intent intent = new Intent(MainActivity.instance(), ActivityWeb.class);
                // The url is wrapped in a new JSON object and sent as its string form, so
                // ActivityWeb receives one "json" extra rather than a plain url.
                intent.putExtra("json", new JsonHelper().put("url", jsonTag.optString("url")).getJson().toString());
                MainActivity.instance().startActivity(intent);
            }
        });
        return holder;
    }
}
