/*
 * Shows a coupon that was just claimed, using fields from the page data. Depending on the data it
 * shows a mall image or mall name, a description and/or price, and the validity period. Copy and
 * go buttons put the coupon code "jid" on the clipboard. The go button also opens "link", and the
 * skip button opens the coupon list page.
 */
package com.valsarel.net.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;

import org.json.JSONObject;

/**
 * 限时申请成功页，展示领取到的优惠券
 */

public class UITimeApplySuccess extends PageFragment {

    @Override
    public View onCreateView(FragmentHost host) {

        return host.getLayoutInflater().inflate(R.layout.ui_time_apply_success, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        uiModel = new ViewComponent(this);

        ((TextView) uiModel.findView(R.id.tv_title)).setText("");
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });

        TextView tv_coupon_info = uiModel.findView(R.id.tv_coupon_info);
        TextView tv_coupon_number = uiModel.findView(R.id.tv_coupon_number);
        TextView tv_coupon_product = uiModel.findView(R.id.tv_coupon_product);

        TextView tv_coupon_desc = uiModel.findView(R.id.tv_coupon_desc);
        TextView tv_coupon_price = uiModel.findView(R.id.tv_coupon_price);

        TextView tv_time = uiModel.findView(R.id.tv_time);
        TextView tv_mall = uiModel.findView(R.id.tv_mall);

        ImageView sd_mall_img = uiModel.findView(R.id.sd_mall_img);

        final JSONObject itemJson = getData();

        tv_coupon_info.setText(itemJson.optString("item"));
        tv_coupon_product.setText(itemJson.optString("name"));
        tv_coupon_number.setText(itemJson.optString("jid"));

        // When "cover" is empty, the mall name text is shown instead of the image. Otherwise the
        // image is loaded from "cover" and the text is hidden.
        if (JsonHelper.isEmply(itemJson, "cover")) {
            tv_mall.setVisibility(View.VISIBLE);
            sd_mall_img.setVisibility(View.GONE);
            tv_mall.setText(itemJson.optString("mall"));
        } else {
            tv_mall.setVisibility(View.GONE);
            sd_mall_img.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(itemJson.optString("cover"), sd_mall_img);
        }
        // Chooses which coupon lines to show. 1 shows both desc and depict, 2 shows only depict, 3
        // shows only desc. Any other value, including 0 when the key is missing, shows both.
        int coupon_package_icon = (int) itemJson.optInt("coupon_package_icon");
        switch (coupon_package_icon) {
            case 1:
                tv_coupon_desc.setVisibility(View.VISIBLE);
                tv_coupon_price.setVisibility(View.VISIBLE);
                tv_coupon_desc.setText(itemJson.optString("desc"));
                tv_coupon_price.setText(itemJson.optString("depict"));
                break;
            case 2:
                tv_coupon_desc.setVisibility(View.GONE);
                tv_coupon_price.setVisibility(View.VISIBLE);
                tv_coupon_price.setText(itemJson.optString("depict"));
                break;
            case 3:
                tv_coupon_desc.setVisibility(View.VISIBLE);
                tv_coupon_price.setVisibility(View.GONE);
                tv_coupon_desc.setText(itemJson.optString("desc"));
                break;
            default:
                tv_coupon_desc.setVisibility(View.VISIBLE);
                tv_coupon_price.setVisibility(View.VISIBLE);
                tv_coupon_desc.setText(itemJson.optString("desc"));
                tv_coupon_price.setText(itemJson.optString("depict"));
                break;
        }


        // The product name was already set above. This check hides the view when "name" is empty,
        // so no blank line is left.
        if (!JsonHelper.isEmply(itemJson, "name")) {

            tv_coupon_product.setVisibility(View.VISIBLE);
            tv_coupon_product.setText(itemJson.optString("name"));

        } else {
            tv_coupon_product.setVisibility(View.GONE);
        }

        // Shown as start and end joined by "-". With both keys missing, just "-" appears.
        tv_time.setText(itemJson.optString("start_time") + "-" + itemJson.optString("end_time"));

        uiModel.findView(R.id.tv_copy_coupon_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "jid" code is copied, not the other coupon fields.
                ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(itemJson.optString("jid"));
                GHelper.getInstance().toast("优惠券已复制到剪切板");
            }
        });

        uiModel.findView(R.id.tv_go_coupon_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the code before opening "link", so it is on the clipboard when the next
                // page shows.
                ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(itemJson.optString("jid"));
                GHelper.getInstance().toast("优惠券已复制到剪切板");

                UIHelper.showUI(itemJson.optString("link"));
            }
        });


        uiModel.findView(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the coupon list with "toPageIndex" set to 1.
                NavHelper.open(new UIMyCoupon().setData(
                        new JsonHelper()
                                .put("toPageIndex", 1)
                                .getJson())
                );
            }
        });

    }
}
