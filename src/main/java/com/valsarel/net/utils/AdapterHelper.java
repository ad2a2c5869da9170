/*
 * Maps each list view type to a row object that both builds and fills its views, so RecyclerView
 * adapters can hand holder creation and binding to one shared helper. Creation runs createItem,
 * lets the chosen row build the holder, then stores the row on the holder's view. Binding reads
 * the row back from that view and passes it the position and JSON, so a recycled holder is filled
 * by the row that made it. Some rows also receive the page's ViewComponent and the adapter at
 * creation. The helper itself keeps no per-list state.
 */
package com.valsarel.net.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.listtitle.ItemArticleLinkTitle;
import com.valsarel.net.ui.listtitle.ItemArticleSeeTitle;
import com.valsarel.net.ui.listtitle.ItemCommentTitle;
import com.valsarel.net.ui.listtitle.ItemHomeChoiceTitle;
import com.valsarel.net.ui.listtitle.ItemPresentationTitle;
import com.valsarel.net.ui.listtitle.ItemPushSuccessListTitle;
import com.valsarel.net.ui.listtitle.ItemTitle;
import com.valsarel.net.ui.listtitle.ItemTryDetailsTitle;
import com.valsarel.net.ui.listtitle.ItemTryMoreTitle;
import com.valsarel.net.ui.rvlist.*;

import org.json.JSONObject;

/**
 * Creates and binds the list rows (ui/rvlist and ui/listtitle Item classes) by view type.
 * Each created holder gets its own Item, kept on the holder's view under R.id.rv_list, and the
 * holder is bound through that Item. An unknown view type gets an empty row (ItemEmply).
 */
public class AdapterHelper {

    /**
     * Created lazily by instance(). The helper holds no per-list state, so every adapter can share
     * it.
     */
    private static AdapterHelper instance;

    /**
     * synchronized, so two threads asking at the same moment still get one object.
     */
    public static synchronized AdapterHelper instance() {
        if (instance == null) {
            instance = new AdapterHelper();
        }
        return instance;
    }

