/*
 * Opens a ViewPager with one full-size SimpleDraweeView per CommentPic from the "getparams" extra,
 * starting at the "position" extra. Pages are made and dropped by the anonymous PagerAdapter, so
 * only the pages the pager keeps around hold an image view.
 */
package com.valsarel.net.activity.comment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.comment.CommentPic;

import java.util.List;

/** A comment's pictures ("getparams") full size, one a page, opened at "position". */
public class CommentViewPagerActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CommentPic> pics = (List<CommentPic>) getIntent().getSerializableExtra("getparams");
        ViewPager pager = new ViewPager(this);
        // ViewPager needs a view id to save and restore its state, and this pager is built in code
        // rather than inflated.
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives zero pages, so instantiateItem is never reached with a null
                // list.
                return pics == null ? 0 : pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key for each page is the image view that instantiateItem returns, so a page
                // matches its key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(CommentViewPagerActivity.this);
                ImageLoader.frescoLoadImage2Id(image, pics.get(position).picid);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view leaves the container once the pager drops the page outside its kept
                // range; it is rebuilt and its picture reloaded if the user comes back.
                container.removeView((View) object);
            }
        });
        // Runs after the adapter is set, so the index can be honoured; without the extra the first
        // picture shows.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
