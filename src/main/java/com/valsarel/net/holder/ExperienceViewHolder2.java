/*
 * Builds a list header that shows a banner carousel and a title. The constructor reads the saved
 * banner list from AnyPref preferences and takes each banner's banner string, or its imageurl when
 * that string is empty. It then passes the list to the ConvenientBanner with a page creator and a
 * centred indicator.
 */
package com.valsarel.net.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valsarel.net.view.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.valsarel.net.R;
import com.valsarel.net.entity.local.Banner;
import com.valsarel.net.entity.local.LocalSPMainBanner;

import java.util.ArrayList;
import java.util.List;

import net.nashlegend.anypref.AnyPref;

public class ExperienceViewHolder2 extends RecyclerView.ViewHolder {
    public LayoutInflater mLayoutInflater;
    public RecyclerView itemRecyclerView;
    public TextView experienceTitle;
    public ConvenientBanner mConvenientBanner;
    private List<String> bannerList = new ArrayList<>();

    public ExperienceViewHolder2(Context context, View itemView) {
        super(itemView);
        mLayoutInflater = LayoutInflater.from(context);
        mConvenientBanner= (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        experienceTitle= (TextView) itemView.findViewById(R.id.experience_title);
        // Banners are read once here, so later changes to the saved list appear only in holders
        // created after them.
        List<Banner> bs = AnyPref.get(LocalSPMainBanner.class).banners;
        for (Banner b : bs) {
            if (TextUtils.isEmpty(b.banner)) {
                bannerList.add(b.imageurl);
            } else {
                bannerList.add(b.banner);
            }
        }
        // The creator returns a new NetworkImageHolderView per page, each inflating from this
        // holder's LayoutInflater.
        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        },bannerList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    class NetworkImageHolderView implements Holder<String> {
        private View item;
        @Override
        public View createView(Context context) {
            // Inflates with no parent, so the layout's root layout parameters are not applied by
            // the inflater.
            item = mLayoutInflater.inflate(R.layout.main_tab_item_experience_image,null);
            return item;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
        }
    }


}
