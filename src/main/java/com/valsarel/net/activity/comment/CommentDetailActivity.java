/*
 * Shows one comment as a list header with its replies paged beneath it, and lets the user praise,
 * copy or answer them. The header comes either from a Comment passed in the Intent (detailType 1)
 * or from a getOneComment request (detailType 2), whose response is drawn by setHeaderInfoData.
 * Both paths end in initHeader, which attaches the headers and starts an auto-refresh. Each
 * refresh or scroll to the bottom calls getCommentChildList, which pages through replies using the
 * limit field and fills the childComments list shared with the adapter. Reply state (replayType,
 * replayCommentId, replyItemType, replayChildMsg) is set by header taps or the item dialog and
 * consumed by reply, which posts the text, prepends a local copy and reloads.
 */
package com.valsarel.net.activity.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseCommentChild;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.adapter.comment.CommentListAdapter;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.comment.CommentPic;
import com.valsarel.net.entity.comment.OneComment;
import com.valsarel.net.holder.CommentViewHolder;
import com.valsarel.net.model.CommentDetailModel;
import com.valsarel.net.product.ProductMainPagerActivity;
import com.valsarel.net.view.listview.CommentTabListHeaderView;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class CommentDetailActivity extends BaseActionBarActivity {
    @Bind(R.id.comment_list)
    protected MyLoadMoreListView comment_list;
    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.no_value)
    protected View noValue;
    @Bind(R.id.reply_edit)
    EditText replyEdit;
    @Bind(R.id.reply_button)
    Button replyButton;
    @Bind(R.id.blog_product_title_group)
    LinearLayout blogProductTitleGroup;
    @Bind(R.id.blog_product_title)
    TextView blogProductTitle;
    CommentListAdapter mAdapter;
    CommentViewHolder myHeaderViewHolder;
    /**
     * This same list instance is handed to the adapter, so edits here are what the list shows
     * once the adapter is notified.
     */
    List<Comment> childComments = new ArrayList<>();
    /**
     * The comment shown in the header when detailType is 1, read from the "comment" extra. That
     * path dereferences it without a null check, so the extra is required then.
     */
    Comment mMainComment;
    TextView replayNumber;
    String blogId = "";
    private View mHeaderView;
    private View headerView2;
    private MaterialDialog selectMoreDialog = null;
    /**
     * From the "type" extra, default 2. A value of 1 hides the rating view in initHeader.
     */
    private int type = 0;
    /**
     * 1 draws the header from mMainComment and 2 fetches it by commentId. Other methods branch on
     * it to pick ids, names and comment types.
     */
    int detailType = 1;
    private String commentId = "";
    /**
     * Sent as the parent argument of sendComment. Nothing in this class changes it from "0".
     */
    String parent_id = "0";
    /**
     * Set only by a praise response for position -1. The header praise taps check it so they do
     * not send a second praise.
     */
    boolean isFatherZan = false;
    private boolean isProduct = false;
    /**
     * Index into childComments that the item dialog acts on. It is read when an option is chosen,
     * so it must be set before that.
     */
    public int selectPosition = 0;
    public String replayChildMsg = "";
    public String replayCommentId = "";
    /**
     * 1 answers the main comment and 2 answers the child picked in the dialog. A successful send
     * resets it to 1.
     */
    public int replayType = 1;
    public String replyItemType = "";
    /**
     * Header author's name from the network response, used for hints when detailType is 2.
     */
    String netWorkUsername = "";
    private String netWorkCommentType = "";
    /**
     * Start of the next reply page as a decimal string. "0" means the first page and makes the
     * next response replace the list.
     */
    String limit = "0";
    private CommentDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        setActionbarTitle(getResources().getString(R.string.comment_detail_title));
        model = new CommentDetailModel();


        // Intent extras pick the mode: detailType 2 needs "commentid" and detailType 1 needs
        // "comment". blogId is passed through to the adapter and to sendComment.
        mMainComment = (Comment) getIntent().getSerializableExtra("comment");
        blogId = getIntent().getStringExtra("blogId");
        type = getIntent().getIntExtra("type", 2);
        detailType = getIntent().getIntExtra("detailType", 1);
        commentId = getIntent().getStringExtra("commentid");
        isProduct = getIntent().getBooleanExtra("isProduct", false);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 50 ms after the tap, the keyboard is hidden and then the activity finishes, in
                // that order.
                replyEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) CommentDetailActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                        CommentDetailActivity.this.finish();
                    }
                }, 50);
            }
        });
        init();
    }

    private void init() {

        final CommentTabListHeaderView header = new CommentTabListHeaderView(this);
        // The custom header is both the drawn pull header and a UI handler, so it follows the pull
        // and refresh states.
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting limit to "0" makes the coming response count as a first page. That
                // response clears the list, and the footer is removed before it refills.
                limit = "0";
                comment_list.removeFooterView(comment_list.mFooterView);
                getCommentChildList();
            }
        });
        // The header item reuses the list row layout and its CommentViewHolder, which is filled
        // later by one of the two header paths.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.comment_list_item, null);
        myHeaderViewHolder = new CommentViewHolder(mHeaderView);
        // In network mode the list headers and auto-refresh are set up only after getOneComment
        // succeeds, since initHeader is then called from setHeaderInfoData.
        if (detailType == 2) {//网络
            initHeaderInfoToNetwork();
        } else {
            initHeader();
        }
    }

    public void showSelectDialog() {
        // The dialog is built on first use and kept. Its callback reads selectPosition each time
        // an option is chosen, so one instance serves every row.
        if (selectMoreDialog == null) {
            String[] dysOptions = {"赞", "回复", "复制"};
            selectMoreDialog = new MaterialDialog.Builder(this)
                    .items(dysOptions)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                            // Options are matched by their label text. Reply stores the chosen
                            // child's id and type and shows an "@name :" hint, which reply then
                            // uses with replayType 2. Praise and copy act on the same row.
                            if (text.equals("回复")) {
                                replayChildMsg = "@" + childComments.get(selectPosition).username + " :   ";
                                replayType = 2;
                                replayCommentId = childComments.get(selectPosition).cid;
                                replyItemType = childComments.get(selectPosition).type;
                                replyEdit.setHint(replayChildMsg);
                            } else if (text.equals("赞")) {
                                // Because selectPosition is passed rather than -1, the praise
                                // response changes nothing on screen.
                                praise(childComments.get(selectPosition).cid, selectPosition);
                            } else if (text.equals("复制")) {
                                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                                        ClipData.newPlainText("comment", childComments.get(selectPosition).content));
                            }
                            selectMoreDialog.dismiss();
                        }
                    })
                    .negativeText(android.R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            selectMoreDialog.dismiss();
                        }
                    })
                    .build();
        }
        selectMoreDialog.show();
    }

    /**
     * Fills the header from mMainComment when detailType is 1.
     */
    private void initHeaderInfoToLocale() {
        ImageLoader.frescoImageLoad2Fase(myHeaderViewHolder.userFaceImage,
                mMainComment.uid);
        // A very high line cap lets the full comment text show in the header.
        myHeaderViewHolder.commentInfo.setMaxLines(10000);
        myHeaderViewHolder.userNickName.setText(mMainComment.username);
        myHeaderViewHolder.time.setText(mMainComment.add_time);
        myHeaderViewHolder.replyNumber.setText("");
        myHeaderViewHolder.praiseNumber.setText(mMainComment.praise + "");
        myHeaderViewHolder.commentInfo.setText(mMainComment.content);
        myHeaderViewHolder.mReplayGroup.setVisibility(View.GONE);
        myHeaderViewHolder.commentLine2.setVisibility(View.GONE);
        // The rating view is shown only for product comments.
        if (isProduct) {
            myHeaderViewHolder.sourceStart.setRating(mMainComment.score);
            myHeaderViewHolder.sourceStart.setVisibility(View.VISIBLE);
        }
        blogProductTitleGroup.setVisibility(View.GONE);
        // Each picture i goes to the holder's i-th picture view, and setPicVisibility gets the
        // count. With 3 pictures, views 0 to 2 are loaded, and tapping view 1 opens the viewer at
        // position 1 with the whole list.
        if (mMainComment.pic != null && mMainComment.pic.size() > 0) {
            for (int i = 0; i < mMainComment.pic.size(); i++) {
                CommentPic pic = mMainComment.pic.get(i);
                ImageLoader.frescoImageLoad2IdSize(myHeaderViewHolder.getPic(i), pic.picid, "160x160");
                // The anonymous listener needs a final copy of i.
                final int j = i;
                myHeaderViewHolder.getPic(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommentDetailActivity.this, CommentViewPagerActivity.class);
                        intent.putExtra("getparams", (Serializable) mMainComment.pic);
                        intent.putExtra("position", j);
                        CommentDetailActivity.this.startActivity(intent);
                    }
                });
            }
            myHeaderViewHolder.picGroup.setVisibility(View.VISIBLE);
            myHeaderViewHolder.setPicVisibility(mMainComment.pic.size());
        }
        // zan == 1 marks that the current user has already praised this comment.
        if (mMainComment.zan == 1) {
            myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praised);
        } else {
            myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praise);
        }
        myHeaderViewHolder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of praising.
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(CommentDetailActivity.this,
                            LoginActivity.class);
                    CommentDetailActivity.this.startActivity(intent);
                } else {
                    // The screen is updated before the request: icon, animation, and a count of
                    // praise + 1 (7 shows 8). Setting zan to 1 makes later taps do nothing. praise
                    // is called with position 1, so its response leaves the header unchanged.
                    if (mMainComment.zan != 1 && !isFatherZan) {
                        myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                        myHeaderViewHolder.praiseButton.startAnimation(GHelper.getInstance().getPraiseAnim());
                        myHeaderViewHolder.praiseNumber.setText((mMainComment.praise + 1) + "");
                        mMainComment.zan = 1;
                        praise(mMainComment.cid, 1);
                    }
                }
            }
        });
        replyEdit.setHint("回复" + mMainComment.username);
    }

    /**
     * Requests the single comment by commentId, adding uid only for a logged-in user.
     */
    private void initHeaderInfoToNetwork() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", commentId);
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            params.put("uid", GHelper.getInstance().userId);
        }
        // The sign is computed over the map after all other params are in, so it must stay the
        // last entry added.
        params.put("sign",
                GHelper.getInstance().getSign(params));

        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where setHeaderInfoData touches views.
        Subscription subscribe = mainRESTService.getOneComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程显示结果
                .subscribe(new BaseSubscriber<BaseResponse<OneComment>>(this) {
                    @Override
                    public void onNext(final BaseResponse<OneComment> onecomment) {
                        setHeaderInfoData(onecomment.result);
                    }
                });
        // Kept in pendingSubscriptions alongside the base class's other subscriptions.
        pendingSubscriptions.add(subscribe);
    }

    /**
     * Draws the network header as initHeaderInfoToLocale does, and also stores the author's name
     * and comment type for later replies. It also shows the source title and ends by calling
     * initHeader.
     */
    final void setHeaderInfoData(final OneComment onecomment) {
        ImageLoader.frescoImageLoad2Fase(myHeaderViewHolder.userFaceImage,
                onecomment.comment.uid);
        myHeaderViewHolder.commentInfo.setMaxLines(10000);
        myHeaderViewHolder.userNickName.setText(onecomment.comment.username);
        this.netWorkUsername = onecomment.comment.username;
        myHeaderViewHolder.time.setText(onecomment.comment.add_time);
        myHeaderViewHolder.replyNumber.setText("");
        myHeaderViewHolder.praiseNumber.setText(onecomment.comment.praise + "");
        myHeaderViewHolder.commentInfo.setText(onecomment.comment.content);
        myHeaderViewHolder.mReplayGroup.setVisibility(View.GONE);
        myHeaderViewHolder.commentLine2.setVisibility(View.GONE);
        if (isProduct) {
            myHeaderViewHolder.sourceStart
                    .setRating(onecomment.comment.score);
            myHeaderViewHolder.sourceStart.setVisibility(View.VISIBLE);
        }
        // A blog comment never shows a rating, even when isProduct is set.
        if (onecomment.meta.type.equals("blog")) {
            myHeaderViewHolder.sourceStart.setVisibility(View.GONE);
        }
        // Tapping the title opens the article or the product according to meta.type, passing
        // meta.id.
        blogProductTitle.setText(onecomment.meta.title);
        blogProductTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onecomment.meta.type.equals("blog")) {
                    startActivity(new Intent(CommentDetailActivity.this, ArticleMainActivity.class).putExtra("blogId", onecomment.meta.id));
                } else {
                    startActivity(new Intent(CommentDetailActivity.this, ProductMainPagerActivity.class).putExtra("productId", onecomment.meta.id));
                }
            }
        });
        replyEdit.setHint("回复" + onecomment.comment.username);
        if (onecomment.pic != null && onecomment.pic.size() > 0) {
            for (int i = 0; i < onecomment.pic.size(); i++) {
                CommentPic pic = onecomment.pic.get(i);
                ImageLoader.frescoImageLoad2IdSize(myHeaderViewHolder.getPic(i), pic.picid, "160x160");
                final int j = i;
                myHeaderViewHolder.getPic(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommentDetailActivity.this, CommentViewPagerActivity.class);
                        intent.putExtra("getparams", (Serializable) onecomment.pic);
                        intent.putExtra("position", j);
                        CommentDetailActivity.this.startActivity(intent);
                    }
                });
            }
            myHeaderViewHolder.picGroup.setVisibility(View.VISIBLE);
            myHeaderViewHolder.setPicVisibility(onecomment.pic.size());
        }
        if (onecomment.comment.zan == 1) {
            myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praised);
        } else {
            myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praise);
        }
        // Scales the praise icon to 1.4 times about its centre over 300 ms.
        final ScaleAnimation animation = new ScaleAnimation(1, 1.4f, 1, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(300);
        myHeaderViewHolder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(CommentDetailActivity.this,
                            LoginActivity.class);
                    CommentDetailActivity.this.startActivity(intent);
                } else {
                    // Same optimistic update as the local header, keyed on the response's own
                    // comment object.
                    if (onecomment.comment.zan != 1 && !isFatherZan) {
                        myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                        myHeaderViewHolder.praiseButton.startAnimation(animation);
                        myHeaderViewHolder.praiseNumber.setText((onecomment.comment.praise + 1) + "");
                        onecomment.comment.zan = 1;
                        praise(onecomment.comment.cid, 1);
                    }
                }
            }
        });
        // Used by reply as the comment type when answering the main comment in network mode.
        netWorkCommentType = onecomment.comment.type;
        myHeaderViewHolder.userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentDetailActivity.this,
                        UserInfoActivity.class);
                intent.putExtra("id", onecomment.comment.uid);
                intent.putExtra("username", onecomment.comment.username);
                intent.putExtra("userinfo",
                        "");
                CommentDetailActivity.this.startActivity(intent);
            }
        });
        // initHeader sets this listener again right after. For detailType 2 both produce the same
        // hint from netWorkUsername.
        myHeaderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replayChildMsg = "";
                if (detailType == 2) {
                    replayChildMsg = "@" + netWorkUsername + " :   ";
                } else {
                    replayChildMsg = "@" + onecomment.comment.username + " :   ";
                }
                replyEdit.setHint(replayChildMsg);
                replayType = 1;
            }
        });
        initHeader();
    }

    /**
     * The last step shared by both header paths. It fills the local header when detailType is 1,
     * attaches the two list headers, and wires the list and input callbacks.
     */
    private void initHeader() {
        if (detailType == 1) {
            initHeaderInfoToLocale();
        }
        // type 1 hides the rating even if the local header just showed it.
        if (type == 1) {
            myHeaderViewHolder.sourceStart.setVisibility(View.GONE);
        }
        headerView2 = LayoutInflater.from(this).inflate(R.layout.comment_info_header2, null);
        replayNumber = (TextView) headerView2.findViewById(R.id.reply_number);
        // The comment header is added before the reply-count header, so it sits on top.
        comment_list.addHeaderView(mHeaderView);
        comment_list.addHeaderView(headerView2);
        // The auto-refresh starts 150 ms later and triggers onRefreshBegin, which loads the first
        // page.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);

        // Tapping the header switches the reply target back to the main comment and shows an
        // "@name :" hint.
        myHeaderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayChildMsg = "";
                if (detailType == 2) {
                    replayChildMsg = "@" + netWorkUsername + " :   ";
                } else {
                    replayChildMsg = "@" + mMainComment.username + " :   ";
                }
                replyEdit.setHint(replayChildMsg);
                replayType = 1;
            }
        });
        if (detailType == 1) {
            myHeaderViewHolder.userFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommentDetailActivity.this,
                            UserInfoActivity.class);
                    intent.putExtra("id", mMainComment.uid);
                    intent.putExtra("username", mMainComment.username);
                    intent.putExtra("userinfo", "");
                    CommentDetailActivity.this.startActivity(intent);
                }
            });
        }
        // Reaching the list bottom loads the page starting at the current limit.
        comment_list.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                getCommentChildList();
            }
        });
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than one line turns the button yellow. Only an empty or blank input
                // restores the normal background and the plain hint.
                if (replyEdit.getLineCount() > 1) {
                    replyButton.setBackgroundResource(R.drawable.input_background_yellow);
                }
                // Only the hint resets here. replayType and replayCommentId keep whatever target
                // was chosen.
                if (replyEdit.getText().toString().trim().length() == 0) {
                    replyEdit.setHint("回复" + (detailType == 2 ? netWorkUsername : mMainComment.username));
                    replyButton.setBackgroundResource(R.drawable.input_background);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loads one page of replies for the header comment, starting at limit, and merges it into
     * childComments.
     */
    final void getCommentChildList() {
        // The parent id is commentId in network mode and the local comment's cid otherwise.
        String id = detailType == 2 ? commentId : mMainComment.cid;

        // limit is captured at request time so the response can be checked against it.
        final String limitStr = "" + limit;
        String offset = "20";
        model.getCommentChildList(this, id, GHelper.getInstance().userId, limitStr, offset,
                new BaseSubscriber<BaseResponse<ResponseCommentChild>>(this) {
                    @Override
                    public void onNext(BaseResponse<ResponseCommentChild> commentList) {
                        // A response for a page start other than the current limit is outdated.
                        if (!limitStr.equals(limit)) {
                            return;
                        }
                        // The refresh indicator is stopped; the list asks for more pages until
                        // the last one is in.
                        mPtrFrameLayout.refreshComplete();
                        // A null result or an empty page adds nothing and leaves limit as it is.
                        if (commentList.result != null) {
                            if (commentList.result.comment.size() > 0) {
                                if ("0".equals(limit)) {
                                    comment_list.removeFooterView(comment_list.mFooterView);
                                    childComments.clear();
                                    if (detailType == 1) {
                                        replayNumber.setText(commentList.result.count + "条回复");
                                    }
                                }
                                childComments.addAll(commentList.result.comment);
                                // The last reply's limit is where the next page starts: with a
                                // total of 45, "20" and "40" leave more; "60" is the end.
                                limit = childComments.get(childComments.size() - 1).limit;
                                // limit must parse as an int, and a non-numeric value throws here.
                                if (Integer.parseInt(limit) >= commentList.result.count) {
                                    comment_list.setNoMore();
                                }
                            }
                        }
                        // An empty list removes the footer and shows the empty view.
                        if (childComments.size() == 0) {
                            comment_list.removeFooterView(comment_list.mFooterView);
                            noValue.setVisibility(View.VISIBLE);
                        } else {
                            noValue.setVisibility(View.GONE);
                        }
                        // The adapter is created once, on the first response or the first sent
                        // reply, and is given childComments itself. Later changes only need
                        // notifyDataSetChanged.
                        if (mAdapter == null) {
                            mAdapter = new CommentListAdapter(CommentDetailActivity.this, childComments, blogId);
                            // A tap on a reply offers praise, reply and copy.
                            mAdapter.setOnClickTrue(false);
                            mAdapter.setMoreDialog(true);
                            comment_list.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator.
                        super.onError(e);
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @OnClick(R.id.reply_button)
    protected void reply() {
        // The keyboard is closed before any check, so it hides even when login or empty text stops
        // the send.
        KeyBoard(replyEdit, "close");
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            startActivity(new Intent(CommentDetailActivity.this, LoginActivity.class));
        } else if (TextUtils.isEmpty(replyEdit.getText().toString().trim())) {
            Toast.makeText(CommentDetailActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            String comment = replyEdit.getText().toString();
            progressDialog.show();
            String parent_id_str = "";
            // replayType 1 answers the main comment (commentId or mMainComment.cid), and 2 answers
            // the child chosen in the dialog.
            if (replayType == 1) {
                if (detailType == 2) {
                    parent_id_str = commentId;
                } else {
                    parent_id_str = mMainComment.cid;
                }
            } else {
                parent_id_str = replayCommentId;
            }
            // The comment type follows the same choice: the main comment's type, or the chosen
            // child's.
            String typeComment = "";
            if (detailType == 2) {
                if (replayType == 1) {
                    typeComment = netWorkCommentType;
                } else {
                    typeComment = replyItemType;
                }
            } else {
                if (replayType == 1) {
                    typeComment = mMainComment.type;
                } else {
                    typeComment = replyItemType;
                }
            }
            model.sendComment(this, GHelper.getInstance().userId, blogId,
                    parent_id_str, parent_id, typeComment, comment, new BaseSubscriber<BaseResponse<Comment>>(this) {
                        @Override
                        public void onNext(BaseResponse<Comment> response) {
                            Comment commentResult = response.result;
                            //成功发送评论，清除输入框内容
                            Toast.makeText(CommentDetailActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            replyEdit.setText("");
                            if (detailType == 2) {
                                // In network mode the count text loses its suffix, goes through
                                // GHelper.neatResult, and is parsed and incremented. parseInt
                                // throws if the result is not a number.
                                replayNumber.setText((Integer.parseInt(GHelper.neatResult(
                                        replayNumber.getText().toString().replace("条回复", ""))) + 1) + "条回复");
                                replyItemType = netWorkCommentType;
                            }
                            Comment newCommentReplay = new Comment();
                            newCommentReplay.uid = GHelper.getInstance().userId;
                            newCommentReplay.username = GHelper.getInstance().userName;
                            // In local mode, a reply to the main comment whose pid is non-empty
                            // also gets "@mainUsername:" after the hint prefix.
                            if (replayType == 1 && detailType == 1 && !TextUtils.isEmpty(mMainComment.pid)) {
                                newCommentReplay.content = replayChildMsg + "@" + mMainComment.username + ":";
                            } else {
                                newCommentReplay.content = replayChildMsg;
                            }
                            String content2 = "";
                            // The server's content may be JSON with a "comment" key. If it is not,
                            // the raw content is used.
                            try {
                                content2 = new org.json.JSONObject(commentResult.content).getString("comment");
                            } catch (Exception e) {
                                content2 = commentResult.content;
                            }
                            newCommentReplay.content += content2;
                            newCommentReplay.cid = commentResult.cid;
                            newCommentReplay.add_time = "刚刚";
                            newCommentReplay.head_pic = GHelper.getInstance().userPic;
                            // The reply target resets only after the local copy has used
                            // replayType and replayChildMsg.
                            replayType = 1;
                            replayChildMsg = "";
                            if (childComments.size() == 0) {
                                comment_list.removeFooterView(comment_list.mFooterView);
                            }
                            // The new reply is inserted at index 0 of the shared list, so it
                            // appears first after the notify.
                            childComments.add(0, newCommentReplay);
                            if (mAdapter == null) {
                                mAdapter = new CommentListAdapter(CommentDetailActivity.this, childComments, blogId);
                                mAdapter.setOnClickTrue(false);
                                mAdapter.setMoreDialog(true);
                                comment_list.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                            progressDialog.dismiss();
                            noValue.setVisibility(View.GONE);
                            // This reload uses the current limit, so it requests the page after
                            // those already loaded rather than restarting at "0".
                            getCommentChildList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the progress dialog is closed and the input keeps its
                            // text.
                            super.onError(e);
                            Toast.makeText(CommentDetailActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 弹出键盘
     *
     * @param v
     */
    public static void ShowKeyboard(View v) {
        // Forces the soft keyboard open for v.
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 弹出或隐藏键盘
     *
     * @param enditText
     */
    public static void KeyBoard(EditText enditText, String status) {
        InputMethodManager inputManager = (InputMethodManager) enditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only "open" shows the keyboard. Any other status hides it.
        if (status.equals("open")) {
            inputManager.showSoftInput(enditText, InputMethodManager.SHOW_FORCED);
        } else {
            inputManager.hideSoftInputFromWindow(enditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sends a praise for the comment id. A missing user id opens login instead.
     */
    final void praise(String id, final int position) {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", GHelper.getInstance().userId);
            params.put("type", "3");
            params.put("id_value", id);
            params.put("status", "1");
            // The sign is computed last, over uid, type, id_value and status.
            params.put("sign", GHelper.getInstance().getSign(params));
            // subscribeOn applies wherever it sits in the chain, so the call still runs on io with
            // results on the main thread.
            Subscription subscribe = mainRESTService.praise(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseResponse<Object>>(this) {
                        @Override
                        public void onNext(BaseResponse<Object> stringDataListWrapper) {
                            //评论的赞
                            if (position == -1) {
                                // Only position -1 updates the header here: icon, animation,
                                // isFatherZan, and the shown count plus one (a shown 7 becomes 8).
                                // Other positions change nothing on screen.
                                myHeaderViewHolder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                                ScaleAnimation scale = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scale.setDuration(300);
                                myHeaderViewHolder.praiseButton.startAnimation(scale);
                                isFatherZan = true;
                                // parseInt reads the visible count, so it throws if that text is
                                // not a plain number.
                                myHeaderViewHolder.praiseNumber.setText((Integer.parseInt(myHeaderViewHolder.praiseNumber.getText().toString()) + 1) + "");
                            }
                        }
                    });
            pendingSubscriptions.add(subscribe);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back hides the keyboard, then the base handling runs and its result is returned.
            KeyBoard(replyEdit, "close");
        }
        return super.onKeyDown(keyCode, event);
    }
}
