/*
 * Renders a rich-text heading block of an article from the HTML in content.data. Font weight,
 * colour and alignment come from the item's own style object.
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

public class ItemArticleH3 implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10063;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_h3, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonItem) {
        JSONObject content = jsonItem.optJSONObject("content");
        if (content == null) {
            content = new JSONObject();
        }
        // Non-breaking-space entities are removed before the emptiness check, so text made only of
        // them hides the view.
        String text = content.optString("data").replace("&nbsp;", "");
        TextView textView = (TextView) holder.getView(R.id.text_item);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            // The early return skips styling, so the hidden view keeps whatever style it had
            // before.
            return;
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(XHtml.fromHtml(text));
        // Lets links inside the parsed HTML respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Style is read from the item itself, not from content.
        JSONObject json = jsonItem.optJSONObject("style");
        if (json == null) {
            json = new JSONObject();
        }

        TextPaint paint = textView.getPaint();
        // With no style the text is regular grey; "h6" is bold black, "default" is regular grey
        // and any other value is bold grey.
        if (JsonHelper.isEmply(json, "style")) {
            paint.setFakeBoldText(false);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.c595959));
        } else if ("h6".equals(json.optString("style"))) {
            paint.setFakeBoldText(true);
            textView.setTextColor(Color.BLACK);
        } else if ("default".equals(json.optString("style"))) {
            paint.setFakeBoldText(false);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.c595959));
        } else {
            paint.setFakeBoldText(true);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.c595959));
        }
        // 设置text align对齐
        String textAlign = json.optString("text_align", "");
        // An unknown or missing text_align falls back to start alignment, the same as "left".
        switch (textAlign) {
            case "center":
                textView.setGravity(Gravity.CENTER);
                break;
            case "left":
                textView.setGravity(Gravity.START);
                break;
            case "right":
                textView.setGravity(Gravity.END);
                break;
            default:
                textView.setGravity(Gravity.START);
                break;
        }

    }
}
