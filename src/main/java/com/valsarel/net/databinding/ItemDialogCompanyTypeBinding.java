/*
 * Wraps the item_dialog_company_type layout and exposes its root LinearLayout and three views as
 * final fields: a RadioButton, an ImageView and a TextView. The inflate overloads create the tree
 * and delegate to bind. bind resolves the three views in order and throws before construction if
 * any is missing, so every binding it returns has all fields set.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

/**
 * A view Binding class for the layout/item_dialog_company_type.
 */
public final class ItemDialogCompanyTypeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton arb;

    @NonNull
    public final ImageView iIv;

    @NonNull
    public final TextView iTv;

    private ItemDialogCompanyTypeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton arb,
                                         @NonNull ImageView iIv, @NonNull TextView iTv) {
        this.rootView = rootView;
        this.arb = arb;
        this.iIv = iIv;
        this.iTv = iTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogCompanyTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot generate layout params for the root, so the
        // layout_ attributes on the root element of the XML are not applied until a container
        // assigns its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogCompanyTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_company_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogCompanyTypeBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            missingId = "arb";
            // The result type is inferred from the variable, so a view that is not a RadioButton
            // under R.id.arb throws ClassCastException at this line instead of taking the null
            // branch.
            RadioButton arb = rootView.findViewById(R.id.arb);
            if (arb == null) {
                break missingId;
            }

            missingId = "iIv";
            ImageView iIv = rootView.findViewById(R.id.i_iv);
            if (iIv == null) {
                break missingId;
            }

            missingId = "iTv";
            TextView iTv = rootView.findViewById(R.id.i_tv);
            if (iTv == null) {
                break missingId;
            }

            // The arguments must match the constructor's parameter order. At this point only the
            // cast of rootView can still fail.
            return new ItemDialogCompanyTypeBinding((LinearLayout) rootView, arb, iIv, iTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
