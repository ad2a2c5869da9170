/*
 * Gives typed access to an article's video item: a RelativeLayout root containing a click-target
 * view, a nested RelativeLayout group and a WebView from the imported SDK. Callers either inflate
 * or pass an existing root to bind. getRoot returns the same RelativeLayout that bind received.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valsarel.net.R;
import com.tencent.smtt.sdk.WebView;

public final class ItemArticleContentVideoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final View videoClick;

    public final RelativeLayout videoGroup;

    public final WebView videoView;

    private ItemArticleContentVideoBinding(RelativeLayout rootView,
            View videoClick, RelativeLayout videoGroup,
            WebView videoView) {
        this.rootView = rootView;
        this.videoClick = videoClick;
        this.videoGroup = videoGroup;
        this.videoView = videoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemArticleContentVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root itself when asked, so the parent's layout
     * params still apply. A true attachToParent needs a non-null parent.
     */
    public static ItemArticleContentVideoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_article_content_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleContentVideoBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        missingId: {
            // videoClick is typed as a plain View, so any widget carrying the video_click ID
            // passes this check.
            View videoClick = rootView.findViewById(R.id.video_click);
            if (videoClick == null) {
                missingId = "videoClick";
                break missingId;
            }
            RelativeLayout videoGroup = rootView.findViewById(R.id.video_group);
            if (videoGroup == null) {
                missingId = "videoGroup";
                break missingId;
            }
            // The WebView type here is the imported SDK class, not android.webkit. The layout must
            // declare that class under video_view, or the assignment throws ClassCastException.
            WebView videoView = rootView.findViewById(R.id.video_view);
            if (videoView == null) {
                missingId = "videoView";
                break missingId;
            }
            return new ItemArticleContentVideoBinding((RelativeLayout) rootView, videoClick,
                    videoGroup, videoView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
