package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_reply_comment}.
 */
public final class UiReplyCommentBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link Button}, with ID {@code bt_reply}.
     */
    public final Button btReply;

    /**
     * The {@link EditText}, with ID {@code et_reply}.
     */
    public final EditText etReply;

    /**
     * The {@link LinearLayout}, with ID {@code ll_tip}.
     */
    public final LinearLayout llTip;

    /**
     * The {@link SwipeRefreshLayout}, with ID {@code rl}.
     */
    public final SwipeRefreshLayout rl;

    /**
     * The {@link RecyclerView}, with ID {@code rv_list}.
     */
    public final RecyclerView rvList;

    /**
     * The {@link TextView}, with ID {@code tv_tip}.
     */
    public final TextView tvTip;

    /**
     * Constructor for a new instance of the {@link UiReplyCommentBinding}.
     * @param rootView The root view object.
     * @param btReply The {@link Button}, with ID {@code bt_reply}.
     * @param etReply The {@link EditText}, with ID {@code et_reply}.
     * @param llTip The {@link LinearLayout}, with ID {@code ll_tip}.
     * @param rl The {@link SwipeRefreshLayout}, with ID {@code rl}.
     * @param rvList The {@link RecyclerView}, with ID {@code rv_list}.
     * @param tvTip The {@link TextView}, with ID {@code tv_tip}.
     */
    private UiReplyCommentBinding(LinearLayout rootView, Button btReply, EditText etReply,
            LinearLayout llTip, SwipeRefreshLayout rl, RecyclerView rvList, TextView tvTip) {
        // Private, so instances come only from bind with all views checked non-null.
        this.rootView = rootView;
        this.btReply = btReply;
        this.etReply = etReply;
        this.llTip = llTip;
        this.rl = rl;
        this.rvList = rvList;
        this.tvTip = tvTip;
    }

    /**
     * Bind a new instance of {@link UiReplyCommentBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiReplyCommentBinding bind(View rootView) {
        // Six required views are looked up in field order; the chain stops at the first null, so
        // only one missing view is reported per call.
        String missingId;
        int id = R.id.bt_reply;
        Button btReply = rootView.findViewById(id);
        if(btReply != null) {
            id = R.id.et_reply;
            EditText etReply = rootView.findViewById(id);
            if(etReply != null) {
                id = R.id.ll_tip;
                LinearLayout llTip = rootView.findViewById(id);
                if(llTip != null) {
                    id = R.id.rl;
                    // The view under rl must be a SwipeRefreshLayout; another type throws
                    // ClassCastException on this assignment.
                    SwipeRefreshLayout rl = rootView.findViewById(id);
                    if(rl != null) {
                        id = R.id.rv_list;
                        // Lookups are independent: rvList is searched from rootView, not from
                        // inside rl.
                        RecyclerView rvList = rootView.findViewById(id);
                        if(rvList != null) {
                            id = R.id.tv_tip;
                            TextView tvTip = rootView.findViewById(id);
                            if(tvTip != null) {
                                // Only reached with all six views non-null; the cast requires the
                                // layout root to be a LinearLayout.
                                return new UiReplyCommentBinding((LinearLayout) rootView, btReply,
                                    etReply, llTip, rl, rvList, tvTip);
                            }
                            else {
                                missingId = "tvTip";
                            }
                        }
                        else {
                            missingId = "rvList";
                        }
                    }
                    else {
                        missingId = "rl";
                    }
                }
                else {
                    missingId = "llTip";
                }
            }
            else {
                missingId = "etReply";
            }
        }
        else {
            missingId = "btReply";
        }
        // The message carries the field name, e.g. "tvTip" rather than tv_tip.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiReplyCommentBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiReplyCommentBinding}.
     */
    public static UiReplyCommentBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root's
        // layout_* attributes get no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiReplyCommentBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiReplyCommentBinding}.
     */
    public static UiReplyCommentBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // false keeps the inflater from attaching; the parent is used only to build the root's
        // layout params.
        View view = inflater.inflate(R.layout.ui_reply_comment, inflatePart, false);
        if(attachToRoot) {
            // Needs a non-null inflatePart whenever attachToRoot is true, or this throws
            // NullPointerException.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Narrowed return type: the root is always the LinearLayout passed to the constructor.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
