/*
 * Copies the current image list and selection from the SelectedImageManager singleton into two
 * package-visible lists that ThumbnailAdapter and ThumbnailClickListener read directly. The
 * ViewPager shows one page per entry of imagePaths, and the RecyclerView strip shows one thumbnail
 * per entry of selectedPaths, highlighting the one on screen. updateViews keeps the counter,
 * commit button and checkmark in step with the current page. Every change of page or selection is
 * followed by notifyDataSetChanged on the strip. commitButton must be found before the first
 * updateViews call, which sets its text.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valsarel.net.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import me.nereo.multi_image_selector.utils.SelectedImageManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through imagePaths, with a checkmark that toggles the current page in selectedPaths.
 * Selected images are listed in a thumbnail strip. Commit passes selectedPaths to
 * EventBus and back to the caller as the "select_result" list with RESULT_OK, and finishes.
 */
public class MultiImagePreviewActivity extends AppCompatActivity {
    /**
     * Edited in place by the checkmark and shared with the thumbnail classes, which index into it
     * by adapter position.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Upper limit on selectedPaths.size(), taken from the "max_select_count" extra with a default
     * of 9.
     */
    private int maxSelectCount = 9;

    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.MIS_NO_ACTIONBAR);
        setContentView(R.layout.mis_activity_preview);
        Intent data = getIntent();
        maxSelectCount = data.getIntExtra("max_select_count", 9);

        ArrayList<String> list = null;
        // Copies only a non-empty list; otherwise the field stays empty. The activity edits its
        // own lists and never writes back to the manager.
        if ((list = SelectedImageManager.getInstance().getSelectedPaths()) != null && list.size() > 0) {
            selectedPaths.clear();
            selectedPaths.addAll(list);
        }
        if ((list = SelectedImageManager.getInstance().getImagePaths()) != null && list.size() > 0) {
            imagePaths.clear();
            imagePaths.addAll(list);
        }

        // Page to open on; it is also passed straight to updateViews, so it must be a valid index
        // into imagePaths.
        final int index = data.getIntExtra("index", 0);

        commitButton = (Button) findViewById(R.id.commit);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        final PagerAdapter adapter = new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the ImageView that instantiateItem added, since that view is also the
                // page's key object.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final ImageView imageView = new ImageView(container.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                String path = imagePaths.get(position);
                File file = new File(path);
                // Picasso loads off the main thread; the shared tag groups these requests with the
                // thumbnail loads so they can be paused or cancelled together.
                RequestCreator creator = Picasso.get().load(file);
                creator.tag("MultiImageSelectorFragment");
                creator.into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // An identity check is enough because instantiateItem returns the page view
                // itself.
                return view == o;
            }
        };
        viewPager.setAdapter(adapter);

        // Deferred until the pager has been laid out and has its pages, while the counter and
        // checkmark are set for index right away.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(index);
            }
        });

        updateViews(index);

        final RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        final ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this, viewPager, rv);
        rv.setAdapter(thumbnailAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The strip is refreshed so its cover moves to the thumbnail of the new page, if
                // that page is selected.
                updateViews(position);
                thumbnailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        findViewById(R.id.checkmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewPager.getCurrentItem();
                String path = imagePaths.get(position);
                // 选择或取消选择图片
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                    updateViews(position);
                } else {
                    if (selectedPaths.size() >= maxSelectCount) {
                        Toast.makeText(rv.getContext(), String.format(Locale.CHINA, "最多选择%d张图片", maxSelectCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedPaths.add(path);
                    updateViews(position);
                }
                thumbnailAdapter.notifyDataSetChanged();
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same list instance goes to EventBus subscribers and into the result Intent
                // as "select_result".
                EventBus.getDefault().post(selectedPaths);
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selectedPaths));
                finish();
            }
        });
    }

    /**
     * Refreshes the header text and checkmark for page index; e.g. index 0 of 5 pages with 2 of 9
     * selected shows "1/5" and "完成(2/9)". Commit is disabled while nothing is selected.
     */
    private void updateViews(int index) {
        ((TextView) findViewById(R.id.tv_index))
                .setText(String.format(Locale.CHINA, "%d/%d", index + 1, imagePaths.size()));
        commitButton.setText(String.format(
                Locale.CHINA, "完成(%d/%d)", selectedPaths.size(), maxSelectCount
                )
        );
        commitButton.setEnabled(selectedPaths.size() > 0);
        ImageView imageView = (ImageView) findViewById(R.id.checkmark);
        if (selectedPaths.contains(imagePaths.get(index))) {
            imageView.setImageResource(R.drawable.mis_btn_selected);
        } else {
            imageView.setImageResource(R.drawable.mis_btn_unselected);
        }
    }
}
