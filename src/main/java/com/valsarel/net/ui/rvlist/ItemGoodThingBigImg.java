/*
 * Binds one feed item, held as a JSONObject, into a big-image card and turns taps on it into
 * navigation. onBindViewHolder fills the title, cover, counts, topic row and product row, then
 * switches on "type" to set the dot, the extend text and the badge. The same JSON is stored as the
 * tag of the whole item and of the product row. The click listeners created once in
 * onCreateViewHolder read those tags back at tap time, so a tap acts on whatever item was bound
 * last, and a view with no tag is ignored.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UIPresentationList;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.Locale;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

/**
 * 首页：好物单页 大图
 */

public class ItemGoodThingBigImg implements ItemRecycle<BaseViewHolder> {


    /**
     * 类型
     */
    public static final int VIEW_TYPE = 10008;

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, JSONObject json) {
        // The item click listener reads this tag, so it must be set on every bind; otherwise a
        // recycled view would open the item it showed before.
        viewHolder.itemView.setTag(json);


        ((TextView) viewHolder.getView(R.id.text_title)).setText(json.optString("title"));
        viewHolder.getView(R.id.ll_video).setVisibility(json.optInt("video") == 1 ? View.VISIBLE : View.GONE);
        ((TextView) viewHolder.getView(R.id.time)).setText(json.optString("addtime"));

        TextView tvPraiseNumber = ((TextView) viewHolder.getView(R.id.praise_number));
        // optInt gives 0 when read_num is missing or not numeric, and such items show an empty
        // count. With read_num "120" the text becomes "120 浏览", using the string form of the
        // value.
        if (json.optInt("read_num") > 0) {
            tvPraiseNumber.setText(String.format(Locale.getDefault(), "%s 浏览", json.optString("read_num")));
        } else {
            tvPraiseNumber.setText("");
        }
        viewHolder.getView(R.id.item_type).setVisibility(json.optInt("ischecked") == 1 ? View.VISIBLE : View.GONE);
        // The topic row (title, reply count and stow count) appears only for type 6. Its texts are
        // still filled for every type.
        viewHolder.getView(R.id.ll_topic).setVisibility(json.optInt("type") == 6 ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.image);
        ImageLoader.loadImage(json.optString("cover"), imageView);
        ((TextView) viewHolder.getView(R.id.tv_topic_title)).setText(json.optString("title"));
        ((TextView) viewHolder.getView(R.id.tv_topic_number)).setText(json.optString("reply"));
        ((TextView) viewHolder.getView(R.id.tv_topic_collect)).setText(json.optString("stow"));


        // This is the same view as item_type above. Hiding it here overrides the ischecked
        // setting, and only type 8 shows it again.
        TextView tvTop = (TextView) viewHolder.getView(R.id.item_type);
        TextView tvExtend = (TextView) viewHolder.getView(R.id.extend_text);
        tvTop.setVisibility(View.GONE);

        ((TextView) viewHolder.getView(R.id.tv_product_name)).setText(json.optString("product"));
        // The product name text is always written, but the view is shown only when
        // JsonHelper.isEmply does not report "product".
        if (JsonHelper.isEmply(json, "product")) {
            ((TextView) viewHolder.getView(R.id.tv_product_name)).setVisibility(View.GONE);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_product_name)).setVisibility(View.VISIBLE);
        }

        // The product row listener reads its tag from ll_product, not from itemView, so this row
        // needs the item JSON as well.
        viewHolder.getView(R.id.ll_product).setTag(json);

        // The count and arrow show only when num is above 1. For example, num 3 gives "3篇", while
        // num 1 or a missing num hides both. The ll_product listener checks the same condition, so
        // the arrow is visible exactly when a tap there opens the list.
        if (json.optInt("num") > 1 && !JsonHelper.isEmply(json, "num")) {
            viewHolder.getView(R.id.tv_product_number).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tv_product_number)).setText(json.optString("num") + "篇");
            viewHolder.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_product_number).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_arrow).setVisibility(View.GONE);
        }

        // The play icon is hidden for every item in this card.
        viewHolder.getView(R.id.iv_play).setVisibility(View.GONE);
        // 显示
        switch (json.optInt("type")) {
            // Type 1 puts format.list_bottom_left into the extend text.
            case 1:
                //获取format
                JSONObject formatTry = json.optJSONObject("format");
                // A missing "format" object becomes an empty one, so optString returns "" instead
                // of failing on null.
                if (formatTry == null) {
                    formatTry = new JSONObject();
                }
                String tryFormat = formatTry.optString("list_bottom_left");
                // The dot separator's visibility follows StringUtils.isBlank applied to the format text.
                viewHolder.getView(R.id.dian).setVisibility(StringUtils.isBlank(tryFormat) ? View.GONE : View.VISIBLE);
                tvExtend.setText(tryFormat);
                tvExtend.setVisibility(View.VISIBLE);
                break;
            // Type 8 shows the author with a 轻体验 badge. It is the only case that makes tvTop
            // visible.
            case 8:
                viewHolder.getView(R.id.dian).setVisibility(View.VISIBLE);
                tvExtend.setText(json.optString("author"));
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.VISIBLE);
                tvTop.setText("轻体验");
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_light);
                break;

            // Type 10 is handled the same way as type 1: list_bottom_left drives both the dot and
            // the extend text.
            case 10:
                //获取format
                JSONObject formatTryV = json.optJSONObject("format");
                if (formatTryV == null) {
                    formatTryV = new JSONObject();
                }
                String tryFormatV = formatTryV.optString("list_bottom_left");
                viewHolder.getView(R.id.dian).setVisibility(StringUtils.isBlank(tryFormatV) ? View.GONE : View.VISIBLE);
                tvExtend.setText(tryFormatV);
                tvExtend.setVisibility(View.VISIBLE);
                break;
            // Type 3 hides the extend text, the dot and the badge.
            case 3:
                tvExtend.setVisibility(View.GONE);
                tvTop.setVisibility(View.GONE);
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                break;
            // Types 2, 6 and 11 keep extend_text visible but blank, and hide the dot.
            case 2:
            case 6:
            case 11:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                break;
            case 4:
                viewHolder.getView(R.id.dian).setVisibility(View.VISIBLE);
                tvExtend.setText(json.optString("author"));
                tvExtend.setVisibility(View.VISIBLE);
                break;
            case 5:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.GONE);
                break;
            // Any other type hides the extend text, the dot and the badge.
            default:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setVisibility(View.GONE);
                tvTop.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_thing_big_img, parent, false));
        holder.itemView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject json = (JSONObject) v.getTag();
                        if (json == null) return;

                        int j_type = json.optInt("type");

                        // Taps on types 3 and 5 do nothing. Type 6 opens UITalk and type 8 opens
                        // UILightExperienceDetail. Every other type opens UIBlogDetail. Each
                        // destination receives only blogid.
                        switch (j_type) {
                            case 5:
                                break;
                            case 6:
                                NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                                break;
                            case 8: {
                                //轻体验
                                NavHelper.open(new UILightExperienceDetail().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                                break;
                            }

                            case 3:
                                break;
                            default:
                                NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                                break;
                        }
                    }
                });

        holder.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = (JSONObject) view.getTag();
                if (json == null) {
                    return;
                }

                // This repeats the num check from binding, so a single-article product does
                // nothing on tap. The list screen receives pid, product, num and the whole item as
                // "head".
                if (json.optInt("num") > 1 && !JsonHelper.isEmply(json, "num")) {
                    NavHelper.open(new UIPresentationList()
                            .setData(new JsonHelper()
                                    .put("pid", json.optString("pid"))
                                    .put("product", json.optString("product"))
                                    .put("num", json.optString("num"))
                                    .put("head", json)
                                    .getJson()));

                }

            }
        });

        return holder;
    }
}
