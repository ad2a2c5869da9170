/*
 * Shows one article as a RecyclerView list and drives the host activity's praise, collect, reply
 * and product controls, plus a floating comment ticker; the host is cast to ArticleMainActivity
 * throughout. onInit builds two placeholder rows. It fills them from a per-article
 * SharedPreferences cache when one exists, and queries the network in every case. The first
 * network success stores the JSON and appends the praise, comment and related-article sections,
 * then starts the ticker, with the RxJava requests kept in pendingSubscriptions. contentItems
 * backs mContentListAdapter, so each change to it is followed by a notify call. Share events
 * arrive over ShareBus between onInit's register and onDestroy's unregister.
 */
package com.valsarel.net.article;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.adapter.product.ProductListAdapter;
import com.valsarel.net.article.danmu.DanmuViewHolder;
import com.valsarel.net.article.view.ArticleLinearLayoutManager;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.share.ShareBus;
import com.valsarel.net.common.share.ShareBusEvent;
import com.valsarel.net.common.share.BaseUiListener;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.common.utils.ToastUtils;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.ArticleInfo;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.ArticleContentModel;
import com.valsarel.net.product.productlist.ProductListActivity;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * Rows in contentItems carry a type: 0 for the header, the facade and the article body, 1 for the
 * praise header, 2 for the comment header, 5 for related articles and 6 for bottom padding; rows
 * are only ever appended, in the order the loads finish.
 */
public class ArticleContentFragment extends BaseFragment {

	@Bind(R.id.article_content_list)
	protected RecyclerView mRecycler;

	@Bind(R.id.article_content_root)
	protected RelativeLayout rootContent;


	protected String headerImageUrl = "";

	/**
	 * Set from the "blogId" argument in onInit; it is sent with every request and also names this
	 * article's SharedPreferences cache file.
	 */
	protected String blogId = "";

	ArticleLinearLayoutManager layoutManager;

	/**
	 * Index 0 is the header row and index 1 the facade once initContentList has run; several
	 * methods index these two directly and rely on them existing.
	 */
	public List<ArticleContentItem> contentItems = new ArrayList<>();

	protected ArticleContentAdapter mContentListAdapter;

	protected boolean isCollect = false;

	protected boolean isPraise = false;

	int alpha = 0;

	private ArticleContentModel model;

	/**
	 * Handles getArticleInfo's reply. It fills rows only when no cached copy already did, then
	 * always refreshes the counters and rewrites the cache.
	 */
	private HttpResult<BaseResponse<ArticleInfo>> result = new HttpResult<BaseResponse<ArticleInfo>>() {
		@Override
		public void onSuccess(BaseResponse<ArticleInfo> baseResponse) {
			// Assigned first, so shareCallback can work from the first successful reply.
			mArticleInfo = baseResponse.result;
			initCollect(baseResponse);
			initPraise(baseResponse);
			// Skipped after a cache hit, because initContentByLocale already appended the same
			// message rows and a second fill would duplicate the body.
			if (!isRefreshHeader) {
				//setup header
				contentItems.get(0).articleTitle = baseResponse.result.title;
				contentItems.get(0).userId = baseResponse.result.uid;
				contentItems.get(0).userInfo = baseResponse.result.userinfo;
				contentItems.get(0).userNickName = baseResponse.result.author;
				contentItems.get(0).addTime = baseResponse.result.addtime;
				mContentListAdapter.notifyItemChanged(0);
				//facade
				contentItems.get(1).isNoValue = false;
				// Adds one type-0 row per message element after the facade; e.g. three messages
				// grow a two-row list to five.
				for (int index = 0; index < baseResponse.result.message.size(); index++) {
					ArticleContentItem item = new ArticleContentItem();
					item.blogId = blogId;
					item.type = 0;
					item.articleItem = baseResponse.result.message.get(index);
					contentItems.add(item);
				}
				mContentListAdapter.notifyDataSetChanged();
				// Scrolling has been locked since onInit and opens only once body rows exist.
				layoutManager.setScrollEnabled(true);
			}
			replayNumber = baseResponse.result.reply;
			setReplyNumber(replayNumber);
			setBuyNumber(baseResponse.result.pidnum);
			//保存文章json
			Gson gson = new Gson();
			// The whole response is stored as JSON so initContentByLocale can rebuild the page on
			// the next open before the network answers.
			String s = gson.toJson(baseResponse);
			saveArticleContent(s);
			isRefreshHeader = true;
			// The article is in: its praise, comments and related articles load under it, once.
			if (!isLoadingRest) {
				isLoadingRest = true;
				initPraiseList();
				initComment();
				initLinkArticleList(false);
				initAllComment();
				((ArticleMainActivity) activity).startShowMenuGroup();
			}
		}

		@Override
		public void onError() {

		}
	};


