/*
 * A page fragment that shows one live event: a header filled from the info call, and three tabs
 * whose lists are each driven by a private Stream that pages through the comment timeline.
 * onViewCreate builds the chat and service streams and the outer pager, then fetches the info and
 * loads both chat lists. The first info answer builds the item streams, one per category, inside
 * the first tab's inner pager. Sending posts the typed text to whichever chat stream the outer
 * pager shows and reloads that stream from page one. Picked images arrive through the event bus
 * and go on top of the service list.
 */
package com.valsarel.net.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.databinding.LiveSwitchGridViewItemBinding;
import com.valsarel.net.databinding.ModelLiveBinding;
import com.valsarel.net.databinding.UiLiveBinding;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.ui.adapter.ChatRoomListAdapter;
import com.valsarel.net.ui.adapter.KefuChatListAdapter;
import com.valsarel.net.ui.adapter.LiveListAdapter;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.uimodel.InitShare;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播页, opened with "liveid" (trial banners, the home banner, the welcome screen and the deep
 * link valsarel://live?id=).
 * <p>
 * live/GetLive (id) fills the header: title, desc, status, member, cover, the share data under
 * "share", the item categories under "types" ([{typeid, title}]) and the service greeting
 * "default_message". The three tabs list live/GetCommentList (id, type, typeid, page, size)
 * rows, newest first, with an ItemLoadMore footer row:
 * <ul>
 * <li>直播 (model_live): the host's items, type 0, one page per category (LiveListAdapter);</li>
 * <li>聊天室: everyone's comments, type 2 (ChatRoomListAdapter);</li>
 * <li>客服: the user's own messages and the replies to them, type 1 (KefuChatListAdapter, whose
 * picked images manage.PostImage posts as type 1).</li>
 * </ul>
 * The input posts to live/PostComment (id, uid, username, type, content, replyid) in the chat tab
 * shown, and that list is then loaded again.
 */
public class UILive extends PageFragment {

    /**
     * Rows asked per request; a page with fewer rows than this marks the stream as having no more
     * rows.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Request code handed to the image picker; onActivityResult drops any result that carries
     * another code.
     */
    private static final int REQUEST_IMAGE = 10092;
    /** GetCommentList / PostComment types. */
    private static final String TYPE_ITEMS = "0";
    private static final String TYPE_KEFU = "1";
    private static final String TYPE_CHAT = "2";
    /** Outer tab indexes. */
    private static final int TAB_LIVE = 0;
    /**
     * These indexes must match the order in which onViewCreate adds the pages and the tab titles:
     * live, chat, service.
     */
    private static final int TAB_CHAT = 1;
    private static final int TAB_KEFU = 2;

    /**
     * Set in onCreateView, so every other method relies on onCreateView having run first.
     */
    private UiLiveBinding binding;
    /**
     * View of the first outer page, holding the category pager, its tab strip and the category
     * grid; inflated in onViewCreate.
     */
    private ModelLiveBinding liveBinding;
    /**
     * Filled once by initTypes; while it is empty, setInfo treats the category pages as not yet
     * built.
     */
    private final List<Stream> itemStreams = new LinkedList<>();
    /**
     * Created in onViewCreate with an empty typeid, since the chat list is not split by category.
     */
    private Stream chatStream;
    /**
     * Same shape as chatStream; send picks this one when the service tab is shown.
     */
    private Stream kefuStream;
    /** The chat-room comment being answered, or null. */
    private JSONObject replyTo;

    /**
     * Read from the page data on every call; optString yields an empty string when "liveid" is
     * absent.
     */
    private String liveId() {
        return getData().optString("liveid");
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Paired with the unregister in onDestroy; onActivityResult only receives picked images
        // while this registration holds.
        EventBus.getDefault().register(this);
        binding = UiLiveBinding.inflate(host.getLayoutInflater(), host.getRoot(), false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The casts hold because initTypes only ever gives item streams a LiveListAdapter; the
        // service adapter gets no cancelRefreshTime call here.
        for (Stream s : itemStreams) {
            ((LiveListAdapter) s.adapter).cancelRefreshTime();
        }
        // chatStream is only set in onViewCreate, so a destroy before that skips this step.
        if (chatStream != null) {
            ((ChatRoomListAdapter) chatStream.adapter).cancelRefreshTime();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.run(new InitShare());
        final Context context = getView().getContext();
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before leaving so it does not stay open over the previous
                // page.
                hideInput();
                NavHelper.back();
            }
        });
        binding.tvChatBadge.setVisibility(View.GONE);

