/*
 * Defines the MVP contract for a product page. The view receives one block of loaded data per
 * call: product content, linked articles, preferential offers, comments and collect entries. It is
 * also told when a collect action succeeds or is cancelled. The presenter exposes load triggers,
 * derived counts and the cover, the REST service, its RxJava subscription group and stop().
 */
package com.valsarel.net.product;

import com.valsarel.net.Response.ResponseProductContent;
import com.valsarel.net.common.base.mvp.BasePresenter;
import com.valsarel.net.common.base.mvp.BaseView;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.product.Preferential;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface ProductPagerContract {
    /**
     * Each setup method hands the view one fully loaded list or response for a single section of
     * the page.
     */
    interface ProductInfoView extends BaseView<Presenter> {

        void setupProductInfoContent(ResponseProductContent responseProduct);

        void setupProductLinkBlog(List<MainTabArticle> mainTabArticleList);


        void setupPreferentialList(List<Preferential> preferentials);

        void setupCommentList(List<Comment> list);

        void setupCollectList(List<Praise> praises);

        /**
         * These two callbacks report the result of a collect action, in both directions.
         */
        void collectSuccess();

        void collectCancel();
    }

    interface Presenter extends BasePresenter {
        void initComment();
        void initCollectList();
        String getCover();
        String getCollectNumber();
        /**
         * These getters expose the presenter's REST service and its CompositeSubscription, so
         * other code can issue requests and add subscriptions to the same group.
         */
        MainRESTService getMainRESTService();
        int getReply();
        CompositeSubscription getPendingSubscriptions();
        void stop();
    }

}