    /**
     * Same as the four-argument form with no adapter, so rows that take one through setAdapter or
     * a constructor receive null.
     */
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, ViewComponent uiModel) {
        return onCreateViewHolder(parent, viewType, uiModel, null);
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, ViewComponent uiModel, RecyclerView.Adapter adapter) {
        // Each call makes a fresh row, so rows are never shared between holders, even for the same
        // view type.
        ItemRecycle<BaseViewHolder> item = createItem(viewType, uiModel, adapter);
        BaseViewHolder holder = item.onCreateViewHolder(parent, viewType);
        // Without this tag onBindViewHolder finds nothing and leaves the row unfilled. Nothing
        // else may be stored under R.id.rv_list on these views, or the cast in onBindViewHolder
        // fails.
        holder.itemView.setTag(R.id.rv_list, item);
        return holder;
    }

    /**
     * Fills a holder made by onCreateViewHolder. For example, a holder created for
     * ItemMeSetting.VIEW_TYPE gives back that same ItemMeSetting from its tag, and that row
     * receives position and json.
     */
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        // A null holder is ignored rather than thrown on.
        if (holder == null) return;
        // The cast is unchecked only for the type argument; a tag that is not an ItemRecycle still
        // throws ClassCastException here.
        ItemRecycle<BaseViewHolder> item = (ItemRecycle<BaseViewHolder>) holder.itemView.getTag(R.id.rv_list);
        // A holder not created through this helper has no tag and is left as it is.
        if (item == null) return;
        item.onBindViewHolder(holder, position, json);
    }

    /**
     * Chooses the row class by viewType. Every VIEW_TYPE used in a case must be a compile-time
     * constant distinct from the others, or the switch does not compile. A new row type needs a
     * case here, or it falls to the default.
     */
    @SuppressWarnings("rawtypes")
    private ItemRecycle createItem(int viewType, ViewComponent uiModel, RecyclerView.Adapter adapter) {
        switch (viewType) {
            case ItemHomeBannerList.VIEW_TYPE: return new ItemHomeBannerList();
            case ItemHomeNewTrial.VIEW_TYPE: return new ItemHomeNewTrial();
            case ItemHomeTodayTopic.VIEW_TYPE: return new ItemHomeTodayTopic();
            case ItemHomeChoiceTitle.VIEW_TYPE: return new ItemHomeChoiceTitle();
            case ItemHomeChoiceDiscount.VIEW_TYPE: return new ItemHomeChoiceDiscount();
            case ItemHomeChoiceBigImg.VIEW_TYPE: return new ItemHomeChoiceBigImg();
            case ItemLoadMore.VIEW_TYPE: return new ItemLoadMore();
            case ItemTrialList.VIEW_TYPE: return new ItemTrialList();
            case ItemGoodThingBigImg.VIEW_TYPE: return new ItemGoodThingBigImg();
            // ItemMeHeader takes the ViewComponent through its constructor, while most other rows
            // that need it get it from setUIModel.
            case ItemMeHeader.VIEW_TYPE: return new ItemMeHeader(uiModel);
            case ItemMeNav.VIEW_TYPE: return new ItemMeNav();
            case ItemMeAccountInfo.VIEW_TYPE: return new ItemMeAccountInfo();
            // Rows given the adapter receive the one passed to the four-argument
            // onCreateViewHolder, which is null when the three-argument form was used.
            case ItemMeSetting.VIEW_TYPE: return new ItemMeSetting(uiModel).setAdapter(adapter);
            case ItemArticleNoValue.VIEW_TYPE: return new ItemArticleNoValue();
            case ItemArticleHeader.VIEW_TYPE: return new ItemArticleHeader();
            case ItemArticleText.VIEW_TYPE: return new ItemArticleText();
            case ItemArticleImg.VIEW_TYPE: return new ItemArticleImg();
            case ItemArticleVideo.VIEW_TYPE: return new ItemArticleVideo();
            case ItemArticleCard.VIEW_TYPE: return new ItemArticleCard().setUIModel(uiModel);
            case ItemArticleCoupon.VIEW_TYPE: return new ItemArticleCoupon().setUIModel(uiModel);
            case ItemArticleLink.VIEW_TYPE: return new ItemArticleLink();
            case ItemArticleBlog.VIEW_TYPE: return new ItemArticleBlog();
            case ItemArticleProduct.VIEW_TYPE: return new ItemArticleProduct();
            case ItemArticleSpike.VIEW_TYPE: return new ItemArticleSpike();
            case ItemArticlePraise.VIEW_TYPE: return new ItemArticlePraise();
            case ItemArticleComment.VIEW_TYPE: return new ItemArticleComment();
            case ItemArticleLinkTitle.VIEW_TYPE: return new ItemArticleLinkTitle();
            case ItemArticleProduct2.VIEW_TYPE: return new ItemArticleProduct2().setAdapter(adapter);
            // Both setters are chained here, and what the last one returns is the row that gets
            // stored on the view and later bound.
            case ItemTalkReply.VIEW_TYPE: return new ItemTalkReply().setUIModel(uiModel).setAdapter(adapter);
            case ItemTryDetailsList.VIEW_TYPE: return new ItemTryDetailsList();
            case ItemTryDetailsMetaList.VIEW_TYPE: return new ItemTryDetailsMetaList().setUIModel(uiModel).setAdapter(adapter);
            case ItemTryDetailsTitle.VIEW_TYPE: return new ItemTryDetailsTitle();
            case ItemTryDetailsComment.VIEW_TYPE: return new ItemTryDetailsComment().setAdapter(adapter);
            case ItemTryDetailNameList.VIEW_TYPE: return new ItemTryDetailNameList();
            case ItemTryDetailsPresentation.VIEW_TYPE: return new ItemTryDetailsPresentation();
            // 10036 is declared by ItemTryDetailsMethod and by ItemTryDetailsParticipation; the
            // fuller trial-method row takes it.
            case ItemTryDetailsMethod.VIEW_TYPE: return new ItemTryDetailsMethod().setAdapter(adapter);
            case ItemArticleCommentItem.VIEW_TYPE: return new ItemArticleCommentItem().setUIModel(uiModel);
            case ItemCommentTitle.VIEW_TYPE: return new ItemCommentTitle();
            case ItemReplyComment1.VIEW_TYPE: return new ItemReplyComment1().setUIModel(uiModel);
            case ItemReplyComment2.VIEW_TYPE: return new ItemReplyComment2().setUIModel(uiModel);
            case ItemPersonDynamic.VIEW_TYPE: return new ItemPersonDynamic().setUIModel(uiModel);
            case ItemPersonProduct.VIEW_TYPE: return new ItemPersonProduct();
            case ItemImage.VIEW_TYPE: return new ItemImage();
            case ItemProductInfoTitle.VIEW_TYPE: return new ItemProductInfoTitle();
            case ItemPreferentialList.VIEW_TYPE: return new ItemPreferentialList();
            case ItemProductComment.VIEW_TYPE: return new ItemProductComment().setUIModel(uiModel);
            case ItemTalkCommentHeader.VIEW_TYPE: return new ItemTalkCommentHeader().setUIModel(uiModel);
            case ItemApplySuccess.VIEW_TYPE: return new ItemApplySuccess().setUIModel(uiModel);
            case ItemMyTry.VIEW_TYPE: return new ItemMyTry();
            case ItemMyCollectTalk.VIEW_TYPE: return new ItemMyCollectTalk();
            case ItemMyCoupon.VIEW_TYPE: return new ItemMyCoupon();
            case ItemFeedback.VIEW_TYPE: return new ItemFeedback().setAdapter(adapter);
            case ItemNewsDetail.VIEW_TYPE: return new ItemNewsDetail().setAdapter(adapter);
            case ItemParseList.VIEW_TYPE: return new ItemParseList().setUIModel(uiModel);
            case ItemTryMoreTitle.VIEW_TYPE: return new ItemTryMoreTitle();
            case ItemTopView.VIEW_TYPE: return new ItemTopView();
            case ItemPresentationHead.VIEW_TYPE: return new ItemPresentationHead();
            case ItemPresentationTitle.VIEW_TYPE: return new ItemPresentationTitle();
            case ItemTryListHead.VIEW_TYPE: return new ItemTryListHead().setUIModel(uiModel);
            case ItemArticleSeeTitle.VIEW_TYPE: return new ItemArticleSeeTitle();
            case ItemScore.VIEW_TYPE: return new ItemScore().setAdapter(adapter);
            case ItemArticleUL.VIEW_TYPE: return new ItemArticleUL();
            case ItemArticleH3.VIEW_TYPE: return new ItemArticleH3();
            case ItemArticleHR.VIEW_TYPE: return new ItemArticleHR();
            // ItemHomeValueDiscount and ItemTryCommentMore take both the ViewComponent and the
            // adapter as constructor arguments.
            case ItemHomeValueDiscount.VIEW_TYPE: return new ItemHomeValueDiscount(uiModel, adapter);
            case ItemCouponV2.VIEW_TYPE: return new ItemCouponV2();
            case ItemCouponDetailHead.VIEW_TYPE: return new ItemCouponDetailHead();
            case ItemCouponTry.VIEW_TYPE: return new ItemCouponTry();
            case ItemTrialInstruction.VIEW_TYPE: return new ItemTrialInstruction();
            case ItemCouponSelect.VIEW_TYPE: return new ItemCouponSelect();
            case ItemOrderSuccess.VIEW_TYPE: return new ItemOrderSuccess();
            case ItemTryCommentMore.VIEW_TYPE: return new ItemTryCommentMore(uiModel, adapter);
            case ItemTitle.VIEW_TYPE: return new ItemTitle();
            case ItemLightExperienceDetail.VIEW_TYPE: return new ItemLightExperienceDetail();
            case ItemTryUserFaceList.VIEW_TYPE: return new ItemTryUserFaceList();
            case ItemFloorView.VIEW_TYPE: return new ItemFloorView();
            case ItemPushSuccess.VIEW_TYPE: return new ItemPushSuccess().setUIModel(uiModel);
            case ItemPushSuccessListTitle.VIEW_TYPE: return new ItemPushSuccessListTitle();
            case ItemSelectAddress.VIEW_TYPE: return new ItemSelectAddress();
            case ItemSpecialImg.VIEW_TYPE: return new ItemSpecialImg();
            case ItemTryDetailsPlatformTag.VIEW_TYPE: return new ItemTryDetailsPlatformTag();
            // An unlisted view type gets an ItemEmply row, so an adapter reporting an unknown type
            // shows an empty row instead of failing.
            default: return new ItemEmply();
        }
    }
}
