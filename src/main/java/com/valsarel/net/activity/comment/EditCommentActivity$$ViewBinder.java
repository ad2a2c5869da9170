/*
 * Wires EditCommentActivity's views once its layout is in place. bind lets the parent binder bind
 * its own fields first. It then looks up each required view by id, casts it into the matching
 * field, and gives the send, camera and picture buttons a debouncing listener that calls the
 * activity's handler. unbind calls the parent first, then nulls the same eight fields.
 */
package com.valsarel.net.activity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class EditCommentActivity$$ViewBinder<T extends EditCommentActivity> extends BaseActionBarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base activity's fields are set before this class's
        // fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.comment_pic_grid, "field 'mCommentPicGrid'");
        target.mCommentPicGrid = finder.castView(view, R.id.comment_pic_grid, "field 'mCommentPicGrid'");
        view = finder.findRequiredView(source, R.id.edit_comment, "field 'mEditComment'");
        target.mEditComment = finder.castView(view, R.id.edit_comment, "field 'mEditComment'");
        view = finder.findRequiredView(source, R.id.send_button, "field 'mSendButton' and method 'sendButton'");
        target.mSendButton = finder.castView(view, R.id.send_button, "field 'mSendButton'");
        // The debouncing listener drops rapid repeated taps, so one burst of clicks triggers
        // sendButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
        	target.sendButton();
            }
        });
        view = finder.findRequiredView(source, R.id.camera, "field 'mCameraBtn' and method 'camera'");
        target.mCameraBtn = finder.castView(view, R.id.camera, "field 'mCameraBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
        	target.camera();
            }
        });
        view = finder.findRequiredView(source, R.id.pic, "field 'mPicBtn' and method 'pic'");
        target.mPicBtn = finder.castView(view, R.id.pic, "field 'mPicBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
        	target.pic();
            }
        });
        view = finder.findRequiredView(source, R.id.source_group, "field 'mSourceGroup'");
        target.mSourceGroup = finder.castView(view, R.id.source_group, "field 'mSourceGroup'");
        view = finder.findRequiredView(source, R.id.source_ratingbar, "field 'sourceRatingBar'");
        target.sourceRatingBar = finder.castView(view, R.id.source_ratingbar, "field 'sourceRatingBar'");
        view = finder.findRequiredView(source, R.id.source_number, "field 'sourceNumber'");
        target.sourceNumber = finder.castView(view, R.id.source_number, "field 'sourceNumber'");
     
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing each reference stops the activity from holding views after it is unbound.
        target.mCommentPicGrid = null;
        target.mEditComment = null;
        target.mSendButton = null;
        target.mCameraBtn = null;
        target.mPicBtn = null;
        target.mSourceGroup = null;
        target.sourceRatingBar = null;
        target.sourceNumber = null;

    }
}
