/*
 * Binds one coupon card in an article list and handles taps on it. onBindViewHolder reads the
 * row's "content" object, sets view visibility from coupon_package_type and coupon_package_icon,
 * fills the texts, image and stock bar, and leaves content as the card's tag. The click listener,
 * built once per holder in onCreateViewHolder, reads that tag back: type 1 opens the coupon
 * dialog, and type 2 needs a logged-in user, calls the claim API and on success flips the same
 * content object to type 1, so the next bind shows the claimed layout. setUIModel must be called
 * before a claim can succeed, because the success path triggers "coupon" on it.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.dialog.init.IDCoupon;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UserHelper;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

public class ItemArticleCoupon implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10020;
    /**
     * Page component that gets a "coupon" trigger after a successful claim; it stays null until
     * setUIModel is called.
     */
    ViewComponent uiModel;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ItemArticleCoupon setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_coupon, parent, false));
        // The listener is attached once per holder and reads the row data from the view tag at
        // click time, so a recycled holder acts on whatever was bound to it last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject itemJson = (JSONObject) v.getTag();
                // With no tag, nothing has been bound yet, so the tap is ignored.
                if (itemJson == null) {
                    return;
                }
                // Only types 1 and 2 react to a tap; 3, 4, 0 (the default when the key is missing)
                // and any other value do nothing.
                switch (itemJson.optInt("coupon_package_type", 0)) {
                    case 1:
                        Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                        new IDCoupon(dialog, itemJson);
                        DialogHelper.show(dialog);
                        break;
                    case 2:
                        // Without a uid the login screen opens instead, and no request is sent.
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.open(new UILogin());
                            return;
                        }
                        HttpHelper instance = HttpHelper.instance();
                        // Signed request that carries the coupon id and the current user's uid.
                        instance.execute(instance.getAPIService().userGetCoupon(instance.getParamHelper().put("id", itemJson.optString("id")).put("uid", UserHelper.getInstance().getUser().optString("uid")).signParam()), new NetworkCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // resultCode 0 means the claim went through; any other code shows
                                // the server's errorMsg as a toast.
                                if (json.optInt("resultCode") == 0) {
                                    Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                    // Changes the content object held in the card tag; optInt
                                    // reads the string "1" back as 1, so a rebind renders the
                                    // claimed layout.
                                    new JsonHelper(itemJson).put("coupon_package_type", "1");//已领取
                                    // The dialog shows the server's "result" object, not the list
                                    // item.
                                    new IDCoupon(dialog, json.optJSONObject("result"));
                                    DialogHelper.show(dialog);
                                    // Notifies the page of the claim; this throws if setUIModel
                                    // was never called.
                                    uiModel.trigger("coupon", (JSONObject) null);
                                } else {
                                    GHelper.getInstance().toast(json.optString("errorMsg"));
                                }
                            }

                            @Override
                            public void onBack() {

                            }
                        });
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonItem) {
        // The tag is first the whole item and is then replaced by content below, so the click
        // handler sees the content object.
        holder.itemView.setTag(jsonItem);
        JSONObject content = jsonItem.optJSONObject("content");
        // Missing content becomes an empty object, so every optX call below falls back to its
        // default.
        if (content == null) {
            content = new JSONObject();
        }
        holder.itemView.setTag(content);
        // A type outside 1 to 4 changes no view here, so a recycled holder keeps the visibility
        // left by its previous binding.
        switch (content.optInt("coupon_package_type", 0)) {
            case 1://去使用
                holder.getView(R.id.ll_info_group).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_last_group).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_number).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_time).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_receive).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_info).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_coupon_status).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.iv_coupon_status)).setImageResource(R.drawable.coupon_status_receive);
                break;
            case 2://立即领取
                holder.getView(R.id.ll_info_group).setVisibility(View.GONE);
                holder.getView(R.id.ll_last_group).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_info).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_number).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_time).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_receive).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_coupon_status).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_receive).setEnabled(true);
                break;
            // Upcoming coupons show the receive button disabled and hide the serial number.
            case 3://马上开始
                holder.getView(R.id.ll_info_group).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_last_group).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_receive).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_info).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_number).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_time).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_coupon_status).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_receive).setEnabled(false);
                break;
            // For sold-out coupons the receive button ends up hidden, because the later GONE
            // overrides the VISIBLE, and the status image switches to the not-available drawable.
            case 4://已领完
                holder.getView(R.id.ll_info_group).setVisibility(View.GONE);
                holder.getView(R.id.ll_last_group).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_receive).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_info).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_number).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_time).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_receive).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_receive).setEnabled(true);
                holder.getView(R.id.iv_coupon_status).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.iv_coupon_status)).setImageResource(R.drawable.coupon_status_not);
                break;
        }
        // Icon type 1 shows both the price ("depict") and the limit ("desc"), 2 shows only the
        // price and 3 only the limit; any other value changes nothing.
        switch (content.optInt("coupon_package_icon", 0)) {
            case 1:
                holder.getView(R.id.tv_coupon_price).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_limit).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_coupon_price)).setText(content.optString("depict"));
                ((TextView) holder.getView(R.id.tv_coupon_limit)).setText(content.optString("desc"));
                break;
            case 2:
                holder.getView(R.id.tv_coupon_price).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_coupon_limit).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_coupon_price)).setText(content.optString("depict"));
                break;
            case 3:
                holder.getView(R.id.tv_coupon_price).setVisibility(View.GONE);
                holder.getView(R.id.tv_coupon_limit).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_coupon_limit)).setText(content.optString("desc"));
                break;
        }
        // A non-null, non-blank cover is loaded as the mall image; otherwise the mall name is
        // shown as text in its place.
        if (!content.isNull("cover") && !StringUtils.isBlank(content.optString("cover"))) {
            holder.getView(R.id.sd_mall_img).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_coupon_mall).setVisibility(View.GONE);
            ImageView simp = (ImageView) holder.getView(R.id.sd_mall_img);
            ImageLoader.loadImage(simp.getContext(), content.optString("cover"), simp);
        } else {
            holder.getView(R.id.sd_mall_img).setVisibility(View.GONE);
            holder.getView(R.id.tv_coupon_mall).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_coupon_mall)).setText(content.optString("mall"));
        }
        // Upcoming coupons show start_use_time, given in seconds and multiplied to milliseconds,
        // with a fixed suffix; all others show "start_time - end_time" as sent.
        if (content.optInt("coupon_package_type", 0) == 3) {
            ((TextView) holder.getView(R.id.tv_coupon_time)).setText(TimeUtil.getLiveSpikeDate(content.optLong("start_use_time") * 1000) + "开抢");
        } else {
            ((TextView) holder.getView(R.id.tv_coupon_time)).setText(content.optString("start_time") + " - " + content.optString("end_time"));
        }
        ((TextView) holder.getView(R.id.tv_coupon_number)).setText(holder.itemView.getContext().getResources().getString(R.string.coupon_number_start) + content.optString("jid"));
        ((TextView) holder.getView(R.id.tv_coupon_title)).setText(content.optString("name"));
        ((RoundCornerProgressBar) holder.getView(R.id.rcp_last_progressbar)).setMax(100F);
        // Remaining stock drives the bar on a 0 to 100 scale: residue_num 30 of num 120 gives 30 /
        // 120 * 100 = 25. A zero, negative or missing residue_num sets the bar to 0 and greys the
        // count text.
        if (content.optInt("residue_num") > 0) {
            double v1 = content.optDouble("residue_num");
            double v2 = content.optDouble("num");
            double v = v1 / v2 * 100;
            ((RoundCornerProgressBar) holder.getView(R.id.rcp_last_progressbar)).setProgress((float) v);
            ((TextView) holder.getView(R.id.tv_last_number)).setText("剩余" + content.optString("residue_num") + "份");
            ((TextView) holder.getView(R.id.tv_last_number)).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.login_red));
        } else {
            ((RoundCornerProgressBar) holder.getView(R.id.rcp_last_progressbar)).setProgress(0);
            ((TextView) holder.getView(R.id.tv_last_number)).setText("剩余" + content.optString("residue_num") + "份");
            ((TextView) holder.getView(R.id.tv_last_number)).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.b3b3b3));
        }
        // These two views carry the full item, unlike the card itself, which carries content.
        holder.getView(R.id.tv_coupon_info).setTag(jsonItem);
        holder.getView(R.id.tv_coupon_receive).setTag(jsonItem);

    }
}
