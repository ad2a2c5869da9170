/*
 * Binds the article header layout: a title, an add time, and an author block with a circular
 * avatar, nickname and info line inside its own LinearLayout group. Both inflate overloads and
 * bind end in the private constructor, which stores the root and six child views in final public
 * fields. Because bind checks all six before constructing, a returned binding never carries a null
 * child.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArticleHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView addTime;

    public final TextView articleInfoTitle;

    public final CircleImageView userFaceImage;

    public final TextView userInfo;

    public final LinearLayout userInfoGroup;

    public final TextView userNickName;

    private ItemArticleHeaderBinding(LinearLayout rootView, TextView addTime,
            TextView articleInfoTitle, CircleImageView userFaceImage,
            TextView userInfo, LinearLayout userInfoGroup,
            TextView userNickName) {
        this.rootView = rootView;
        this.addTime = addTime;
        this.articleInfoTitle = articleInfoTitle;
        this.userFaceImage = userFaceImage;
        this.userInfo = userInfo;
        this.userInfoGroup = userInfoGroup;
        this.userNickName = userNickName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemArticleHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticleHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets it supply layout params. The addView below
        // does the attaching, and that step requires a non-null parent.
        View root = inflater.inflate(R.layout.item_article_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleHeaderBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        missingId: {
            // Checks go in field declaration order: addTime, articleInfoTitle, userFaceImage,
            // userInfo, userInfoGroup, userNickName. If both add_time and user_nick_name are
            // absent, only "addTime" is reported, because the first miss breaks out of the block.
            TextView addTime = rootView.findViewById(R.id.add_time);
            if (addTime == null) {
                missingId = "addTime";
                break missingId;
            }
            TextView articleInfoTitle = rootView.findViewById(R.id.article_info_title);
            if (articleInfoTitle == null) {
                missingId = "articleInfoTitle";
                break missingId;
            }
            // CircleImageView comes from an imported library. A plain ImageView under
            // user_face_image would fail here with ClassCastException, not with the missing-view
            // message.
            CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
            if (userFaceImage == null) {
                missingId = "userFaceImage";
                break missingId;
            }
            TextView userInfo = rootView.findViewById(R.id.user_info);
            if (userInfo == null) {
                missingId = "userInfo";
                break missingId;
            }
            // userInfoGroup is looked up independently of its children. The user fields are
            // resolved by ID anywhere under the root, not relative to this group.
            LinearLayout userInfoGroup = rootView.findViewById(R.id.user_info_group);
            if (userInfoGroup == null) {
                missingId = "userInfoGroup";
                break missingId;
            }
            TextView userNickName = rootView.findViewById(R.id.user_nick_name);
            if (userNickName == null) {
                missingId = "userNickName";
                break missingId;
            }
            // The root must itself be a LinearLayout, or this cast throws before any binding
            // exists.
            return new ItemArticleHeaderBinding((LinearLayout) rootView, addTime, articleInfoTitle,
                    userFaceImage, userInfo, userInfoGroup, userNickName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
