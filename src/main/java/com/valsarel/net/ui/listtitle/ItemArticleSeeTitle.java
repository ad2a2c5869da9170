/*
 * Row renderer that inflates the see-title layout and shows the item's read count, followed by a
 * fixed suffix, in one text view.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import java.util.Locale;

import org.json.JSONObject;

public class ItemArticleSeeTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10060;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_article_see_title,container,false));
    }

    /**
     * read_num is read as a string, so a missing key gives an empty count and only the suffix with
     * its leading space is shown; a value of 350 shows 350 and the suffix.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
        ((TextView)holder.getView(R.id.read_see)).setText(String.format(Locale.getDefault(),"%s 浏览",data.optString("read_num")));
    }
}
