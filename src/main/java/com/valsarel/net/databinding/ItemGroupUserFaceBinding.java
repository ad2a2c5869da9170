/*
 * Wraps the item_group_user_face layout, whose root is a CircleImageView, and exposes it through
 * getRoot and the userFaceImage field. The inflate overloads build the view and pass it to bind,
 * which performs one lookup and one cast before constructing the binding.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view Binding class for the layout/item_group_user_face.
 */
public final class ItemGroupUserFaceBinding implements ViewBinding {

    @NonNull
    private final CircleImageView rootView;

    @NonNull
    public final CircleImageView userFaceImage;

    private ItemGroupUserFaceBinding(@NonNull CircleImageView rootView,
                                     @NonNull CircleImageView userFaceImage) {
        this.rootView = rootView;
        this.userFaceImage = userFaceImage;
    }

    @Override
    @NonNull
    public CircleImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupUserFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupUserFaceBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_group_user_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupUserFaceBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            missingId = "userFaceImage";
            // CircleImageView is an ImageView and holds no children, so this lookup can match only
            // the root. A successful bind therefore needs the root to carry R.id.user_face_image,
            // and it leaves userFaceImage and rootView as the same object.
            CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
            if (userFaceImage == null) {
                break missingId;
            }

            return new ItemGroupUserFaceBinding((CircleImageView) rootView, userFaceImage);
        }
        // The message names the field, userFaceImage, not the XML id user_face_image.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
