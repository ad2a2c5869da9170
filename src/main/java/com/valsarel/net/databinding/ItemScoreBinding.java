/*
 * Holds typed references to the views of the item_score layout so callers can reach them without
 * repeated lookups. A holder is made either through inflate, which inflates R.layout.item_score
 * and may attach it to a parent, or through bind, which takes a root that is already inflated.
 * Both paths end in bind, which resolves twenty-nine child IDs and passes them to the private
 * constructor. Every field is final and set once, so a holder reflects the view tree as it was at
 * bind time, and getRoot returns the LinearLayout that all the other views sit under.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.view.ChangeNumTextView;
import com.valsarel.net.view.RoundProgressBar;
import com.valsarel.net.view.RoundedRectangleProgressBar;
import com.valsarel.net.view.StarScore;

/**
 * The class is final and its constructor private, so bind is the only route that fills the fields,
 * and a holder exists only when every required view was found.
 */
public final class ItemScoreBinding implements ViewBinding {
    /**
     * Each public field is non-null once a holder exists, because bind throws on a null lookup
     * before it reaches the constructor.
     */
    public final Button itemBtScore;
    public final TextView itemDetail;
    public final TextView itemDetail1;
    public final TextView itemDetail2;
    public final TextView itemDetail3;
    public final LinearLayout itemLlMySore;
    public final RoundProgressBar itemRpb;
    public final RoundedRectangleProgressBar itemRrp;
    public final RoundedRectangleProgressBar itemRrp1;
    public final RoundedRectangleProgressBar itemRrp2;
    public final RoundedRectangleProgressBar itemRrp3;
    public final LinearLayout itemScoreTotal;
    public final StarScore itemSs;
    public final StarScore itemSs1;
    public final StarScore itemSs2;
    public final StarScore itemSs3;
    public final TextView itemTv;
    public final TextView itemTv1;
    public final TextView itemTv2;
    public final TextView itemTv3;
    public final TextView itemTvMyEvaluate;
    public final TextView itemTvMyScore;
    public final TextView itemTvMyScoreEd;
    /**
     * itemTvScore, itemRpb, the itemRrp fields and the itemSs fields have custom view types, so
     * the XML elements behind those IDs must be those classes or subclasses; findViewById returns
     * a generic type, and a mismatch fails with ClassCastException at the matching assignment in
     * bind.
     */
    public final ChangeNumTextView itemTvScore;
    public final TextView itemTvScoreDetail;
    public final TextView itemTvScoreTotal;
    public final TextView itemTvVideoTitle;
    /**
     * itemV is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View itemV;
    public final TextView textView2;
    /**
     * rootView is private and reachable only through getRoot; its LinearLayout type matches the
     * cast made in bind.
     */
    private final LinearLayout rootView;

    /**
     * Takes the resolved views in the same order that bind looks them up and stores them
     * unchanged; it does no null checks of its own, so it relies on bind having done them.
     */
    private ItemScoreBinding(LinearLayout rootView, Button itemBtScore, TextView itemDetail,
                             TextView itemDetail1, TextView itemDetail2, TextView itemDetail3,
                             LinearLayout itemLlMySore, RoundProgressBar itemRpb,
                             RoundedRectangleProgressBar itemRrp, RoundedRectangleProgressBar itemRrp1,
                             RoundedRectangleProgressBar itemRrp2, RoundedRectangleProgressBar itemRrp3,
                             LinearLayout itemScoreTotal, StarScore itemSs, StarScore itemSs1,
                             StarScore itemSs2, StarScore itemSs3, TextView itemTv, TextView itemTv1,
                             TextView itemTv2, TextView itemTv3, TextView itemTvMyEvaluate,
                             TextView itemTvMyScore, TextView itemTvMyScoreEd, ChangeNumTextView itemTvScore,
                             TextView itemTvScoreDetail, TextView itemTvScoreTotal, TextView itemTvVideoTitle,
                             View itemV, TextView textView2) {
        this.rootView = rootView;
        this.itemBtScore = itemBtScore;
        this.itemDetail = itemDetail;
        this.itemDetail1 = itemDetail1;
        this.itemDetail2 = itemDetail2;
        this.itemDetail3 = itemDetail3;
        this.itemLlMySore = itemLlMySore;
        this.itemRpb = itemRpb;
        this.itemRrp = itemRrp;
        this.itemRrp1 = itemRrp1;
        this.itemRrp2 = itemRrp2;
        this.itemRrp3 = itemRrp3;
        this.itemScoreTotal = itemScoreTotal;
        this.itemSs = itemSs;
        this.itemSs1 = itemSs1;
        this.itemSs2 = itemSs2;
        this.itemSs3 = itemSs3;
        this.itemTv = itemTv;
        this.itemTv1 = itemTv1;
        this.itemTv2 = itemTv2;
        this.itemTv3 = itemTv3;
        this.itemTvMyEvaluate = itemTvMyEvaluate;
        this.itemTvMyScore = itemTvMyScore;
        this.itemTvMyScoreEd = itemTvMyScoreEd;
        this.itemTvScore = itemTvScore;
        this.itemTvScoreDetail = itemTvScoreDetail;
        this.itemTvScoreTotal = itemTvScoreTotal;
        this.itemTvVideoTitle = itemTvVideoTitle;
        this.itemV = itemV;
        this.textView2 = textView2;
    }

