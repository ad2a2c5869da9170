/*
 * Shows one CommentTabFragment filling the whole screen, fed the article "id" extra as its
 * "blogId" and the type "3". The fragment carries the tag "comments", so a screen rebuilt after
 * recreation reuses the restored fragment instead of adding a second one.
 */
package com.valsarel.net.activity.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.fragment.article.CommentTabFragment;

/** All comments of the article "id", newest first (one CommentTabFragment). */
public class CommentListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // After recreation the fragment manager has already restored the tagged fragment, so the
        // new container takes that fragment's id and the fragment finds its container again; a
        // first start gets a fresh id.
        CommentTabFragment existing = (CommentTabFragment) getSupportFragmentManager().findFragmentByTag("comments");
        content.setId(existing != null ? existing.getId() : View.generateViewId());
        setContentView(content);
        setActionbarTitle(getResources().getString(R.string.comment_title));
        // Returning here keeps a restored screen from stacking a second copy of the list.
        if (existing != null) {
            return;
        }
        CommentTabFragment fragment = new CommentTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("blogId", getIntent().getStringExtra("id"));
        bundle.putString("type", "3");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(content.getId(), fragment, "comments").commit();
    }
}
