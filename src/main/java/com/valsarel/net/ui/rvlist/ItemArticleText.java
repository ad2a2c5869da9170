/*
 * Binds an article text block: the HTML in "content"."data" is rendered through XHtml with
 * clickable links, or the view is hidden when nothing remains after cleanup. The item's "style"
 * object sets weight and color from its own "style" key and gravity from "text_align".
 * onCreateViewHolder only inflates the layout.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.html.XHtml;

import org.json.JSONObject;

/**
 * 文章 长文字
 */
public class ItemArticleText implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10016;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonData) {

        JSONObject content = jsonData.optJSONObject("content");
        if (content == null) {
            content = new JSONObject();
        }
        String data = content.optString("data");
        // "&nbsp;" is removed before the emptiness check, so text made only of non-breaking spaces
        // or whitespace is hidden.
        data = data.replace("&nbsp;", "");
        TextView text_item = (TextView) holder.getView(R.id.text_item);
        // Visibility is set in both branches because a recycled holder may have been hidden by an
        // earlier item.
        if ( TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim()) ){
            text_item.setVisibility(View.GONE);
        }else{
            text_item.setVisibility(View.VISIBLE);
            text_item.setText(XHtml.fromHtml(data));
            text_item.setMovementMethod(LinkMovementMethod.getInstance());
            JSONObject json = jsonData.optJSONObject("style");
            if (json == null) {
                json = new JSONObject();
            }
            // Bold is applied through the paint's fake-bold flag, so the non-bold branches reset
            // it explicitly on this recycled view.
            TextPaint paint = text_item.getPaint();
            // A missing or empty style (per JsonHelper.isEmply) gives normal weight in
            // R.color.c595959. "h6" gives fake bold in black and "default" gives normal weight.
            // Any other value, such as "h2", gives fake bold in R.color.c595959.
            if( JsonHelper.isEmply(json,"style")){
                paint.setFakeBoldText(false);
                text_item.setTextColor(text_item.getContext().getResources().getColor(R.color.c595959));
            }else if("h6".equals(json.optString("style"))){
                paint.setFakeBoldText(true);
                text_item.setTextColor(Color.BLACK);
            }else if("default".equals(json.optString("style"))){
                paint.setFakeBoldText(false);
                text_item.setTextColor(text_item.getContext().getResources().getColor(R.color.c595959));
            }else{
                paint.setFakeBoldText(true);
                text_item.setTextColor(text_item.getContext().getResources().getColor(R.color.c595959));
            }

            String text_align = json.optString("text_align", "");
            // Only "center" and "right" change the gravity; "left", an empty value and any unknown
            // value all align to the start.
            switch (text_align) {
                case "center":
                    text_item.setGravity(Gravity.CENTER);
                    break;
                case "left":
                    text_item.setGravity(Gravity.START);
                    break;
                case "right":
                    text_item.setGravity(Gravity.END);
                    break;
                default:
                    text_item.setGravity(Gravity.START);
                    break;
            }
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_txt, parent, false));
    }

}