    /**
     * Resolves every child by ID under rootView, in field declaration order, and builds the holder
     * only when all twenty-nine lookups succeed. It works on any tree that is already inflated,
     * such as a reused item view, as long as the root is a LinearLayout that contains these IDs.
     */
    public static ItemScoreBinding bind(View rootView) {
        // Stops at the first missing view and reports its field name.
        String id;
        // The labeled block lets each failed lookup record a name and jump straight to the throw
        // below, skipping the remaining lookups and the constructor; the block ends in a return,
        // so control leaves it without returning only through a break.
        missingId: {
            // findViewById also tests rootView itself and not only its descendants, so an ID
            // placed on the root element would satisfy a check like this one.
            Button itemBtScore = rootView.findViewById(R.id.item_bt_score);
            if (itemBtScore == null) {
                id = "itemBtScore";
                break missingId;
            }

            TextView itemDetail = rootView.findViewById(R.id.item_detail);
            if (itemDetail == null) {
                id = "itemDetail";
                break missingId;
            }

            TextView itemDetail1 = rootView.findViewById(R.id.item_detail_1);
            if (itemDetail1 == null) {
                id = "itemDetail1";
                break missingId;
            }

            TextView itemDetail2 = rootView.findViewById(R.id.item_detail_2);
            if (itemDetail2 == null) {
                id = "itemDetail2";
                // Example: if item_detail_2 and item_tv_3 were both absent, this break fires
                // first, the message names only itemDetail2, and item_tv_3 is never looked up.
                break missingId;
            }

            TextView itemDetail3 = rootView.findViewById(R.id.item_detail_3);
            if (itemDetail3 == null) {
                id = "itemDetail3";
                break missingId;
            }

            LinearLayout itemLlMySore = rootView.findViewById(R.id.item_ll_my_sore);
            if (itemLlMySore == null) {
                id = "itemLlMySore";
                break missingId;
            }

            RoundProgressBar itemRpb = rootView.findViewById(R.id.item_rpb);
            if (itemRpb == null) {
                id = "itemRpb";
                break missingId;
            }

            RoundedRectangleProgressBar itemRrp = rootView.findViewById(R.id.item_rrp);
            if (itemRrp == null) {
                id = "itemRrp";
                break missingId;
            }

            RoundedRectangleProgressBar itemRrp1 = rootView.findViewById(R.id.item_rrp_1);
            if (itemRrp1 == null) {
                id = "itemRrp1";
                break missingId;
            }

            RoundedRectangleProgressBar itemRrp2 = rootView.findViewById(R.id.item_rrp_2);
            if (itemRrp2 == null) {
                id = "itemRrp2";
                break missingId;
            }

            RoundedRectangleProgressBar itemRrp3 = rootView.findViewById(R.id.item_rrp_3);
            if (itemRrp3 == null) {
                id = "itemRrp3";
                break missingId;
            }

            LinearLayout itemScoreTotal = rootView.findViewById(R.id.item_score_total);
            if (itemScoreTotal == null) {
                id = "itemScoreTotal";
                break missingId;
            }

            StarScore itemSs = rootView.findViewById(R.id.item_ss);
            if (itemSs == null) {
                id = "itemSs";
                break missingId;
            }

            StarScore itemSs1 = rootView.findViewById(R.id.item_ss_1);
            if (itemSs1 == null) {
                id = "itemSs1";
                break missingId;
            }

            StarScore itemSs2 = rootView.findViewById(R.id.item_ss_2);
            if (itemSs2 == null) {
                id = "itemSs2";
                break missingId;
            }

            StarScore itemSs3 = rootView.findViewById(R.id.item_ss_3);
            if (itemSs3 == null) {
                id = "itemSs3";
                break missingId;
            }

            TextView itemTv = rootView.findViewById(R.id.item_tv);
            if (itemTv == null) {
                id = "itemTv";
                break missingId;
            }

            TextView itemTv1 = rootView.findViewById(R.id.item_tv_1);
            if (itemTv1 == null) {
                id = "itemTv1";
                break missingId;
            }

            TextView itemTv2 = rootView.findViewById(R.id.item_tv_2);
            if (itemTv2 == null) {
                id = "itemTv2";
                break missingId;
            }

            TextView itemTv3 = rootView.findViewById(R.id.item_tv_3);
            if (itemTv3 == null) {
                id = "itemTv3";
                break missingId;
            }

            TextView itemTvMyEvaluate = rootView.findViewById(R.id.item_tv_my_evaluate);
            if (itemTvMyEvaluate == null) {
                id = "itemTvMyEvaluate";
                break missingId;
            }

            TextView itemTvMyScore = rootView.findViewById(R.id.item_tv_my_score);
            if (itemTvMyScore == null) {
                id = "itemTvMyScore";
                break missingId;
            }

            TextView itemTvMyScoreEd = rootView.findViewById(R.id.item_tv_my_score_ed);
            if (itemTvMyScoreEd == null) {
                id = "itemTvMyScoreEd";
                break missingId;
            }

            // ChangeNumTextView is checked for null here like the plain views; a wrong element
            // type surfaces as ClassCastException on this assignment rather than as the
            // missing-view exception.
            ChangeNumTextView itemTvScore = rootView.findViewById(R.id.item_tv_score);
            if (itemTvScore == null) {
                id = "itemTvScore";
                break missingId;
            }

            TextView itemTvScoreDetail = rootView.findViewById(R.id.item_tv_score_detail);
            if (itemTvScoreDetail == null) {
                id = "itemTvScoreDetail";
                break missingId;
            }

            TextView itemTvScoreTotal = rootView.findViewById(R.id.item_tv_score_total);
            if (itemTvScoreTotal == null) {
                id = "itemTvScoreTotal";
                break missingId;
            }

            TextView itemTvVideoTitle = rootView.findViewById(R.id.item_tv_video_title);
            if (itemTvVideoTitle == null) {
                id = "itemTvVideoTitle";
                break missingId;
            }

            View itemV = rootView.findViewById(R.id.item_v);
            if (itemV == null) {
                id = "itemV";
                break missingId;
            }

            TextView textView2 = rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                id = "textView2";
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // when all twenty-nine children were found. Several arguments share a type, so
            // swapping two of them would still compile but would store views in the wrong fields.
            return new ItemScoreBinding((LinearLayout) rootView, itemBtScore, itemDetail, itemDetail1,
                    itemDetail2, itemDetail3, itemLlMySore, itemRpb, itemRrp, itemRrp1, itemRrp2,
                    itemRrp3, itemScoreTotal, itemSs, itemSs1, itemSs2, itemSs3, itemTv, itemTv1,
                    itemTv2, itemTv3, itemTvMyEvaluate, itemTvMyScore, itemTvMyScoreEd, itemTvScore,
                    itemTvScoreDetail, itemTvScoreTotal, itemTvVideoTitle, itemV, textView2);
        }
        // Reached only through a break, so id is always assigned here. The message reads, for
        // example, "Missing required view with ID: itemTv", where the text after the colon is the
        // Java field name and not the resource name item_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    /**
     * Inflates without a parent, so the inflated root gets no LayoutParams from a container and
     * the layout_ attributes on its XML root are not applied; use the three-argument form when the
     * item will be placed in a known parent.
     */
    public static ItemScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, the addView call throws NullPointerException.
     */
    public static ItemScoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent while forcing the attach flag to false lets the inflater build
        // LayoutParams that match the parent's type without adding the view yet; attachment, if
        // requested, happens in the step below.
        View root = inflater.inflate(R.layout.item_score, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the new root has already been
            // attached to parent.
            parent.addView(root);
        }
        // Returns whatever bind builds from the inflated root, so the missing-ID and root-type
        // checks apply on this path too.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object that was passed to bind, which is also the view
        // that inflate attached to the parent, if it attached one.
        return rootView;
    }
}
