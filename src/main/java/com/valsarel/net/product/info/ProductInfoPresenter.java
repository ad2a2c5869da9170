/*
 * Presenter for a product detail screen that fills its view with product content, a praise list,
 * comments, linked articles, preferential offers and a buy list, and toggles the user's collect
 * state. start shows any cached product JSON, then requests fresh content; that request's onNext
 * or onError starts the preferential and collect-list requests, the collect list starts comments,
 * and comments end by starting linked articles. The buy list is fetched in parallel from start.
 * Every request is added to pendingSubscriptions so stop can cancel them all, and the network
 * replies update the shared fields isCollect, replyNumber and collectNumber.
 */
package com.valsarel.net.product.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsarel.net.R;
import com.valsarel.net.Response.ResponseProductContent;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.entity.product.Preferential;
import com.valsarel.net.product.ProductPagerContract;
import com.raizlabs.android.dbflow.annotation.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

public class ProductInfoPresenter implements ProductPagerContract.Presenter {

      /**
       * Receives all loaded data; the product callback also casts it to ProductInfoFragment to
       * reach its widgets directly.
       */
      ProductPagerContract.ProductInfoView mProductInfoView;
              /**
               * Holds every request started here so stop can cancel them in one call; in RxJava 1,
               * once this is unsubscribed, anything added later is unsubscribed at once, so a
               * start after stop delivers nothing.
               */
              private final CompositeSubscription pendingSubscriptions = new CompositeSubscription();
              /**
               * Praise count as text, set from the product reply or setCollectNumber; empty until
               * one of them runs.
               */
              String collectNumber = "";
              int replyNumber = 0;
              /**
               * True only when the last comment reply succeeded with at least one comment; errors
               * and empty replies reset it to false.
               */
              boolean isLoadingOverComment = false;
              /**
               * Confirmed collect state from the server; collect reads it to choose the status to
               * send and flips it only after a successful reply.
               */
              boolean isCollect = false;
              boolean isComment = false;
              /**
               * Stays null until a product reply with resultCode 0 arrives.
               */
              ResponseProductContent responseProductContent = null;
              /**
               * Starts empty and is replaced only by a non-empty buy-list reply.
               */
              ArrayList<BuyListItem> buyListItems = new ArrayList<>();

              private String cover;
              private String productId;
              /**
               * Set when cached content was drawn; the network reply then only rewrites the cache
               * instead of redrawing the view.
               */
              boolean isLoadingCache = false;
              private Context mActivity;
              private MainRESTService mainRESTService;


              /**
               * requireNonNull throws NullPointerException for a null cover, productId, view or
               * service; the context is not checked but is needed for preferences and for starting
               * the login screen.
               */
              public ProductInfoPresenter(@NotNull String cover,
                  @NotNull String productId,
                  @NotNull Context activity,
                  @NotNull ProductPagerContract.ProductInfoView view,
                  @NotNull MainRESTService service) {
        mActivity = activity;
        this.cover = Objects.requireNonNull(cover);
        this.productId = Objects.requireNonNull(productId);

        this.mProductInfoView = Objects.requireNonNull(view);

        this.mainRESTService = Objects.requireNonNull(service);
      }

      @Override public String getCover() {
        return cover;
      }

      @Override public int getReply() {

        return replyNumber;
      }

      public boolean isComment() {
        return isComment;
      }

      public ResponseProductContent getResponseProductContent() {
        return responseProductContent;
      }

      public void setReplyNumber(int reply) {
        this.replyNumber = reply;
      }

      public void setCollectNumber(int collect) {

        // Stores the count as text, so 12 becomes "12".
        this.collectNumber = collect + "";
      }

      public String getProductId() {
        return productId;
      }

      @Override public String getCollectNumber() {
        return collectNumber;
      }

      @Override public CompositeSubscription getPendingSubscriptions() {
        return pendingSubscriptions;
      }

      @Override public MainRESTService getMainRESTService() {
        return mainRESTService;
      }

      @Override public void start() {
        // Product loading and the buy list run concurrently; the other sections are chained from
        // the product request's callbacks.
        initProductInfo();
        getBuyList();
      }

      @Override public void stop() {
        // Cancels every pending request so no callback touches the view afterwards.
        pendingSubscriptions.unsubscribe();
      }