	/**
	 * An isstow of 0 means not collected and any other value means collected; the action bar icon
	 * follows the flag.
	 */
	final void initCollect(BaseResponse<ArticleInfo> baseResponse) {
		if (baseResponse.result.isstow == 0) {
			isCollect = false;
			((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect1);
		} else {
			isCollect = true;
			((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect2);
		}
	}

	final void initPraise(BaseResponse<ArticleInfo> baseResponse) {
		if (baseResponse.result.ispraise == 0) {
			isPraise = false;
			((ArticleMainActivity) activity).praiseImage.setImageResource(R.drawable.comment_praise);
		} else {
			isPraise = true;
			((ArticleMainActivity) activity).praiseImage.setImageResource(R.drawable.comment_praise_finish);
		}
		// praise arrives as a string and must hold a decimal integer, or parseInt throws; the
		// parsed value seeds the counter that praise() changes optimistically.
		praiseNum = Integer.parseInt(baseResponse.result.praise);
		((ArticleMainActivity) activity).praiseNumber.setText("" + baseResponse.result.praise);
	}


	/**
	 * Becomes true once rows are filled from the cache or the network, and stops result from
	 * filling them a second time.
	 */
	boolean isRefreshHeader = false;

	/**
	 * Ensures the praise, comment, related-article and ticker loads start only on the first
	 * successful reply.
	 */
	boolean isLoadingRest = false;


	/**
	 * s is the product count as text. Exactly "0" greys the button and shows the no-products label
	 * that productGroup() checks. Any other value, e.g. "3", shows the count followed by a suffix.
	 * A null s throws.
	 */
	final void setBuyNumber(String s) {
		if (s.equals("0")) {
			((ArticleMainActivity) activity).buyIcon.setImageResource(R.drawable.icon_actionbar_buy_gray);
			((ArticleMainActivity) activity).productGroup.setBackgroundColor(activity.getResources().getColor(android.R.color.darker_gray));
			((ArticleMainActivity) activity).productNumber.setText("暂无商品");
		} else {
			((ArticleMainActivity) activity).buyIcon.setImageResource(R.drawable.icon_actionbar_buy);
			((ArticleMainActivity) activity).productGroup.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
			((ArticleMainActivity) activity).productNumber.setText(s + "件商品");
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_article_content_pager;
	}


	/**
	 * Static, so one count is shared by every instance of this fragment in the process;
	 * refreshComment raises it locally after a comment is posted.
	 */
	public static int replayNumber = 0;

	@Override
	protected void onInit() {
		// shareCallback receives bus events only between this register and the unregister in
		// onDestroy.
		ShareBus.getInstance().register(this);

		model = new ArticleContentModel();
		blogId = getArguments().getString("blogId");
		layoutManager = new ArticleLinearLayoutManager(getActivity(), ArticleLinearLayoutManager.VERTICAL, false);
		// Stays locked until article rows are added in result or initContentByLocale.
		layoutManager.setScrollEnabled(false);
		mContentListAdapter = new ArticleContentAdapter(activity, contentItems, this);
		// Collect taps on product cards come back here with the row's index in contentItems.
		mContentListAdapter.setCollectCallbackListener(new ProductListAdapter.CollectCallbackListener() {
			@Override
			public void collect(int position) {
				collectProductItem(position);
			}
		});
		mContentListAdapter.setBlogId(blogId);
		mRecycler.setLayoutManager(layoutManager);
		mRecycler.setAdapter(mContentListAdapter);
		// Must follow setAdapter, because it appends rows and notifies the adapter.
		initHeader();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ShareBus.getInstance().unregister(this);
		model.onDestroy();
	}

	/**
	 * 收藏商品
	 *
	 * @param position
	 */
	final void collectProductItem(final int position) {
		// A logged-out user is sent to login and no request is made.
		if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			final ArticleContentItem item = contentItems.get(position);
			// type is 1 to collect and -1 to uncollect, chosen from the card's current isCollect,
			// where 0 means not collected.
			int type = 1;
			if (item.articleItem.content.isCollect == 0) {
				type = 1;
			} else {
				type = -1;
			}
			model.praise(activity, GHelper.getInstance().userId, "1", item.articleItem.content.pid, type + "", new HttpResult<BaseResponse<Object>>() {
				@Override
				public void onSuccess(BaseResponse<Object> stringBaseResponse) {
					// Only a resultCode of 0 flips the local flag and redraws the row; any other
					// code and onError leave the card unchanged.
					if (stringBaseResponse.resultCode == 0) {
						if (item.articleItem.content.isCollect == 0) {
							item.articleItem.content.isCollect = 1;
						} else {
							item.articleItem.content.isCollect = 0;
						}
						mContentListAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void onError() {
				}
			});

		}
	}


	/**
	 * 刷新card
	 *
	 * @param pid
	 * @param isCollect
	 */
	public void refreshContentCard(String pid, int isCollect) {
		// Finds the first type-0 row whose article item is a "card" with this pid, sets its
		// collect flag and redraws only that row; later rows with the same pid are not touched.
		for (int i = 0; i < contentItems.size(); i++) {
			if (contentItems.get(i).type != 0) {
				continue;
			}
			if (contentItems.get(i).articleItem == null) {
				continue;
			}
			if (!contentItems.get(i).articleItem.type.equals("card")) {
				continue;
			}
			if (contentItems.get(i).articleItem.content.pid.equals(pid)) {
				contentItems.get(i).articleItem.content.isCollect = isCollect;
				mContentListAdapter.notifyItemChanged(i);
				break;
			}
		}
	}


	protected void initHeader() {
		// The order is required: initContentList creates rows 0 and 1, which notifyHeaderImage and
		// initContentByLocale then write into.
		initContentList();
		notifyHeaderImage();
	}


	/**
	 * 加载头图
	 */
	protected void notifyHeaderImage() {
		//刷新文章头图
		headerImageUrl = getArguments().getString("cover");
		// The cover path comes from the "cover" argument and is later the base of every share
		// image URL.
		contentItems.get(0).imageUrl = headerImageUrl;
		mContentListAdapter.notifyItemChanged(0);
		// Content loading is chained here, so it always starts after the cover is set on row 0.
		initContentByLocale();
	}


	/*****************Header Item*************************/

	/**
	 * init content list
	 */
	protected void initContentList() {
		// Row 0 is the header, which later receives the title, author and time.
		ArticleContentItem header = new ArticleContentItem();
		header.blogId = blogId;
		header.type = 0;
		header.isHeader = true;
		header.isHeaderImage = false;
		contentItems.add(header);
		// Row 1 is the facade row, created with isArticleNoValue set.
		ArticleContentItem facade = new ArticleContentItem();
		facade.blogId = blogId;
		facade.type = 0;
		facade.isArticleNoValue = true;
		contentItems.add(facade);
		mContentListAdapter.notifyDataSetChanged();
	}


	private void initContentByNetwork() {
		model.getArticleInfo(activity, false, this, blogId, result);
	}


	private void initContentByLocale() {
		// An empty string, the default when this blogId has no cache, goes straight to the
		// network.
		String articleContent = getArticleContent();
		if (TextUtils.isEmpty(articleContent)) {
			initContentByNetwork();
		} else {
			// The TypeToken keeps the generic ArticleInfo type, so Gson builds the nested result
			// object rather than a map.
			Type userType = new TypeToken<BaseResponse<ArticleInfo>>() {
			}.getType();
			BaseResponse<ArticleInfo> baseResponse = new Gson().fromJson(articleContent, userType);
			//setup header
			contentItems.get(0).articleTitle = baseResponse.result.title;
			contentItems.get(0).userId = baseResponse.result.uid;
			contentItems.get(0).userInfo = baseResponse.result.userinfo;
			contentItems.get(0).userNickName = baseResponse.result.author;
			contentItems.get(0).addTime = baseResponse.result.addtime;
			mContentListAdapter.notifyItemChanged(0);
			//facade
			contentItems.get(1).isNoValue = false;
			// Builds the same body rows as result does, from the cached copy.
			for (int i = 0; i < baseResponse.result.message.size(); i++) {
				ArticleContentItem item = new ArticleContentItem();
				item.blogId = blogId;
				item.type = 0;
				item.articleItem = baseResponse.result.message.get(i);
				contentItems.add(item);
			}
			mContentListAdapter.notifyDataSetChanged();
			replayNumber = baseResponse.result.reply;
			setReplyNumber(replayNumber);
			setBuyNumber(baseResponse.result.pidnum);
			initCollect(baseResponse);
			initPraise(baseResponse);
			layoutManager.setScrollEnabled(true);
			// Marks the rows as filled, so the network reply that follows only refreshes counters
			// and the cache.
			isRefreshHeader = true;
			// The network is still queried after a cache hit to pick up fresh counts and praise or
			// collect state.
			initContentByNetwork();
		}
	}


	public int praiseNum = 0;


	/**
	 * praise list
	 */
	private boolean isAddPraiseHeader = false;

	final void initPraiseList() {
		if (!isAddPraiseHeader) {
			isAddPraiseHeader = true;
			ArticleContentItem praise = new ArticleContentItem();
			praise.blogId = blogId;
			praise.type = 1;
			praise.isHeader = true;
			contentItems.add(praise);
		}
		// Clearing before the request makes a reload replace the praise list rather than append to
		// it.
		mContentListAdapter.praises.clear();
		Map<String, String> params = GHelper.getInstance().getBaseParams();
		params.put("id", blogId);
		params.put("type", "2");
		// sign is computed over the params already present, so it must be added last.
		params.put("sign", GHelper.getInstance().getSign(params));
		// The request runs on a new thread and is delivered on the main thread, so onNext can
		// touch the adapter; errors are ignored.
		Subscription subscription = mainRESTService.getPraiseList(params)
				.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<BaseResponse<List<Praise>>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(BaseResponse<List<Praise>> listBaseResponse) {
						if (listBaseResponse.resultCode == 0) {
							mContentListAdapter.praises.addAll(listBaseResponse.result);
							mContentListAdapter.notifyDataSetChanged();
						}
					}
				});
		pendingSubscriptions.add(subscription);
	}


	final void saveArticleContent(String content) {
		// Each article has its own private preferences file holding the JSON under "content".
		// clear() drops anything else stored there, and apply() writes asynchronously.
		SharedPreferences preferences = activity.getSharedPreferences(blogId, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.putString("content", content);
		editor.apply();
	}

	private String getArticleContent() {
		SharedPreferences preferences = activity.getSharedPreferences(blogId, Activity.MODE_PRIVATE);
		return preferences.getString("content", "");
	}


	/********************** 评论 **************************/


	public static final int REQUEST_COMMENT_PAGER = 1002;

	protected void startToCommentEdit() {
		// Logged-out users are sent to login instead of the comment editor.
		if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			EditCommentActivity.startEditCommentActivityForResult(activity, blogId, 1);
		}
	}

	public void praise() {
		if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			// Praise only goes one way: when isPraise is already true nothing happens and no
			// request is made.
			if (!isPraise) {
				// The UI updates before the request: the icon changes, the count rises (e.g. 12
				// shows 13) and the button is disabled until a reply.
				GHelper.getInstance().startPraiseAnim(((ArticleMainActivity) activity).praiseImage);
				((ArticleMainActivity) activity).praiseImage.setImageResource(R.drawable.comment_praise_finish);
				praiseNum++;
				((ArticleMainActivity) activity).praiseNumber.setText("" + praiseNum);
				((ArticleMainActivity) activity).praiseImage.setEnabled(false);
				model.praise(activity, GHelper.getInstance().userId, "2", blogId, "1", new HttpResult<BaseResponse<Object>>() {
					@Override
					public void onSuccess(BaseResponse<Object> baseResponse) {
						if (baseResponse.resultCode == 0) {
							// isPraise is still false at this point, so the praise list reloads
							// once to include the new praise before the flag is set.
							if (!isPraise) {
								initPraiseList();
							}
							isPraise = true;
						} else {
							// A non-zero code, like onError, rolls the count and icon back, e.g.
							// 13 returns to 12; the button is re-enabled in every case.
							praiseNum--;
							((ArticleMainActivity) activity).praiseNumber.setText("" + praiseNum);
							((ArticleMainActivity) activity).praiseImage.setImageResource(R.drawable.comment_praise);
						}
						((ArticleMainActivity) activity).praiseImage.setEnabled(true);
					}

					@Override
					public void onError() {
						praiseNum--;
						((ArticleMainActivity) activity).praiseNumber.setText("" + praiseNum);
						((ArticleMainActivity) activity).praiseImage.setImageResource(R.drawable.comment_praise);
						((ArticleMainActivity) activity).praiseImage.setEnabled(true);
					}
				});
			}
		}
	}

	public void collect() {
		if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			((ArticleMainActivity) activity).collectImage.setEnabled(false);
			// type -1 removes the collection and 1 adds it, chosen from the current isCollect; the
			// icon swaps before the server answers.
			int type = -1;
			if (isCollect) {
				GHelper.getInstance().startPraiseAnim(((ArticleMainActivity) activity).collectImage);
				type = -1;
				((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect1);
			} else {
				GHelper.getInstance().startPraiseAnim(((ArticleMainActivity) activity).collectImage);
				type = 1;
				((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect2);
			}
			model.praise(activity, GHelper.getInstance().userId, "4", blogId, type + "", new HttpResult<BaseResponse<Object>>() {
				@Override
				public void onSuccess(BaseResponse<Object> baseResponse) {
					if (baseResponse.resultCode == 0) {
						// isCollect flips only on success; with any other code the icon is reset
						// from the unchanged flag, and onError only re-enables the button.
						if (isCollect) {
							isCollect = false;
							((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect1);
						} else {
							isCollect = true;
							((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect2);
						}
					} else if (isCollect) {
						((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect2);
					} else {
						((ArticleMainActivity) activity).collectImage.setImageResource(R.drawable.icon_actionbar_collect1);
					}
					((ArticleMainActivity) activity).collectImage.setEnabled(true);
				}

				@Override
				public void onError() {
					((ArticleMainActivity) activity).collectImage.setEnabled(true);
				}
			});
		}
	}


	//评论
	public List<Comment> comments = new ArrayList<>();

	/**
	 * Adds the type-2 comment header once, then fetches comments with order_type 3; uid is sent
	 * only when a user is logged in.
	 */
	public void initComment() {
		if (!isAddCommentHeader) {
			isAddCommentHeader = true;
			ArticleContentItem item = new ArticleContentItem();
			item.blogId = blogId;
			item.type = 2;
			item.isHeader = true;
			contentItems.add(item);
		}
		// True while a request is pending; onNext or onError clears it.
		isCommentLoading = true;
		// When isAddEndItem is set, no request is made and the flag is cleared at once.
		if (isAddEndItem) {
			isCommentLoading = false;
		} else {
			Map<String, String> params = GHelper.getInstance().getBaseParams();
			params.put("id", blogId);
			if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
				params.put("uid", GHelper.getInstance().userId);
			}
			params.put("type", "2");
			params.put("order_type", "3");
			params.put("sign", GHelper.getInstance().getSign(params));
			Subscription subscription = mainRESTService.getCommentList2(params)
					.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseResponse<List<Comment>>>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							// A failed load only clears the flag and logs, so commentList keeps
							// what it had.
							isCommentLoading = false;
							GLog.e("error:" + e.toString());
						}

						@Override
						public void onNext(BaseResponse<List<Comment>> listBaseResponse) {
							setupCommentList(listBaseResponse.result);
							isCommentLoading = false;
						}
					});
			pendingSubscriptions.add(subscription);
		}
	}


	private boolean isAddCommentHeader = false;

	boolean isCommentLoading = false;

	private int commentIndex = 0;

	private boolean isAddEndItem = false;

	private int commentHeaderIndex = 0;

	public void setupCommentList(List<Comment> list) {
		// Comments get no rows of their own. They go into the adapter's commentList and are drawn
		// by the type-2 header row, found here by a scan; if no such row exists, the last index
		// found (initially 0) is redrawn.
		for (int i = 0; i < contentItems.size(); i++) {
			if (contentItems.get(i).type == 2 && contentItems.get(i).isHeader) {
				commentHeaderIndex = i;
				break;
			}
		}
		mContentListAdapter.commentList.addAll(list);
		mContentListAdapter.setRefreshComment(true);
		mContentListAdapter.notifyItemChanged(commentHeaderIndex);

	}

	/**
	 * refresh comment
	 */
	public void refreshComment() {
		// Runs after a new comment is posted: the count rises by one locally, the list is cleared
		// and initComment refetches it without adding a second header.
		replayNumber++;
		setReplyNumber(replayNumber);
		mContentListAdapter.commentList.clear();
		initComment();
	}

	public void setReplyNumber(int number) {
		// Examples: 1200 shows "999+", 0 or any negative hides the badge, and 37 shows "37".
		if (number >= 999) {
			((ArticleMainActivity) activity).replyNumber.setVisibility(View.VISIBLE);
			((ArticleMainActivity) activity).replyNumber.setText("999+");
		} else if (number <= 0) {
			((ArticleMainActivity) activity).replyNumber.setVisibility(View.GONE);
		} else {
			((ArticleMainActivity) activity).replyNumber.setVisibility(View.VISIBLE);
			((ArticleMainActivity) activity).replyNumber.setText("" + number);
		}
	}


	/*************************** 相关文章 *****************************/
	boolean isLoadingLinkArticle = false;

	final void initLinkArticleList(boolean isCache) {
		// Blocks a second load while one is running; both paths clear the flag when they finish.
		if (!isLoadingLinkArticle) {
			isLoadingLinkArticle = true;
			// The cached path re-appends the rows kept in linkBlogList without a request,
			// announcing each one at the new last index.
			if (isCache) {
				for (int i = 0; i < linkBlogList.size(); i++) {
					contentItems.add(linkBlogList.get(i));
					mContentListAdapter.notifyItemInserted((contentItems.size() - 1));
				}
				isLoadingLinkArticle = false;
			} else {
				Map<String, String> params = GHelper.getInstance().getBaseParams();
				params.put("id", blogId);
				params.put("sign", GHelper.getInstance().getSign(params));
				Subscription subscription = mainRESTService.getLinkBlogList(params)
						.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseResponse<List<MainTabArticle>>>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
								isLoadingLinkArticle = false;
								GLog.e("error:" + e.toString());
							}

							@Override
							public void onNext(BaseResponse<List<MainTabArticle>> listBaseResponse) {
								setupLinkBlogList(listBaseResponse.result);
								isLoadingLinkArticle = false;
							}
						});
				pendingSubscriptions.add(subscription);
			}

		}
	}

	private List<ArticleContentItem> linkBlogList = new ArrayList<>();

	final void setupLinkBlogList(List<MainTabArticle> articleList) {
		// Only the cache list is reset; rows added by an earlier call stay in contentItems.
		if (linkBlogList.size() != 0) {
			linkBlogList.clear();
		}
		ArticleContentItem articleHeader = new ArticleContentItem();
		articleHeader.blogId = blogId;
		articleHeader.type = 5;
		articleHeader.isHeader = true;
		contentItems.add(articleHeader);
		linkBlogList.add(articleHeader);
		// Each row is announced at size - 1 right after it is added; e.g. with 9 rows the header
		// goes to index 9 and the articles to 10, 11 and on.
		mContentListAdapter.notifyItemInserted((contentItems.size() - 1));
		for (int i = 0; i < articleList.size(); i++) {
			ArticleContentItem item = new ArticleContentItem();
			item.blogId = blogId;
			item.type = 5;
			item.articleInfo = articleList.get(i);
			linkBlogList.add(item);
			contentItems.add(item);
			mContentListAdapter.notifyItemInserted((contentItems.size() - 1));
		}
	}


	/************************ 弹幕 ************************/

	final void initAllComment() {
		// Separate from the comment section, this fetches comments for the ticker with size 20 and
		// list_type all; only a successful non-empty result replaces comments and starts playback.
		Map<String, String> params = GHelper.getInstance().getBaseParams();
		if (!TextUtils.isEmpty(GHelper.getInstance().userId)){
			params.put("uid",GHelper.getInstance().userId);
		}
		params.put("id", blogId);
		params.put("size", "20");
		params.put("type", "2");
		params.put("limit", "0");
		params.put("list_type", "all");
		params.put("sign", GHelper.getInstance().getSign(params));
		Subscription subscription = mainRESTService.getCommentList2(params)
				.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseResponse<List<Comment>>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						GLog.e("error:" + e.toString());
					}

					@Override
					public void onNext(BaseResponse<List<Comment>> listBaseResponse) {
						if (listBaseResponse.resultCode == 0) {
							if (listBaseResponse.result != null && listBaseResponse.result.size() > 0) {
								comments.clear();
								comments.addAll(listBaseResponse.result);
								initDanmu();
							}
						}
					}
				});
		pendingSubscriptions.add(subscription);
	}

	final void initDanmu() {
		// Starts only when there are comments and no step is already scheduled, so a call from
		// onResume cannot start a second chain.
		if (comments.size() > 0 && !isDanmuRunning) {
			initTransition();
			danmuFashe();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing isStop and calling initDanmu resumes a ticker halted by onStop, from the same
		// index.
		isStop = false;
		initDanmu();
	}

	@Override
	public void onStop() {
		super.onStop();
		// A step that fires while stopped posts nothing and ends the chain until onResume.
		isStop = true;
	}


	/**
	 * Set once every comment has been shown; after that danmuFashe does nothing, so the ticker
	 * plays once per fragment.
	 */
	private boolean danmuOver = false;

	public void addArticleBottomPadding() {
		// The type-6 row is added after whatever rows exist at the time of the call.
		ArticleContentItem bottomItem = new ArticleContentItem();
		bottomItem.blogId = blogId;
		bottomItem.type = 6;
		contentItems.add(bottomItem);
		mContentListAdapter.notifyDataSetChanged();
	}


	/**
	 * Each step waits 2000 ms, posts comments[index] and schedules the next. With 3 comments they
	 * appear at about 2, 4 and 6 s; then index 3 exceeds 2 and danmuOver stops it.
	 */
	final void danmuFashe() {
		if (!danmuOver) {
			if (index > (comments.size() - 1)) {
				danmuOver = true;
			} else {
				isDanmuRunning = true;
				// new Handler() binds to the calling thread's Looper; the callers here run on the
				// main thread, so run() also does its view work there.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isDanmuRunning = false;
						if (!isStop) {
							postDanmu(comments.get(index));
							index++;
							danmuFashe();
						}
					}
				}, 2000);
			}
		}
	}


	/**
	 * The next comment to show; it is not reset when comments is replaced.
	 */
	int index = 0;
	boolean isStop = false;
	boolean isDanmuRunning = false;


	private void initTransition() {
		// New ticker views slide in on translationY over the default appearing duration, with a 30
		// ms stagger for shifted siblings and no animation when siblings close a gap.
		LayoutTransition transition = new LayoutTransition();
		Animator animator = ObjectAnimator.ofFloat(null, "translationY", 0, 1);
		animator.setDuration(transition.getDuration(LayoutTransition.APPEARING));
		transition.setAnimator(LayoutTransition.APPEARING, animator);
		transition.setStagger(LayoutTransition.CHANGE_APPEARING, 30);
		transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
		((ArticleMainActivity) activity).danmuGroup.setLayoutTransition(transition);
	}


	private View getDanmuItemView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated without a parent, so addView gives it the group's default layout params.
		View itemView = inflater.inflate(R.layout.danmu_list_item, null);
		DanmuViewHolder holder = new DanmuViewHolder(itemView);
		// The holder is stored on the tag so postDanmu can reach the item's views.
		itemView.setTag(holder);
		return itemView;
	}

	final void postDanmu(Comment comment) {
		View item = getDanmuItemView();
		DanmuViewHolder holder = (DanmuViewHolder) item.getTag();
		ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, comment.uid);
		holder.danmuMsg.setText(comment.content);
		((ArticleMainActivity) activity).danmuGroup.addView(item);
		// Each added view starts fading at once and is removed when the fade ends, so the group
		// does not keep growing.
		removeDanmu(item);
	}


	private void removeDanmu(final View item) {
		AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(activity, R.anim.danmu_alpha_anim);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((ArticleMainActivity) activity).danmuGroup.removeView(item);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		item.startAnimation(alphaAnimation);
	}


	/***********************  分享 **************************/
	public ArticleInfo mArticleInfo;


	@Subscribe
	public void shareCallback(ShareBusEvent event) {
		// An event is ignored unless the host is showing, the article has loaded and row 0 has a
		// cover path.
		if (!((ArticleMainActivity) activity).isShow) {
			return;
		}
		if (mArticleInfo == null) {
			return;
		}
		if (contentItems.get(0) == null) {
			return;
		}
		if (TextUtils.isEmpty(contentItems.get(0).imageUrl)) {
			return;
		}
		// Types 1 and 2 fetch a 160x160 thumbnail bitmap, types 3 and 4 pass the full cover URL to
		// the share call, and any value outside 1 to 5 does nothing.
		switch (event.getType()) {
			case 1:
				String WeiXinUrl = Constants.IMAGE_BASE_URL + contentItems.get(0).imageUrl + "/160x160";
				ImageLoader.getImageBitmap(activity, WeiXinUrl, new ImageLoader.GetBitmapCallback() {
					@Override
					public void onSuccess(Bitmap bitmap) {
						String content = "http://m.gadget-review.example/mb/article/article/" + blogId + ".html?version=" + GHelper.versionCode + "&app=android";
						ShareUtils.getInsatance(activity).shareWeFriend(mArticleInfo.title, mArticleInfo.desc, content, bitmap);
					}
				});
				break;
			case 2:
				String WeiXinTimelineUrl = Constants.IMAGE_BASE_URL + contentItems.get(0).imageUrl + "/160x160";
				ImageLoader.getImageBitmap(activity, WeiXinTimelineUrl, new ImageLoader.GetBitmapCallback() {
					@Override
					public void onSuccess(Bitmap bitmap) {
						String content = "http://m.gadget-review.example/mb/article/article/" + blogId + ".html?version=" + GHelper.versionCode + "&app=android";
						// Type 2 sends the title in both text fields, where type 1 sends the
						// description as the second.
						ShareUtils.getInsatance(activity).shareWePyq(mArticleInfo.title, mArticleInfo.title, content, bitmap);
					}
				});
				break;
			case 3:
				String qzoneShareContent = "http://m.gadget-review.example/mb/article/article/" + blogId + ".html?version=" + GHelper.versionCode + "&app=android";
				String imageUrl = Constants.IMAGE_BASE_URL + contentItems.get(0).imageUrl;
				ArrayList<String> imageUrls = new ArrayList<>();
				imageUrls.add(imageUrl);
				ShareUtils.getInsatance(activity).shareToQzone(mArticleInfo.title, mArticleInfo.desc, qzoneShareContent, imageUrls, "奇物库", new BaseUiListener() {
					@Override
					protected void doComplete(JSONObject values) {
						ToastUtils.showShortToast(activity, "分享成功");
					}
				});
				break;
			case 4:
				String QQShareContent = "http://m.gadget-review.example/mb/article/article/" + blogId + ".html?version=" + GHelper.versionCode + "&app=android";
				String QQShareImageUrl = Constants.IMAGE_BASE_URL + contentItems.get(0).imageUrl;
				ShareUtils.getInsatance(activity).shareQQ(mArticleInfo.title, mArticleInfo.desc, QQShareImageUrl, QQShareContent, "奇物库", new BaseUiListener() {
					@Override
					protected void doComplete(JSONObject values) {
						ToastUtils.showShortToast(activity, "分享成功");
					}
				});
				break;
			case 5:
				String url = Constants.IMAGE_BASE_URL + contentItems.get(0).imageUrl;
				ImageLoader.getImageBitmap(activity, url, new ImageLoader.GetBitmapCallback() {
					@Override
					public void onSuccess(Bitmap bitmap) {
						// Weibo gets only the title and the full cover bitmap.
						ShareUtils.getInsatance(activity).shareToWeiBo((Activity) activity, mArticleInfo.title, "", "", bitmap);
					}
				});
				break;
		}
	}


	/**********************  商品 **************************/
	public void productGroup() {
		// Depends on the label text set by setBuyNumber: while it shows the no-products text, the
		// product list does not open.
		if (!((ArticleMainActivity) activity).productNumber.getText().equals("暂无商品")) {
			ProductListActivity.startProductListActivity(activity, blogId);
		}
	}


}
