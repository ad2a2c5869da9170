/*
 * Binds a product card from the row JSON with name, price, seller, cover, discount, favorite
 * state, an optional featured comment, stock state and a price-change badge. Each bind tags the
 * item view and three buttons with that JSON. Listeners created once per holder read it back to
 * open details, start a purchase, open the comment editor or toggle a favorite. The favorite
 * toggle posts to the praise API and, on success, writes the new count and the flipped "isstow"
 * into the same JSON object. It then redraws through the adapter given to setAdapter, so without
 * setAdapter the request is sent but the card is not updated.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.BuyListManager;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIProduct;
import com.valsarel.net.ui.UIReleaseComment;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ItemArticleProduct2 implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10028;

    /**
     * Returns this so the item can be configured and registered in one expression.
     */
    public ItemArticleProduct2 setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    RecyclerView.Adapter adapter;

    @Override
    public void onBindViewHolder(final BaseViewHolder vh, int position, final JSONObject json) {
        //商品名称
        ((TextView) vh.getView(R.id.product_name)).setText(json.optString("name"));
        // The optInt value only decides between the no-price text and a formatted price; the shown
        // digits come from optString, so a price of "12.50" displays as written.
        int price = json.optInt("price", 0);
        // More than one seller adds a "from" suffix to the price and shows the seller count
        // instead of the mall name; for example, mall_count 3 shows "3个商家".
        int mallCount = json.optInt("mall_count", 0);
        //商品价格
        ((TextView) vh.getView(R.id.price)).setText(price == 0 ? "暂无价格" : String.format(Locale.getDefault(), mallCount > 1 ? "￥%s起" : "￥%s", json.optString("price")));
        //商家名称
        ((TextView) vh.getView(R.id.mall)).setText(mallCount > 1 ? mallCount + "个商家" : json.optString("mall"));
        //商品图片
        ImageView face = (ImageView) vh.getView(R.id.product_image);
        ImageLoader.loadImage(face.getContext(), json.optString("cover"), face);


        //设置item绑定tag
        vh.itemView.setTag(json);

        int discount = json.optInt("discount", 0);

        ((TextView) vh.getView(R.id.discount)).setText(discount == 0 ? "" : json.optString("discount") + "折");
        // The discount is shown only when both discount and price are nonzero; a discount of 8
        // with price 0 stays hidden.
        vh.getView(R.id.discount).setVisibility(discount == 0 ? View.GONE : price == 0 ? View.GONE : View.VISIBLE);


        // An isstow of 0 means not yet favorited and picks the empty icon; the count is appended
        // when favorited or when praise is nonzero.
        int isstow = json.optInt("isstow", 0);
        int praise = json.optInt("praise", 0);

        ((ImageView) vh.getView(R.id.collect_image)).setImageResource(isstow == 0 ?
                R.drawable.product_card_collection :
                R.drawable.product_card_collection_finish);

        ((TextView) vh.getView(R.id.collect_state_text)).setText(isstow == 0 ?
                (praise == 0 ?
                        "收藏" :
                        ("收藏（" + praise + "）")
                ) : "已收藏（" + praise + "）");
        final JSONObject comment = json.optJSONObject("comment");
        // The comment block needs both "content" and "uid" present; otherwise it is hidden, which
        // also resets recycled holders.
        if (comment != null && comment.opt("content") != null && comment.opt("uid") != null) {
            vh.getView(R.id.ll_product_comment).setVisibility(View.VISIBLE);
            ImageView faceImage = (ImageView) vh.getView(R.id.user_face_image);
            ImageLoader.loadImage(faceImage.getContext(), comment.optString("avatar"), faceImage);

            int left = faceImage.getResources().getDimensionPixelOffset(R.dimen.product_card_padding);

            Paint paint = new Paint();
            paint.setTextSize(faceImage.getResources().getDimensionPixelSize(R.dimen.product_card_comment_content_size));
            // Measures the comment's pixel width at the card's comment font size. If it exceeds
            // the screen width minus the avatar width and padding, the text is taken to wrap and
            // the closing quote is centered; otherwise it is top-aligned.
            int contentNum = (int) paint.measureText(comment.optString("content"));
            if (contentNum > DensityUtil.getScreenWidth() - faceImage.getWidth() - left) {
                ((LinearLayout.LayoutParams) vh.getView(R.id.iv_right_quotation_marks).getLayoutParams()).gravity = Gravity.CENTER;
            } else {
                ((LinearLayout.LayoutParams) vh.getView(R.id.iv_right_quotation_marks).getLayoutParams()).gravity = Gravity.TOP;
            }
        } else {
            vh.getView(R.id.ll_product_comment).setVisibility(View.GONE);
        }
        ((TextView) vh.getView(R.id.comment_state_text)).setText("评论（" + json.optString("reply") + "）");

        // Only a stock value of 2 shows the sold-out state; any other value, including a missing
        // one read as 0, shows the buy state.
        int isNotBuy = json.optInt("stock");
        if (isNotBuy == 2) {
            ((TextView) vh.getView(R.id.buy_button)).setText("售罄");
            ((TextView) vh.getView(R.id.buy_button)).setTextColor(vh.itemView.getResources().getColor(R.color.b3b3b3));
            ((ImageView) vh.getView(R.id.iv_buy_icon)).setImageResource(R.drawable.shopping_cart_grey);
        } else {
            ((TextView) vh.getView(R.id.buy_button)).setText("去购买");
            ((TextView) vh.getView(R.id.buy_button)).setTextColor(vh.itemView.getResources().getColor(R.color.login_red));
            ((ImageView) vh.getView(R.id.iv_buy_icon)).setImageResource(R.drawable.product_card_cart);
        }

        // These three buttons and the item view carry the same row JSON, which their listeners use
        // as their only link to the current data.
        vh.getView(R.id.ll_buy_button).setTag(json);
        vh.getView(R.id.comment_button).setTag(json);
        vh.getView(R.id.collect_button).setTag(json);

        //type改变的类型
        int change_type = json.optInt("change_type");
        // Value 1 shows a red rise badge and 2 a green decline badge with the change amount. Any
        // other value hides the group so that a recycled holder does not keep an old badge.
        switch (change_type) {
            case 1://1是增加
                vh.getView(R.id.ll_price_status_group).setVisibility(View.VISIBLE);
                ((ImageView) vh.getView(R.id.iv_price_status_img)).setImageResource(R.drawable.price_rise);
                ((TextView) vh.getView(R.id.tv_status_price)).setText("￥" + json.optString("change_radian"));
                ((TextView) vh.getView(R.id.tv_status_price)).setTextColor(vh.itemView.getResources().getColor(R.color.price_status_red_color));
                break;
            case 2://2是减少
                vh.getView(R.id.ll_price_status_group).setVisibility(View.VISIBLE);
                ((ImageView) vh.getView(R.id.iv_price_status_img)).setImageResource(R.drawable.price_decline);
                ((TextView) vh.getView(R.id.tv_status_price)).setText("￥" + json.optString("change_radian"));
                ((TextView) vh.getView(R.id.tv_status_price)).setTextColor(vh.itemView.getResources().getColor(R.color.price_status_green_color));
                break;
            default:
                vh.getView(R.id.ll_price_status_group).setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_product_2, viewGroup, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject product = (JSONObject) v.getTag();
                if (product == null) return;

                // A status of -1 starts the purchase straight away with "pid"; any other status
                // opens the product detail screen with the same "pid".
                if (product.optInt("status") == -1) {
                    BuyListManager.instance().toBuy(MainActivity.instance(), product.optString("pid"));
                } else {
                    NavHelper.show(new UIProduct().setData(new JsonHelper().put("pid", product.optString("pid")).getJson()));
                }
            }
        });
        holder.getView(R.id.ll_buy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject product = (JSONObject) v.getTag();
                //点击购买按钮
                BuyListManager.instance().toBuy(MainActivity.instance(), product.optString("id"));
            }
        });
        holder.getView(R.id.comment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject product = (JSONObject) v.getTag();
                // The comment editor requires a logged-in user; with no "uid" the login screen is
                // opened instead.
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.show(new UILogin());
                } else {
                    // The editor receives the product "id" with isProduct set to true.
                    NavHelper.show(new UIReleaseComment().setData(new JsonHelper()
                            .put("id", product.optString("id"))
                            .put("isProduct", true)
                            .getJson())
                    );
                }

            }
        });
        holder.getView(R.id.collect_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final JSONObject itemJson = (JSONObject) v.getTag();
                if (itemJson == null) return;
                JSONObject jsonObject = UserHelper.getInstance().getUser();
                // Without a logged-in "uid", no request is made and the login screen opens.
                if (JsonHelper.isEmply(jsonObject, "uid")) {
                    NavHelper.show(new UILogin());
                    return;
                }
                //请求点赞
                final HttpHelper httpHelper = HttpHelper.instance();
                // "status" sends the current isstow value, defaulting to "1" when it is absent,
                // and type "1" accompanies the product id; signParam finishes the parameter map.
                Map<String, String> map = httpHelper.getParamHelper()
                        .put("uid", jsonObject.optString("uid", ""))
                        .put("type", "1")
                        .put("id_value", itemJson.optString("id", ""))
                        .put("status", itemJson.optString("isstow", "1"))
                        .signParam();
                httpHelper.execute(httpHelper.getAPIService().praise(map), new NetworkCallback() {
                    @Override
                    public void onBack() {
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // optInt yields 0 when "result" is not a number, so an object-valued
                        // "result" passes this test and is then read as an object on the next
                        // line.
                        if (json.optInt("result") == 0) {
                            JSONObject resultJson = json.optJSONObject("result");
                            //update UI
                            if (adapter != null && resultJson != null) {
                                // Writes into the tagged row JSON itself, the object given to
                                // onBindViewHolder, so the next bind reads the new count. The
                                // favorite state is flipped: 1 becomes 0 and any other value
                                // becomes 1.
                                new JsonHelper(itemJson)
                                        .put("praise", resultJson.optString("num"))
                                        .put("isstow", itemJson.optInt("isstow") == 1 ? 0 : 1);
                                // Rebinds every row, so the card shows the updated count and icon.
                                adapter.notifyDataSetChanged();

                            }
                        } else {
                            // Any nonzero result is reported with the server's errorMsg, and the
                            // row JSON is left unchanged.
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }
        });
        return holder;
    }
}
