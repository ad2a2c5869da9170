/*
 * Renders a product card quoted inside an article and handles its actions. onBindViewHolder reads
 * the row's "content" object to fill the name, price, mall, discount, collect and comment counts,
 * an optional user comment, the stock state and a price-change badge. It then stores that object
 * as the tag of the card and of its buy, comment and collect buttons. onCreateViewHolder attaches
 * the listeners once, and they read those tags at click time, so binding must happen before a
 * click is handled. Collecting posts a request and, on success, sends a "collect" event to the
 * component given through setUIModel.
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

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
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

/**
 * 文章引用的商品card
 */

public class ItemArticleCard implements ItemRecycle<BaseViewHolder> {
  public static final int VIEW_TYPE = 10019;
  /**
   * Receives the "collect" event after a successful request; when it is null, no event is sent.
   */
  ViewComponent uiModel;

  public ItemArticleCard setUIModel(ViewComponent uiModel) {
    this.uiModel = uiModel;
    return this;
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject item) {
    // A missing content object becomes an empty one, so all fields fall back to blank strings or
    // zero.
    JSONObject json = item.optJSONObject("content");
    if (json == null) {
      json = new JSONObject();
    }

    holder.itemView.setTag(json);

    ((TextView) holder.findView(R.id.product_name)).setText(json.optString("name"));
    ((TextView) holder.findView(R.id.price)).setText(json.optString("price"));
    // price is read as an int only for the zero test, while the shown text uses the raw string.
    // Zero or missing gives the no-price label; with more than one mall the text gets a "from"
    // suffix, e.g. price 99 and mall_count 3 gives ￥99起, and the mall line shows the seller count
    // instead of the mall name.
    int price = json.optInt("price", 0);
    ((TextView) holder.findView(R.id.price))
        .setText((price == 0) ? "暂无价格" : String.format(Locale.getDefault(), (json.optInt("mall_count", 0) > 1) ? "￥%s起" : "￥%s", json.optString("price")));
    ((TextView) holder.findView(R.id.mall)).setText((json.optInt("mall_count", 0) > 1) ? (json.optString("mall_count") + "个商家") : json.optString("mall"));
    ImageView iv = (ImageView) holder.findView(R.id.product_image);
    ImageLoader.loadImage(iv.getContext(), json.optString("cover"), iv);
    // The image also carries the content JSON under its own id key, separately from the view's
    // plain tag.
    iv.setTag(R.id.product_image, json);

    // The discount label is hidden when either the discount or the price is 0, so a product
    // without a price never shows a discount.
    int discount = json.optInt("discount");
    ((TextView) holder.findView(R.id.discount)).setText((discount == 0 || price == 0) ? "" : (json.optString("discount") + "折"));
    ((TextView) holder.findView(R.id.discount)).setVisibility((discount == 0 || price == 0) ? View.GONE : View.VISIBLE);

    // praise is the collect count: 0 shows the plain label and 5 shows 已收藏（5）, while the icon
    // follows isCollect independently.
    int collect = json.optInt("praise", 0);
    ((ImageView) holder.findView(R.id.collect_image)).setImageResource((json.optInt("isCollect", 0) == 0) ? R.drawable.product_card_collection : R.drawable.product_card_collection_finish);
    ((TextView) holder.findView(R.id.collect_state_text)).setText((collect == 0) ? "收藏" : String.format(Locale.getDefault(), "已收藏（%d）", collect));
    ((TextView) holder.findView(R.id.comment_state_text)).setText(String.format(Locale.getDefault(), "评论（%d）", json.optInt("reply")));

    JSONObject userComment = json.optJSONObject("comment");

    // The comment block appears only when a comment object exists with content and a non-zero uid;
    // otherwise it is hidden, which also clears it on a recycled holder.
    if (userComment != null && userComment.opt("content") != null && userComment.optInt("uid", 0) != 0) {

      holder.findView(R.id.ll_product_comment).setVisibility(View.VISIBLE);
      ImageView userIcon = (ImageView) holder.findView(R.id.user_face_image);
      ImageLoader.loadUserFaceImage(userIcon.getContext(), "avatar" + userComment.optInt("uid"), userIcon);
      ((TextView) holder.findView(R.id.tv_comment_content)).setText(userComment.optString("content").replace(" ", ""));
      // Measures the space-stripped comment at the card's text size against the display width
      // minus the avatar width and padding. Text wider than that space moves the closing quote
      // mark to the vertical centre; otherwise it is aligned to the top.
      int padding = holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.product_card_padding);
      Paint paint = new Paint();
      paint.setTextSize(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_card_comment_content_size));
      int textWidth = (int) paint.measureText(userComment.optString("content").replace(" ", ""));
      if (textWidth > GHelper.getInstance().getDisplayWidth(holder.itemView.getContext()) - holder.findView(R.id.user_face_image).getWidth() - padding) {
        ((LinearLayout.LayoutParams) holder.findView(R.id.iv_right_quotation_marks).getLayoutParams()).gravity = Gravity.CENTER;
      } else {
        ((LinearLayout.LayoutParams) holder.findView(R.id.iv_right_quotation_marks).getLayoutParams()).gravity = Gravity.TOP;
      }
    } else {
      holder.findView(R.id.ll_product_comment).setVisibility(View.GONE);
    }
    // stock is read from the outer item rather than from content; 2 shows a grey sold-out state,
    // and any other value shows the normal buy label.
    if (item.optInt("stock",0)==2 ){
      ((TextView) holder.findView(R.id.buy_button)).setText("售罄");
      ((TextView) holder.findView(R.id.buy_button)).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.b3b3b3));
      ((ImageView) holder.findView(R.id.iv_buy_icon)).setImageResource(R.drawable.shopping_cart_grey);
    }else{
      ((TextView) holder.findView(R.id.buy_button)).setText("去购买");
      ((TextView) holder.findView(R.id.buy_button)).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
      ((ImageView) holder.findView(R.id.iv_buy_icon)).setImageResource(R.drawable.product_card_cart);
    }
    // The listeners set in onCreateViewHolder read these tags on click.
    holder.findView(R.id.ll_buy_button).setTag(json);
    holder.findView(R.id.comment_button).setTag(json);
    holder.findView(R.id.collect_button).setTag(json);

    // change_type 1 shows a red rising badge and 2 a green falling badge, each with change_radian
    // as the amount; any other value hides the group.
    int priceStatus = json.optInt("change_type",0);
    switch (priceStatus) {
      default:
        holder.findView(R.id.ll_price_status_group).setVisibility(View.GONE);
        break;
      case 1:
        holder.findView(R.id.ll_price_status_group).setVisibility(View.VISIBLE);
        ((ImageView) holder.findView(R.id.iv_price_status_img)).setImageResource(R.drawable.price_rise);
        ((TextView) holder.findView(R.id.tv_status_price)).setText("￥"+json.optString("change_radian"));
        ((TextView) holder.findView(R.id.tv_status_price)).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.price_status_red_color));
        break;
      case 2:
        holder.findView(R.id.ll_price_status_group).setVisibility(View.VISIBLE);
        ((ImageView) holder.findView(R.id.iv_price_status_img)).setImageResource(R.drawable.price_decline);
        ((TextView) holder.findView(R.id.tv_status_price)).setText("￥"+json.optString("change_radian"));
        ((TextView) holder.findView(R.id.tv_status_price)).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.price_status_green_color));
        break;
    }
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_card, parent, false));
    // A tap on the whole card opens the product page by pid, except for status -1, which goes
    // straight to buying. Without a bound tag the tap does nothing.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        JSONObject json = (JSONObject) v.getTag();
        if (json == null) {
          return;
        }
        if (json.optInt("status") == -1) {
          BuyListManager.instance().toBuy(MainActivity.instance(), json.optString("pid"));
        } else {
          NavHelper.open(new UIProduct().setData(new JsonHelper().put("pid", json.optString("pid")).getJson()));
        }
      }
    });
    // Reads the tag set in onBindViewHolder, so binding must come before a tap.
    holder.findView(R.id.ll_buy_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        JSONObject json = (JSONObject) v.getTag();
        BuyListManager.instance().toBuy(MainActivity.instance(), json.optString("pid"));

      }
    });
    holder.findView(R.id.comment_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        JSONObject json = (JSONObject) v.getTag();
        // With no uid in the stored user, the login page opens instead of the comment editor. The
        // editor receives the pid as id, with isProduct set to true.
        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
          NavHelper.open(new UILogin());
        } else {
          NavHelper.open(new UIReleaseComment().setData(new JsonHelper().put("id", json.optString("pid")).put("isProduct", true).getJson()));
        }
      }
    });
    holder.findView(R.id.collect_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final JSONObject json = (JSONObject) v.getTag();
        if (json == null) {
          return;
        }
        // Login is checked before any request, so a user without a uid is sent to login and
        // nothing is posted.
        JSONObject user = UserHelper.getInstance().getUser();
        if (JsonHelper.isEmply(user, "uid")) {
          NavHelper.open(new UILogin());
          return;
        }
        HttpHelper httpHelper = HttpHelper.instance();
        // Sends the uid, type 1, the pid as id_value and isstow as status (default "1"), passed
        // through signParam before sending.
        Map<String, String> param = httpHelper.getParamHelper().put("uid", user.optString("uid", ""))
            .put("type", "1")
            .put("id_value", json.optString("pid", ""))
            .put("status", json.optString("isstow", "1"))
            .signParam();
        // result 0 sends a "collect" event to the component when one was set; any other result
        // shows errorMsg as a toast. onBack does nothing.
        httpHelper.execute(httpHelper.getAPIService().praise(param), new NetworkCallback() {
          @Override public void onSuccess(JSONObject jsonObject) {
            if (jsonObject.optInt("result") == 0) {
              if (uiModel != null) {
                uiModel.trigger("collect", null);

              }
            } else {
              GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
            }
          }

          @Override public void onBack() {
          }
        });
      }
    });

    return holder;
  }
}
