/*
 * Binds one home-feed item into a big-image card whose badge and bottom texts depend on "type",
 * and routes taps by type. The product widgets are always hidden here. The time view serves as a
 * bottom-right slot that each type fills, either with addtime or with format text. The item JSON
 * is stored as the itemView tag, and the click listener created once in onCreateViewHolder reads
 * it back at tap time.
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
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.Locale;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

/**
 * 首页：好物单页 大图
 */

public class ItemHomeChoiceBigImg implements ItemRecycle<BaseViewHolder> {


    /**
     * 类型
     */
    public static final int VIEW_TYPE = 10005;

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, JSONObject json) {
        // The click listener reads this tag, so it must be set on every bind or a recycled view
        // would open its previous item.
        viewHolder.itemView.setTag(json);

        ((TextView) viewHolder.getView(R.id.text_title)).setText(json.optString("title"));
        viewHolder.getView(R.id.ll_video).setVisibility(json.optInt("video") == 1 ? View.VISIBLE : View.GONE);
        ((TextView) viewHolder.getView(R.id.praise_number)).setText(String.format(Locale.getDefault(), "%s 浏览", json.optString("read_num")));
        viewHolder.getView(R.id.item_type).setVisibility(json.optInt("ischecked") == 1 ? View.VISIBLE : View.GONE);
        viewHolder.getView(R.id.ll_topic).setVisibility(json.optInt("type") == 6 ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.image);
        ImageLoader.loadImage(json.optString("cover"), imageView);
        ((TextView) viewHolder.getView(R.id.tv_topic_title)).setText(json.optString("title"));
        ((TextView) viewHolder.getView(R.id.tv_topic_number)).setText(json.optString("reply"));
        ((TextView) viewHolder.getView(R.id.tv_topic_collect)).setText(json.optString("stow"));

        TextView tvTop = (TextView) viewHolder.getView(R.id.item_type);
        TextView tvExtend = (TextView) viewHolder.getView(R.id.extend_text);
        // This card never shows the product name, count or arrow.
        viewHolder.getView(R.id.tv_product_name).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_product_number).setVisibility(View.GONE);
        viewHolder.getView(R.id.iv_arrow).setVisibility(View.GONE);

        // The view is reset to visible because every branch below writes into it.
        TextView tvBottomRight = (TextView) viewHolder.getView(R.id.time);
        tvBottomRight.setVisibility(View.VISIBLE);

        // 显示
        switch (json.optInt("type")) {
            // Type 1 puts format.list_bottom_left in the bottom-right slot, addtime in the extend
            // text, and shows the 清单 badge. A missing format becomes an empty object, which hides
            // the dot and leaves the slot blank.
            case 1:
                JSONObject formatTry = json.optJSONObject("format");
                if (formatTry == null) {
                    formatTry = new JSONObject();
                }
                String tryFormat = formatTry.optString("list_bottom_left");


                // The dot separator's visibility follows StringUtils.isBlank applied to the format text.
                viewHolder.getView(R.id.dian).setVisibility(StringUtils.isBlank(tryFormat) ? View.GONE : View.VISIBLE);
                tvBottomRight.setText(tryFormat);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setText("清单");
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_list);
                tvTop.setVisibility(View.VISIBLE);
                tvExtend.setText(json.optString("addtime"));
                break;
            // Type 10 is handled the same way as type 1, except that the badge text is 视频.
            case 10:
                //获取format
                JSONObject formatTryV = json.optJSONObject("format");
                if (formatTryV == null) {
                    formatTryV = new JSONObject();
                }
                String tryFormatV = formatTryV.optString("list_bottom_left");
                viewHolder.getView(R.id.dian).setVisibility(StringUtils.isBlank(tryFormatV) ? View.GONE : View.VISIBLE);
                tvBottomRight.setText(tryFormatV);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setText("视频");
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_list);
                tvTop.setVisibility(View.VISIBLE);
                tvExtend.setText(json.optString("addtime"));
                break;
            // Types 2, 6 and 11 each show their own badge text and drawable, leave the extend text
            // blank, hide the dot, and put addtime in the bottom-right slot.
            case 2:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setText("新品");
                tvTop.setVisibility(View.VISIBLE);
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_new_product);
                tvBottomRight.setText(json.optString("addtime"));
                break;
            case 6:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setText("话题");
                tvTop.setVisibility(View.VISIBLE);
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_topic);
                tvBottomRight.setText(json.optString("addtime"));
                break;
            // Type 3 shows no badge and keeps only addtime.
            case 3:
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.GONE);
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvBottomRight.setText(json.optString("addtime"));
                break;
            case 11:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setText("资讯");
                tvTop.setVisibility(View.VISIBLE);
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_info);
                tvBottomRight.setText(json.optString("addtime"));
                break;
            // Type 4 shows the author after a visible dot, with the 体验 badge.
            case 4:
                viewHolder.getView(R.id.dian).setVisibility(View.VISIBLE);
                tvExtend.setText(json.optString("author"));
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setText("体验");
                tvTop.setVisibility(View.VISIBLE);
                tvTop.setBackgroundResource(R.drawable.bg_main_item_image_experience);
                tvBottomRight.setText(json.optString("addtime"));
                break;
            case 5:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setText("");
                tvExtend.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.GONE);
                tvBottomRight.setText(json.optString("addtime"));
                break;
            // Unknown types, including 8 here, hide the extend text, the dot and the badge.
            default:
                viewHolder.getView(R.id.dian).setVisibility(View.GONE);
                tvExtend.setVisibility(View.GONE);
                tvTop.setVisibility(View.GONE);
                tvBottomRight.setText(json.optString("addtime"));
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_big_img, parent, false));
        holder.itemView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject json = (JSONObject) v.getTag();
                        if (json == null) return;
                        // Logs the full item JSON on each tap.
                        GLog.i(json.toString());
                        int j_type = json.optInt("type");

                        // Type 5 opens nothing, type 6 opens UITalk and type 8 opens
                        // UILightExperienceDetail. All other types open UIBlogDetail. Unlike the
                        // good-thing card, type 3 also opens the blog detail here.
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
                            default:
                                NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                                break;
                        }

                    }
                });

        return holder;
    }
}
