/*
 * Binds one card of a two-column experience list from a JSON item and routes taps on it.
 * onBindViewHolder sizes the cover from dimensions packed into the cover string. It also fits the
 * bold title into two lines beside a coloured status suffix chosen by displayorder, and fills in
 * the avatar, author and praise count. The bound JSON is stored as the card's tag. The click
 * listener, created once in onCreateViewHolder, reads that tag back and opens the editor for
 * drafts and the detail screen otherwise.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIEditLightExperience;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class ItemLightExperienceDetail implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10070 + 4;

    @Override
    public void onBindViewHolder(BaseViewHolder groupViewHolder, int position, JSONObject item) {
        // Lets the single click listener attached in onCreateViewHolder find the item currently
        // bound to this recycled card.
        groupViewHolder.itemView.setTag(item);
        //封面
        ImageView i_iv_cover = groupViewHolder.getView(R.id.i_iv_cover);
        String cover = item.optString("cover", "");
        // The cover is split on underscores into an image address followed by optional width and
        // height. An empty cover still yields one empty element, but a cover made only of
        // underscores gives an empty array and skips the whole block.
        String[] cros = cover.split("_");
        if (cros.length > 0) {
            if (cros.length > 2) {
                ViewGroup.LayoutParams params = i_iv_cover.getLayoutParams();
                // Half the screen minus 38dp, scaled by height/width, evaluated as ints left to
                // right. For example, a 1080px screen with 38dp = 114px gives 483, and cover
                // a.jpg_300_400 gives 483*400/300 = 644px. Both parts must be integer strings with
                // a non-zero width, or binding throws.
                params.height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(38.0F)) / 2 * Integer.valueOf(cros[2]) / Integer.valueOf(cros[1]);
                i_iv_cover.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = i_iv_cover.getLayoutParams();
                // Without both dimensions (a bare address, or address_width) the cover gets a 3:4
                // box, which is 483*3/4 = 362px in the same example.
                params.height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(38.0F)) / 2 * 3 /4;
                i_iv_cover.setLayoutParams(params);
            }
            // A blank first part, or the text null in any letter case, shows the bundled
            // placeholder instead of loading from the network.
            if (!TextUtils.isEmpty(cros[0]) && !"null".equals(cros[0].toLowerCase())) {
                ImageLoader.loadImage(cros[0], i_iv_cover);
            } else {
                ImageLoader.loadImage(R.drawable.icon_light_load, i_iv_cover);
            }
        }
        //标题
        TextView i_tv_title = groupViewHolder.getView(R.id.i_tv_title);
        int displayorder = item.optInt("displayorder");
        String title = item.optString("title", "");
        // Pixel width of one title line; the int division truncates before the value becomes a
        // float.
        float parentW = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(81.0F)) / 2;
        float titleT = i_tv_title.getPaint().measureText(title);
        switch (displayorder) {
            case -2:
                String strDraft = "[草稿]点击编辑";
                float strDraftT = i_tv_title.getPaint().measureText(strDraft);
                // If title plus suffix fit on one line, nothing changes. If the title fits but the
                // suffix would spill, a newline moves the whole suffix to line two. Otherwise,
                // unless the title already overruns line one while title plus suffix still fit in
                // two lines, the title is ellipsized so that exactly the suffix width is left free
                // on line two.
                if (titleT <= parentW && titleT + strDraftT <= parentW) {
                    //1行 单行显示
                } else if (titleT <= parentW && titleT + strDraftT > parentW && titleT + strDraftT <= parentW * 2) {
                    //2行 单行显示
                    title = title+"\n";
                } else if (!(titleT > parentW) || !(titleT + strDraftT <= parentW * 2)) {
                    //出现省略号
                    title = TextUtils.ellipsize(title, i_tv_title.getPaint(), parentW * 2 - strDraftT, TextUtils.TruncateAt.END).toString();
                }
                SpannableString ss = new SpannableString(title + strDraft);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 8 is the character length of strDraft, so the orange span covers the whole
                // suffix. The bold span ends at title.length(), which includes any newline added
                // above.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f69339")), title.length(), title.length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i_tv_title.setText(ss);
                break;
            case 0:
                String strAuditing = "[待审核]";
                float strAuditingT = i_tv_title.getPaint().measureText(strAuditing);
                if (titleT <= parentW && titleT + strAuditingT <= parentW) {
                    //1行 单行显示
                } else if (titleT <= parentW && titleT + strAuditingT > parentW && titleT + strAuditingT <= parentW * 2) {
                    //2行 单行显示
                    title = title+"\n";
                } else if (!(titleT > parentW) || !(titleT + strAuditingT <= parentW * 2)) {
                    //出现省略号
                    title = TextUtils.ellipsize(title, i_tv_title.getPaint(), parentW * 2 - strAuditingT, TextUtils.TruncateAt.END).toString();
                }
                SpannableString ss1 = new SpannableString(title + strAuditing);
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 5 matches the length of strAuditing; the fitting branches above mirror the draft
                // case.
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#f66039")), title.length(), title.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i_tv_title.setText(ss1);
                break;
            default:
                // Other displayorder values have no suffix, so the title is just ellipsized to two
                // lines' width and made fully bold.
                String showTitle = TextUtils.ellipsize(title, i_tv_title.getPaint(), parentW * 2, TextUtils.TruncateAt.END).toString();
                SpannableString ss2 = new SpannableString(showTitle);
                ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, showTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i_tv_title.setText(ss2);
                break;
        }

        //作者头像
        ImageView i_user_image = groupViewHolder.getView(R.id.i_user_image);
        ImageLoader.loadImageUrl(item.optString("useravatar"), i_user_image);

        //作者
        ((TextView) groupViewHolder.getView(R.id.i_tv_name)).setText(item.optString("author"));

        //点赞
        ((TextView) groupViewHolder.getView(R.id.i_tv_number)).setText(item.optString("praise"));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light_experience_detail, parent, false));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                if (item != null) {
                    JsonHelper objects = new JsonHelper();
                    // Drafts (displayorder -2) open the editor keyed by orderid. Every other state
                    // opens the detail screen with blogid passed as both id and blogid. Without a
                    // bound tag, the tap does nothing.
                    if (item.optInt("displayorder") != -2) {
                        NavHelper.push(new UILightExperienceDetail().setData(objects
                                .put("id", item.optString("blogid"))
                                .put("blogid", item.optString("blogid"))
                                .getJson()));
                    } else {
                        NavHelper.push(new UIEditLightExperience().setData(objects.put("id", item.optString("orderid"))
                                .put("blogid", item.optString("blogid"))
                                .getJson()));
                    }
                }

            }
        });
        return viewHolder;
    }
}