      public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
      }


      // A cached product is shown first, then refreshed from the network.
      @SuppressWarnings("unchecked") private void initProductInfo() {
        // getProductContent returns "" when nothing is stored, which TextUtils.isEmpty treats as
        // no cache.
        if (!TextUtils.isEmpty(getProductContent())) {
          isLoadingCache = true;
          // A TypeToken subclass keeps the generic argument, so Gson builds ResponseProductContent
          // inside BaseResponse instead of plain maps.
          java.lang.reflect.Type listType =
              new TypeToken<BaseResponse<ResponseProductContent>>() {
              }.getType();
          BaseResponse<ResponseProductContent> productContent =
              new Gson().fromJson(getProductContent(), listType);
          mProductInfoView.setupProductInfoContent(productContent.result);
          // The network request is made in both branches; only isLoadingCache differs.
          initProductByNetwork();
        } else {
          initProductByNetwork();
        }
      }

      private void initProductByNetwork() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", productId);
        // uid is sent only for a logged-in user, so the server can report per-user flags such as
        // isstow.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
          params.put("uid", GHelper.getInstance().userId);
        }
        // The sign is computed last so it covers every parameter added before it, including id and
        // uid.
        params.put("sign", GHelper.getInstance().getSign(params));
        // Work runs on a new thread and results are delivered on the main thread, so the callbacks
        // may touch views.
        Subscription subscription = mainRESTService.getProductContent(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<BaseResponse<ResponseProductContent>>() {
              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                GLog.e("error:" + e.toString());
                // A failed product request still loads the remaining sections.
                getPreferentialList();
                initCollectList();
              }

              @Override public void onNext(BaseResponse<ResponseProductContent> response) {
                // resultCode 0 marks success; any other code skips the state updates but still
                // continues the chain below.
                if (response.resultCode == 0) {
                  ProductInfoPresenter.this.responseProductContent = response.result;
                  // The praise count becomes collectNumber, so 35 becomes "35".
                  collectNumber = response.result.product.praise + "";
                  replyNumber = response.result.product.reply;
                  ((ProductInfoFragment) mProductInfoView).replyNumber.setText(replyNumber + "");

                  // Only the string "1" enables commenting; any other value disables it.
                  if (response.result.product.iscomment.equals("1")) {
                    isComment = true;
                  } else {
                    isComment = false;
                  }
                  // Only isstow equal to 1 counts as collected and shows the finished icon; every
                  // other value shows the plain icon.
                  if (response.result.product.isstow != 1) {
                    isCollect = false;
                    ((ProductInfoFragment) mProductInfoView).collectButton.setImageResource(
                        R.drawable.icon_actionbar_collect);
                  } else {
                    isCollect = true;
                    ((ProductInfoFragment) mProductInfoView).collectButton.setImageResource(
                        R.drawable.icon_actionbar_collect_finish);
                  }
                  // With cache on screen the fresh reply is serialized back and stored for the
                  // next opening; without cache it is drawn now.
                  if (isLoadingCache) {
                    saveProductContent(new Gson().toJson(response));
                  } else {
                    mProductInfoView.setupProductInfoContent(response.result);
                  }
                }
                // Runs whatever the resultCode, so the other sections load even after a failed
                // product reply.
                getPreferentialList();
                initCollectList();
              }
            });
        pendingSubscriptions.add(subscription);
      }

      /**
       * Each product has its own preference file named by productId; clearing first leaves
       * "content" as the only key, and apply writes in the background.
       */
      final void saveProductContent(String json) {
        SharedPreferences.Editor editor =
            mActivity.getSharedPreferences(productId, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putString("content", json);
        editor.apply();
      }

      private String getProductContent() {
        SharedPreferences sp = mActivity.getSharedPreferences(productId, Context.MODE_PRIVATE);
        return sp.getString("content", "");
      }

      /**
       * Requests praise entries of type "1" for this product; errors are ignored and an empty list
       * leaves the view unchanged.
       */
      @Override public void initCollectList() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", productId);
        params.put("type", "1");
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getPraiseList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<BaseResponse<List<Praise>>>() {
              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
              }

              @Override public void onNext(BaseResponse<List<Praise>> response) {
                if (response.resultCode == 0
                    && response.result.size() > 0) {
                  mProductInfoView.setupCollectList(response.result);
                }
              }
            });
        pendingSubscriptions.add(subscription);
        // Called right after subscribing, not from a callback, so the comment request runs
        // alongside the praise request.
        initComment();
      }

      /**
       * Asks for comments of type "1" with order_type "3", adding uid only when logged in.
       */
      @Override public void initComment() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", productId);
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
          params.put("uid", GHelper.getInstance().userId);
        }
        params.put("type", "1");
        params.put("order_type", "3");
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getCommentList2(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<BaseResponse<List<Comment>>>() {
              @Override public void onCompleted() {
                // Linked articles are requested once the comment stream ends, whether it completes
                // here or fails below.
                initLinkArticle();
              }

              @Override public void onError(Throwable e) {
                isLoadingOverComment = false;
                initLinkArticle();
                GLog.e("error:" + e.toString());
              }

              @Override public void onNext(BaseResponse<List<Comment>> response) {
                // A null or empty list counts as no comments, the same as a failed resultCode.
                if (response.resultCode == 0 && response.result != null
                    && response.result.size() > 0) {
                  isLoadingOverComment = true;
                  mProductInfoView.setupCommentList(response.result);
                } else {
                  isLoadingOverComment = false;
                }
              }
            });
        pendingSubscriptions.add(subscription);
      }

      /**
       * Requests up to 20 offers starting from limit "0" on the io scheduler; failures and empty
       * lists leave the view unchanged.
       */
      final void getPreferentialList() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", productId);
        params.put("limit", "0");
        params.put("size", "20");
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getPreferentialList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BaseResponse<List<Preferential>>>() {
              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
              }

              @Override public void onNext(BaseResponse<List<Preferential>> response) {
                if (response.resultCode == 0 && response.result != null) {
                  if (response.result.size() > 0) {
                    mProductInfoView.setupPreferentialList(response.result);
                  }
                }
              }
            });
        pendingSubscriptions.add(subscription);
      }

      /**
       * Reached only from initComment's onCompleted or onError, so it follows the comment request.
       */
      final void initLinkArticle() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", productId);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getProductLinkBlogList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<BaseResponse<List<MainTabArticle>>>() {

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                GLog.e("error:" + e.toString());
              }

              @Override public void onNext(BaseResponse<List<MainTabArticle>> response) {
                if (response.resultCode == 0 && response.result.size() > 0) {
                  mProductInfoView.setupProductLinkBlog(response.result);
                }
              }
            });
        pendingSubscriptions.add(subscription);
      }

      /**
       * Fetches buy links on the io scheduler and only stores them; nothing is drawn, and callers
       * read them later through getBuyListItems.
       */
      private void getBuyList() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", productId);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getBuyList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BaseResponse<List<BuyListItem>>>() {
              @Override public void onCompleted() {
                GLog.e("onCompleted");
              }

              @Override public void onError(Throwable e) {
                GLog.e("error:" + e.toString());
              }

              @Override public void onNext(BaseResponse<List<BuyListItem>> response) {
                if (response.resultCode == 0 && response.result != null) {
                  if (response.result.size() > 0) {
                    // A null, empty or failed reply keeps the previous list; the raw cast to
                    // ArrayList relies on the result being an ArrayList at runtime.
                    buyListItems = (ArrayList) (response.result);
                  }
                }
              }
            });
        pendingSubscriptions.add(subscription);
      }


      /**
       * Without a logged-in user this opens LoginActivity and sends nothing.
       */
      public void collect() {

        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
          Intent intent = new Intent(mActivity, LoginActivity.class);
          mActivity.startActivity(intent);
        } else {
          // Sends "-1" to remove a collect and "1" to add one, based on the last confirmed state,
          // so two taps before a reply send the same status.
          String status = isCollect ? "-1" : "1";
          Map<String, String> params = GHelper.getInstance().getBaseParams();
          params.put("uid", GHelper.getInstance().userId);
          params.put("type", "1");
          params.put("id_value", productId);
          params.put("status", status);
          params.put("sign", GHelper.getInstance().getSign(params));
          Subscription subscription = mainRESTService.praise(params)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.newThread())
              .subscribe(new Subscriber<BaseResponse<Object>>() {
                @Override public void onCompleted() {
                  GLog.e("onCompleted");
                }

                @Override public void onError(Throwable e) {
                  GLog.e("error:" + e.toString());
                }

                @Override public void onNext(BaseResponse<Object> response) {
                  // Only a successful reply flips isCollect and tells the view, so a failed
                  // request leaves the state and icon unchanged.
                  if (response.resultCode == 0) {
                    if (isCollect) {
                      isCollect = false;
                      mProductInfoView.collectCancel();
                    } else {
                      isCollect = true;
                      mProductInfoView.collectSuccess();
                    }
                  }
                }
              });
          pendingSubscriptions.add(subscription);
        }
      }
    }
