/*
 * Attaches the article screen's layout views to the activity's fields and click handlers. bind
 * resolves each view by resource id through the Finder and casts it to the field's type. For
 * clickable views it also attaches a DebouncingOnClickListener that calls the matching activity
 * method. unbind sets the same fourteen view fields back to null. bind needs the inflated layout
 * behind source, so it has to run after the content view is set.
 */
package com.valsarel.net.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class ArticleMainActivity$$ViewBinder<T extends ArticleMainActivity>
    implements ButterKnife.ViewBinder<T> {
        /**
         * Each findRequiredView fails if the id is absent from source, and the quoted description
         * names the field or method in that error. One local view variable is reused for every
         * lookup.
         */
        @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.article_pager, "field 'mArticlePager'");
        target.mArticlePager = finder.castView(view, R.id.article_pager, "field 'mArticlePager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.replay_number, "field 'mReplayNumberText'");
        target.mReplayNumberText = finder.castView(view, R.id.replay_number, "field 'mReplayNumberText'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // This id backs both a field and a click method, so the view found here is cast into
        // collectImage and also gets the listener. That way it is looked up only once.
        view = finder.findRequiredView(source, R.id.collect, "field 'collectImage' and method 'collect'");
        target.collectImage = finder.castView(view, R.id.collect, "field 'collectImage'");
        // The listener holds the final target and calls collect at click time.
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.collect();
            }
        });
        // Same field-plus-method pattern as collect: the button is stored and its clicks are
        // routed to startToCommentEdit.
        view = finder.findRequiredView(source, R.id.edit_comment_button, "field 'mEditCommentButton' and method 'startToCommentEdit'");
        target.mEditCommentButton = finder.castView(view, R.id.edit_comment_button, "field 'mEditCommentButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.startToCommentEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.praise, "field 'praiseImage' and method 'praise'");
        target.praiseImage = finder.castView(view, R.id.praise, "field 'praiseImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.praise();
            }
        });
        view = finder.findRequiredView(source, R.id.praise_number, "field 'praiseNumber'");
        target.praiseNumber = finder.castView(view, R.id.praise_number, "field 'praiseNumber'");
        view = finder.findRequiredView(source, R.id.reply_number, "field 'replyNumber'");
        target.replyNumber = finder.castView(view, R.id.reply_number, "field 'replyNumber'");
        view = finder.findRequiredView(source, R.id.product_number, "field 'productNumber'");
        target.productNumber = finder.castView(view, R.id.product_number, "field 'productNumber'");
        view = finder.findRequiredView(source, R.id.menu_group, "field 'menuGroup'");
        target.menuGroup = finder.castView(view, R.id.menu_group, "field 'menuGroup'");
        // The field and the click method share the name productGroup. The field gets the
        // LinearLayout, and the listener calls the activity method of that name.
        view = finder.findRequiredView(source, R.id.product_group, "field 'productGroup' and method 'productGroup'");
        target.productGroup = finder.castView(view, R.id.product_group, "field 'productGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.productGroup();
            }
        });
        view = finder.findRequiredView(source, R.id.buy_icon, "field 'buyIcon'");
        target.buyIcon = finder.castView(view, R.id.buy_icon, "field 'buyIcon'");
        view = finder.findRequiredView(source, R.id.danmu_group, "field 'danmuGroup'");
        target.danmuGroup = finder.castView(view, R.id.danmu_group, "field 'danmuGroup'");
        // Ids bound only to a method get no field assignment, just a listener. This holds for the
        // back, comment, share and comment-group views, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.comment_btn, "method 'commentBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.commentBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.share_button, "method 'shareButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.shareButton();
            }
        });
        view = finder.findRequiredView(source, R.id.comment_group, "method 'commentGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.commentGroup();
            }
        });
    }

        /**
         * Clears only the fields that bind assigned, in the same order, so the activity stops
         * holding those view references.
         */
        @Override public void unbind(T target) {
        target.mArticlePager = null;
        target.mTabLayout = null;
        target.mReplayNumberText = null;
        target.mToolbar = null;
        target.collectImage = null;
        target.mEditCommentButton = null;
        target.praiseImage = null;
        target.praiseNumber = null;
        target.replyNumber = null;
        target.productNumber = null;
        target.menuGroup = null;
        target.productGroup = null;
        target.buyIcon = null;
        target.danmuGroup = null;
    }
}