        liveBinding = ModelLiveBinding.inflate(LayoutInflater.from(context));
        // Both groups start hidden; the open and close buttons below toggle only the category
        // grid.
        liveBinding.liveUpdateGroup.setVisibility(View.GONE);
        liveBinding.switchGridGroup.setVisibility(View.GONE);
        liveBinding.switchOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveBinding.switchGridGroup.setVisibility(View.VISIBLE);
            }
        });
        liveBinding.switchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveBinding.switchGridGroup.setVisibility(View.GONE);
            }
        });

        // Each chat list gets its own component, so its "showSelectDialog" knows the list.
        ViewComponent chatModel = new ViewComponent(getView(), getData());
        chatStream = new Stream(context, TYPE_CHAT, "");
        chatStream.setAdapter(new ChatRoomListAdapter(context, chatStream.list, chatModel));
        chatModel.register("showSelectDialog", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent target, JSONObject data, JSONObject param) {
                // optInt gives 0 when "position" is missing, so such a call opens the menu for the
                // first row; showSelectDialog drops positions outside the list.
                showSelectDialog(chatStream, param.optInt("position"), true);
            }
        });
        ViewComponent kefuModel = new ViewComponent(getView(), getData());
        kefuStream = new Stream(context, TYPE_KEFU, "");
        kefuStream.setAdapter(new KefuChatListAdapter(context, kefuStream.list, liveId(), kefuModel));
        kefuModel.register("showSelectDialog", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent target, JSONObject data, JSONObject param) {
                showSelectDialog(kefuStream, param.optInt("position"), false);
            }
        });

        // pages and tabs are matched by index, so both lists must keep the TAB_* order.
        List<ViewComponent> pages = new LinkedList<>();
        pages.add(new ViewComponent(liveBinding.getRoot(), getData()));
        pages.add(new ViewComponent(chatStream.rv, getData()));
        pages.add(new ViewComponent(kefuStream.rv, getData()));
        List<JSONObject> tabs = new LinkedList<>();
        tabs.add(new JsonHelper().put("title", "直播").getJson());
        tabs.add(new JsonHelper().put("title", "聊天室").getJson());
        tabs.add(new JsonHelper().put("title", "客服").getJson());
        final ViewPager viewpager = binding.viewpager;
        viewpager.setAdapter(new TrialViewPagerAdapter(pages, tabs));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The swipe back only works on the first tab, where it does not fight the pager.
                setCanBack(position == TAB_LIVE);
                // The input bar is hidden on the live tab, and the image picker shows only on the
                // service tab.
                binding.inputRootView.setVisibility(position == TAB_LIVE ? View.GONE : View.VISIBLE);
                binding.selectImageGroup.setVisibility(position == TAB_KEFU ? View.VISIBLE : View.GONE);
                // Leaving the chat tab drops the reply target and its hint.
                if (position != TAB_CHAT) {
                    setReplyTo(null);
                }
            }
        });
        binding.tabs.setViewPager(viewpager);
        // Matches the state for tab 0 at start, since the page listener is not called for the page
        // the pager opens on.
        binding.inputRootView.setVisibility(View.GONE);
        binding.selectImageGroup.setVisibility(View.GONE);

        binding.buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        binding.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: isLogin has already opened the login page, so nothing is picked.
                if (!isLogin()) return;
                // Up to nine images, camera allowed; onActivityResult picks the answer out of the
                // event bus by REQUEST_IMAGE.
                MultiImageSelector.create(v.getContext()).showCamera(true).count(9).multi()
                        .start(MainActivity.instance(), REQUEST_IMAGE);
            }
        });

        // The info and both chat lists load at once; the item lists wait for the categories in the
        // info answer.
        getInfo();
        chatStream.load(true);
        kefuStream.load(true);
    }

    /**
     * Sends the live id and the uid (empty when nobody is logged in); a resultCode of 0 passes
     * "result" to setInfo, anything else shows errorMsg.
     */
    public void getInfo() {
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> params = helper.getParamHelper().put("id", liveId())
                .put("uid", UserHelper.getInstance().getUser().optString("uid", "")).signParam();
        helper.execute(helper.getAPIService().getLiveInfo(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    setInfo(json.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    private void setInfo(JSONObject info) {
        // A missing result is treated as an empty object, so every text field is set to an empty
        // string rather than failing.
        if (info == null) info = new JSONObject();
        binding.title.setText(info.optString("title"));
        binding.tvLiveTitle.setText(info.optString("title"));
        binding.tvLiveDesc.setText(info.optString("desc"));
        binding.tvLiveStatus.setText(info.optString("status"));
        binding.tvLiveMember.setText(info.optString("member"));
        ImageLoader.loadImage(info.optString("cover"), binding.liveBannerImage);
        // The share object is kept as a tag on the button under its own id; with no "share" key
        // the tag is null.
        binding.shareButton.setTag(R.id.share_button, info.optJSONObject("share"));
        // The greeting is written into this page's data, and the service list is bound again after
        // the change.
        new JsonHelper(getData()).put("default_message", info.optString("default_message"));
        kefuStream.adapter.notifyDataSetChanged();
        // The item pages are built once, from the first answer.
        if (itemStreams.isEmpty()) {
            initTypes(JsonHelper.arrayToList(info.optJSONArray("types")));
        }
    }

    /**
     * One page of items per category; with no categories a single page lists them all.
     */
    private void initTypes(final List<JSONObject> types) {
        // The placeholder is added to the list passed in, which also serves as the tab titles and
        // the grid's rows.
        if (types.isEmpty()) {
            types.add(new JsonHelper().put("typeid", "").put("title", "全部").getJson());
        }
        Context context = getView().getContext();
        List<ViewComponent> pages = new LinkedList<>();
        for (JSONObject type : types) {
            // Each category gets its own type 0 stream filtered by that category's typeid; the
            // placeholder's typeid is empty.
            Stream stream = new Stream(context, TYPE_ITEMS, type.optString("typeid"));
            stream.setAdapter(new LiveListAdapter(context, stream.list));
            itemStreams.add(stream);
            pages.add(new ViewComponent(stream.rv, getData()));
        }
        final ViewPager vp = liveBinding.vp;
        // types doubles as the tab list, whose tabs read their "title" key.
        vp.setAdapter(new TrialViewPagerAdapter(pages, types));
        liveBinding.tabs1.setCustomTabView(R.layout.custom_live_tag_tab, R.id.custom_text);
        liveBinding.tabs1.setViewPager(vp);

        // The category grid opened by switch_open_button: a tap shows that page and closes it.
        RecyclerView grid = liveBinding.typeGrid;
        // The grid shows four categories per row.
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        grid.setAdapter(new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return types.size();
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(LiveSwitchGridViewItemBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                LiveSwitchGridViewItemBinding item = LiveSwitchGridViewItemBinding.bind(holder.itemView);
                item.title.setText(types.get(position).optString("title"));
                // The line marks the page shown; the inner pager listener below redraws the grid
                // on each page change so the mark moves.
                item.statusLine.setVisibility(position == vp.getCurrentItem() ? View.VISIBLE : View.INVISIBLE);
                item.titleGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed at bind time, which holds because types does not
                        // change after this point.
                        vp.setCurrentItem(position);
                        liveBinding.switchGridGroup.setVisibility(View.GONE);
                    }
                });
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                liveBinding.typeGrid.getAdapter().notifyDataSetChanged();
            }
        });
        // All category pages ask for their first page at once, not when first shown.
        for (Stream stream : itemStreams) {
            stream.load(true);
        }
    }

    private boolean isLogin() {
        // A user without a uid counts as logged out and is sent to the login page; callers then
        // stop.
        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
            NavHelper.open(new UILogin());
            return false;
        }
        return true;
    }

    private void setReplyTo(JSONObject row) {
        replyTo = row;
        // Clearing the target also clears the hint, so the hint always names the comment being
        // answered.
        binding.editMsg.setHint(row == null ? "" : "回复 " + row.optString("username"));
    }

    /**
     * Posts the typed text to the chat tab shown; an empty text is refused.
     */
    public void send() {
        // The login check comes first, so a logged-out tap neither validates nor posts anything.
        if (!isLogin()) return;
        final String content = binding.editMsg.getText().toString().trim();
        if (content.length() == 0) {
            GHelper.getInstance().toast("请输入内容");
            return;
        }
        // Any tab other than the service one posts to the chat stream; the input bar is hidden on
        // the live tab, so in practice this is chat or service.
        final Stream stream = binding.viewpager.getCurrentItem() == TAB_KEFU ? kefuStream : chatStream;
        JSONObject user = UserHelper.getInstance().getUser();
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> params = helper.getParamHelper().put("id", liveId())
                .put("uid", user.optString("uid"))
                .put("username", user.optString("username"))
                .put("type", stream.type)
                .put("content", content)
                .put("replyid", stream == chatStream && replyTo != null ? replyTo.optString("cid") : "")
                .signParam();
        // Blocks a second post while this one is in flight; onBack enables the button again.
        binding.buttonSend.setEnabled(false);
        helper.execute(helper.getAPIService().livePostComment(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    // On success the text, the reply target and the keyboard are cleared, and the
                    // stream reloads from page one so the new comment shows.
                    binding.editMsg.setText("");
                    setReplyTo(null);
                    hideInput();
                    stream.load(true);
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                binding.buttonSend.setEnabled(true);
            }
        });
    }

    /**
     * The row menu: copy the text, and in the chat room answer the comment.
     */
    private void showSelectDialog(final Stream stream, int position, final boolean canReply) {
        // Positions outside the list are dropped; the footer row is part of the list, so its
        // position passes this check.
        if (position < 0 || position >= stream.list.size()) return;
        final JSONObject row = stream.list.get(position);
        // With replies the menu is reply then copy; without, copy is index 0, so the canReply test
        // keeps which 0 from being read as reply.
        String[] items = canReply ? new String[]{"回复", "复制"} : new String[]{"复制"};
        new AlertDialog.Builder(MainActivity.instance()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (canReply && which == 0) {
                    setReplyTo(row);
                    GHelper.getInstance().showKeyboard(binding.editMsg);
                } else {
                    ClipboardManager clipboard = (ClipboardManager) MainActivity.instance()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // optString gives an empty string for a row without "content", so such a row
                    // copies empty text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("content", row.optString("content")));
                    GHelper.getInstance().toast("已复制");
                }
            }
        }).show();
    }

    /**
     * Picked images go into the service chat as sent rows; KefuChatListAdapter uploads and posts
     * each one (manage.PostImage).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(ActivityResultEvent event) {
        // The event reaches every registered subscriber, so other request codes, a cancelled pick
        // and an empty result are ignored.
        if (event.getRequestCode() != REQUEST_IMAGE || event.getResultCode() != Activity.RESULT_OK
                || event.getData() == null) {
            return;
        }
        List<String> paths = event.getData().getStringArrayListExtra("select_result");
        if (paths == null) return;
        JSONObject user = UserHelper.getInstance().getUser();
        for (String path : paths) {
            // Each path is inserted at index 0, so picks a, b, c show as c, b, a; commentid 0 and
            // isImagePush mark them as local rows, and before_time is in seconds.
            kefuStream.list.add(0, new JsonHelper().put("commentid", 0).put("isImagePush", true)
                    .put("imageUri", Uri.fromFile(new File(path)).toString())
                    .put("username", user.optString("username"))
                    .put("avatar", user.optString("avatar"))
                    .put("before_time", System.currentTimeMillis() / 1000).getJson());
        }
        kefuStream.adapter.notifyDataSetChanged();
        // Scrolls to the top, where the new rows were put.
        kefuStream.rv.scrollToPosition(0);
    }

    public void hideInput() {
        GHelper.getInstance().hideInput(binding.editMsg.getContext(), binding.editMsg);
    }

    /**
     * One GetCommentList list: its rows (newest first, then the ItemLoadMore footer), the page
     * asked next, and its RecyclerView.
     */
    private class Stream {
        final String type;
        final String typeid;
        /**
         * Rows in server order followed by one footer row once a page has arrived.
         */
        final List<JSONObject> list = new LinkedList<>();
        final RecyclerView rv;
        /**
         * Set after construction because each adapter is built around this stream's list.
         */
        RecyclerView.Adapter adapter;
        /**
         * Next page a non-reset load asks for; advanced only by a successful answer.
         */
        int page = 1;
        boolean isLoading;
        boolean isNoMore;
        /**
         * A reset asked while a load is running is kept here and run once that load ends.
         */
        boolean pendingReset;

        Stream(Context context, String type, String typeid) {
            this.type = type;
            this.typeid = typeid;
            rv = new RecyclerView(context);
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rv.setLayoutManager(new LinearLayoutManager(context));
            // Reaching the bottom asks for the next page unless the last answer was short; load's
            // isLoading check stops repeat calls.
            rv.addOnScrollListener(new OnRcvScrollListener() {
                @Override
                public void onBottom() {
                    super.onBottom();
                    if (!isNoMore) load(false);
                }
            });
        }

        void setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            rv.setAdapter(adapter);
        }

        /**
         * reset asks for the first page again and replaces the rows; otherwise the next page is
         * put before the footer.
         */
        void load(final boolean reset) {
            // During a load a paging request is dropped, while a reset is deferred through
            // pendingReset.
            if (isLoading) {
                if (reset) pendingReset = true;
                return;
            }
            isLoading = true;
            // A reset always asks page 1; after a first page arrives, page is 2 and the next
            // scroll asks page 2.
            final int askPage = reset ? 1 : page;
            HttpHelper helper = HttpHelper.instance();
            Map<String, String> params = helper.getParamHelper().put("id", liveId())
                    .put("type", type)
                    .put("typeid", typeid)
                    .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                    .put("page", String.valueOf(askPage))
                    .put("size", String.valueOf(PAGE_SIZE))
                    .signParam();
            helper.execute(helper.getAPIService().getLiveTimeLine(params), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    // On an error answer the rows and page stay as they were.
                    if (json.optInt("resultCode") != 0) {
                        GHelper.getInstance().toast(json.optString("errorMsg"));
                        return;
                    }
                    JSONArray rows = json.optJSONArray("result");
                    int count = rows == null ? 0 : rows.length();
                    // The footer is removed before appending so it stays the last row; on reset
                    // the clear already removed it.
                    if (reset) list.clear();
                    if (!list.isEmpty() && list.get(list.size() - 1).optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                        list.remove(list.size() - 1);
                    }
                    for (int i = 0; i < count; i++) {
                        list.add(rows.optJSONObject(i));
                    }
                    // Derived from the page asked, so a reset leaves page at 2 whatever was
                    // reached before.
                    page = askPage + 1;
                    // For example, 20 rows leave more to load, while 7 rows mark the end.
                    isNoMore = count < PAGE_SIZE;
                    // The footer is added even when no rows came, carrying the end flag for
                    // ItemLoadMore to show.
                    list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", isNoMore).getJson());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onBack() {
                    // isLoading is cleared only here, then any reset asked meanwhile runs.
                    isLoading = false;
                    if (pendingReset) {
                        pendingReset = false;
                        load(true);
                    }
                }
            });
        }
    }
}
