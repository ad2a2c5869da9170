/*
 * Wraps the item_select_address layout in a holder with typed view fields. inflate builds the
 * tree, and adds it to the parent only when asked; either way it then calls bind. bind resolves
 * seven child IDs in declaration order and calls the private constructor only if none is missing.
 * getRoot returns the LinearLayout root, and every public field is final and non-null once a
 * holder exists.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemSelectAddressBinding implements ViewBinding {
    public final FrameLayout iFl04;
    public final ImageView iIvEdit;
    public final LinearLayout iLl;
    public final TextView iTv01;
    public final TextView iTv02;
    public final TextView iTv03;
    public final TextView tvDelete;
    /**
     * rootView is exposed only through getRoot; its LinearLayout type is why bind casts the root
     * it is given.
     */
    private final LinearLayout rootView;

    /**
     * Stores the views that bind has already checked, without checking them again, which is why
     * only bind may call it.
     */
    private ItemSelectAddressBinding(LinearLayout rootView, FrameLayout iFl04, ImageView iIvEdit,
                                     LinearLayout iLl, TextView iTv01, TextView iTv02, TextView iTv03,
                                     TextView tvDelete) {
        this.rootView = rootView;
        this.iFl04 = iFl04;
        this.iIvEdit = iIvEdit;
        this.iLl = iLl;
        this.iTv01 = iTv01;
        this.iTv02 = iTv02;
        this.iTv03 = iTv03;
        this.tvDelete = tvDelete;
    }

    /**
     * Lookups run as iFl04, iIvEdit, iLl, iTv01, iTv02, iTv03, tvDelete. If i_iv_edit is missing,
     * the exception names iIvEdit and the five later IDs are never looked up, even if some of them
     * are also absent.
     */
    public static ItemSelectAddressBinding bind(View rootView) {
        // Stops at the first missing view and reports its field name.
        String id;
        missingId: {
            FrameLayout iFl04 = rootView.findViewById(R.id.i_fl_04);
            if (iFl04 == null) {
                id = "iFl04";
                break missingId;
            }

            ImageView iIvEdit = rootView.findViewById(R.id.i_iv_edit);
            if (iIvEdit == null) {
                id = "iIvEdit";
                break missingId;
            }

            LinearLayout iLl = rootView.findViewById(R.id.i_ll);
            if (iLl == null) {
                id = "iLl";
                break missingId;
            }

            TextView iTv01 = rootView.findViewById(R.id.i_tv_01);
            if (iTv01 == null) {
                id = "iTv01";
                break missingId;
            }

            TextView iTv02 = rootView.findViewById(R.id.i_tv_02);
            if (iTv02 == null) {
                id = "iTv02";
                break missingId;
            }

            TextView iTv03 = rootView.findViewById(R.id.i_tv_03);
            if (iTv03 == null) {
                id = "iTv03";
                break missingId;
            }

            TextView tvDelete = rootView.findViewById(R.id.tv_delete);
            if (tvDelete == null) {
                id = "tvDelete";
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a LinearLayout, even if
            // all seven children were found.
            return new ItemSelectAddressBinding((LinearLayout) rootView, iFl04, iIvEdit, iLl, iTv01,
                    iTv02, iTv03, tvDelete);
        }
        // Reached only through a break, so id always holds the field name, not the resource name,
        // of the first view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    /**
     * Inflates with a null parent, so the layout_ attributes on the XML root are not turned into
     * LayoutParams.
     */
    public static ItemSelectAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater gets parent only so it can build matching LayoutParams; the attach flag is
        // forced to false so that adding the view stays under the check below.
        View root = inflater.inflate(R.layout.item_select_address, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
