/*
 * Runs a keyword search for one kind of item and shows the results as a pull-to-refresh list with
 * a load-more footer. The page data supplies "localType", which picks the result array (product,
 * blog or event), the row layouts and where a tap leads, and "key", the keyword. getInfo fetches
 * the first page and setInfo rebuilds both row forms from it, while getMore and addInfo append
 * later pages using the limit cursor. Both requests check searchSeq so that a late reply from an
 * older search cannot overwrite newer results. The change_type button swaps list between the grid
 * rows and the single rows without a new request.
 */
package com.valsarel.net.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UISearchList extends PageFragment  implements View.OnClickListener{
    /**
     * list is what the adapter shows. listPic holds grid rows of two items (type 1) and listList
     * holds one item per row (type 2). list is rebuilt from one of them plus a trailing footer
     * (type ItemLoadMore).
     */
    LinkedList<JSONObject> list,listPic,listList;
    /**
     * Every rebuild of list ends with notifyDataSetChanged on this adapter, because list is
     * replaced wholesale rather than edited in place.
     */
    RecyclerView.Adapter adapter;
    /**
     * Paging cursor for getMore: the "limit" field of the last single-item row loaded so far, or
     * empty when the first page had no items.
     */
    String limit;
    int sort = 0;//0综合排序 1价格从低到高 2价格从高到低
    /**
     * 1 fills list from listPic (two items per row), 2 fills it from listList (one item per row);
     * change_type flips it and setInfo and addInfo read it.
     */
    int viewType = 1;
    /**
     * Set when the list reaches the bottom and cleared in getMore's onBack, so only one next-page
     * request is in flight at a time.
     */
    boolean isLoading;
    /**
     * Counts first-page searches. Replies whose query is no longer the latest are ignored.
     */
    int searchSeq;

    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_search_list, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(UISearchList.this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        uiModel.findView(R.id.change_type).setOnClickListener(this);
        uiModel.findView(R.id.sort_type).setOnClickListener(this);
        // Only product searches (localType 1) show the tab bar and start in the grid form; blogs
        // and events start in the single-item form.
        if(getData().optInt("localType")==1){
            uiModel.findView(R.id.ll_item_tab).setVisibility(View.VISIBLE);
            viewType = 1;
        }else{
            uiModel.findView(R.id.ll_item_tab).setVisibility(View.GONE);
            viewType = 2;
        }
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) uiModel.findView(R.id.rl);
        RecyclerView list = (RecyclerView) uiModel.findView(R.id.rv_list);
        this.list = new LinkedList<>();
        this.listPic = new LinkedList<>();
        this.listList = new LinkedList<>();

        refreshLayout.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);

        // A pull reruns the first-page search; getInfo's onBack stops the spinner whether or not
        // the reply is used.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求数据
                getInfo();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return UISearchList.this.list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Each row object carries its own "itemViewType": 1 is a grid row, 2 is a single
                // item, ItemLoadMore is the footer.
                return UISearchList.this.list.get(position).optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject data = UISearchList.this.list.get(position);
                int vt = holder.getItemViewType();
                switch (vt) {
                    case 1:
                        JSONObject lData = data.optJSONObject("left");
                        // A missing left item becomes an empty object, so every optString below
                        // yields an empty string instead of failing on null.
                        if(lData == null){
                            lData = new JSONObject();
                        }
                        holder.findChild(R.id.ll_left).setTag(lData);
                        ImageLoader.loadImage(lData.optString("cover"), (ImageView) holder.findChild(R.id.iv_image_left));
                        ((TextView) holder.findChild(R.id.tv_name_left)).setText(lData.optString("name"));
                        ((TextView) holder.findChild(R.id.tv_collect_number_left)).setText("收藏 " + lData.optString("praise"));
                        ((TextView) holder.findChild(R.id.tv_comment_number_left)).setText("评论 " + lData.optString("reply"));
                        ((TextView) holder.findChild(R.id.tv_mall_number_left)).setText(lData.optString("mall_count") + "个商家");
                        ((TextView) holder.findChild(R.id.tv_price_left)).setText("¥" + lData.optString("price"));
                        // A grid row has no right item when the page held an odd count, e.g. the
                        // third row built from 5 items, so that half is hidden.
                        JSONObject rData = data.optJSONObject("right");
                        if(rData == null){
                            holder.findChild(R.id.ll_right).setVisibility(View.GONE);
                        }else {
                            // The item is stored as the tag so clickListener can read its "id"
                            // when this half is tapped.
                            holder.findChild(R.id.ll_right).setTag(rData);
                            holder.findChild(R.id.ll_right).setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(rData.optString("cover"), (ImageView) holder.findChild(R.id.iv_image_right));
                            ((TextView) holder.findChild(R.id.tv_name_right)).setText(rData.optString("name"));
                            ((TextView) holder.findChild(R.id.tv_collect_number_right)).setText("收藏 " + rData.optString("praise"));
                            ((TextView) holder.findChild(R.id.tv_comment_number_right)).setText("评论 " + rData.optString("reply"));
                            ((TextView) holder.findChild(R.id.tv_mall_number_right)).setText(rData.optString("mall_count") + "个商家");
                            ((TextView) holder.findChild(R.id.tv_price_right)).setText("¥" + rData.optString("price"));
                        }
                        break;
                    case 2:
                        holder.itemView.setTag(data);
                        TextView commentNumber = (TextView) holder
                                .findChild(R.id.tv_comment_number);
                        TextView collectNumber = (TextView) holder
                                .findChild(R.id.tv_collect_number);
                        TextView tvPrice = (TextView) holder
                                .findChild(R.id.tv_price);
                        // localType picks the field mapping for the same single-item layout:
                        // products show counts and a red price, blogs show the "format" texts and
                        // a gray date, and events show status, member and participant counts.
                        switch (getData().optInt("localType")){
                            case 1:
                                ImageLoader.loadImage(data.optString("cover"), (ImageView) holder.findChild(R.id.iv_cover));
                                ((TextView) holder.findChild(R.id.tv_name)).setText(data.optString("name"));
                                collectNumber.setText("收藏 " + data.optString("praise"));
                                commentNumber.setText("评论 " + data.optString("reply"));
                                collectNumber.setVisibility(View.VISIBLE);
                                commentNumber.setVisibility(View.VISIBLE);
                                ((TextView) holder.findChild(R.id.tv_mall_number)).setText(data.optString("mall_count") + "个商家");
                                tvPrice.setText("¥" + data.optString("price"));
                                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.login_red));
                                break;
                            case 2:
                                // An absent "format" object becomes empty, so its four texts are
                                // blank.
                                JSONObject format = data.optJSONObject("format");
                                if(format ==null){
                                    format = new JSONObject();
                                }
                                ImageLoader.loadImage(data.optString("cover"), (ImageView) holder.findChild(R.id.iv_cover));
                                ((TextView) holder.findChild(R.id.tv_name)).setText(data.optString("title"));
                                collectNumber.setVisibility(View.VISIBLE);
                                collectNumber.setText(format.optString("middle_left"));
                                collectNumber.setTextColor(collectNumber.getResources().getColor(R.color.login_red));
                                commentNumber.setVisibility(View.VISIBLE);
                                commentNumber.setText(format.optString("middle_right"));
                                commentNumber.setTextColor(commentNumber.getResources().getColor(R.color.login_red));
                                ((TextView) holder.findChild(R.id.tv_mall_number)).setText(format.optString("bottom_left"));
                                // For blogs the price slot shows the post time, in gray, instead
                                // of a price.
                                tvPrice.setText(data.optString("addtime"));
                                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.b3b3b3));

                                break;
                            case 3:
                                ImageLoader.loadImage(data.optString("cover"), (ImageView) holder.findChild(R.id.iv_cover));
                                ((TextView) holder.findChild(R.id.tv_name)).setText(data.optString("title"));
                                collectNumber.setText(data.optString("status_title"));
                                collectNumber.setTextColor(collectNumber.getResources().getColor(R.color.b3b3b3));
                                // Events have no comment count, so that view is hidden and only
                                // the status text remains.
                                commentNumber.setVisibility(View.GONE);
                                ((TextView) holder.findChild(R.id.tv_mall_number)).setText("共" + data.optString("membernum") + "件");
                                tvPrice.setText(data.optString("follownum") + "人参与");
                                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.login_red));

                                break;
                        }
                        break;
                    case ItemLoadMore.VIEW_TYPE:
                        // The footer shows the spinner while more pages may come, and the
                        // end-of-list text instead once isNoMore is true.
                        holder.findChild(R.id.indeterminate_progress_large_library).setVisibility(data.optBoolean("isNoMore")?View.GONE:View.VISIBLE);
                        TextView tvMore = (TextView) holder.findChild(R.id.more_text);
                        tvMore.setText("没有更多了");
                        tvMore.setVisibility(data.optBoolean("isNoMore")?View.VISIBLE:View.GONE);
                        break;
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 1:
                        BaseViewHolder itemHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_detail_grid_item, parent, false));
                        // Both halves share clickListener, which opens the product page using the
                        // item placed in the tag during binding.
                        itemHolder.findChild(R.id.ll_left).setOnClickListener(clickListener);
                        itemHolder.findChild(R.id.ll_right).setOnClickListener(clickListener);
                        return itemHolder;
                    case 2:
                        // Single-item rows for products use the product list layout and
                        // clickListener; every other localType uses the search layout with its own
                        // routing listener.
                        switch (getData().optInt("localType")){
                            case 1:
                                itemHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_detail_list_item, parent, false));
                                itemHolder.itemView.setOnClickListener(clickListener);
                                break;
                            default:
                                itemHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_search_list_item, parent, false));
                                // The tag set in onBindViewHolder is the row's item; the target
                                // page and the id field it passes both depend on localType.
                                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        hideInput();
                                        JSONObject tag = (JSONObject) v.getTag();
                                        switch (getData().optInt("localType")){
                                            case 1:
                                                NavHelper.open(new UIProduct().setData(new JsonHelper().put("pid", tag.optString("id")).getJson()));
                                                break;
                                            case 2:
                                                // Blog items of type 8 open the experience detail
                                                // page; all other blog types open the regular blog
                                                // detail.
                                                if (tag.optInt("type")==8) {
                                                    NavHelper.open(new UILightExperienceDetail().setData(new JsonHelper().put("blogid", tag.optString("blogid")).getJson()));
                                                } else {
                                                    NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", tag.optString("blogid")).getJson()));
                                                }
                                                break;
                                            case 3:
                                                NavHelper.open(new UITryDetail().setData(new JsonHelper().put("eventid", tag.optString("eventid")).getJson()));
                                                break;
                                        }
                                    }
                                });
                                break;
                        }
                        return itemHolder;

                    case ItemLoadMore.VIEW_TYPE:
                        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_footer_view, parent, false));
                }

                // Any unknown view type gets an empty View holder.
                return new BaseViewHolder(new View(parent.getContext()));
            }

        });
        // Reaching the bottom requests the next page, unless a request is already running.
        list.addOnScrollListener(new OnRcvScrollListener(){
            @Override
            public void onBottom() {
                if(!isLoading) {
                    isLoading = true;
                    getMore();
                }
            }
        });

        EditText et = (EditText) uiModel.findView(R.id.keyword_edit);
        ImageView ivClose = (ImageView) uiModel.findView(R.id.close);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text starts a search; clearing the box just hides the close icon
                // and leaves the current results shown.
                if(!mtopsdk.common.util.StringUtils.isBlank(et.getText().toString())) {
                    // getInfo sends the value stored under "key" in the page data as the keyword,
                    // so the text is put there first.
                    new JsonHelper(getData()).put("key",et.getText().toString());
                    getInfo();
                    ivClose.setVisibility(View.VISIBLE);
                }else{
                    ivClose.setVisibility(View.GONE);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged with blank text, which hides this
                // icon.
                et.setText(null);
            }
        });
        // The watcher is attached first, so setting the saved keyword fires it and starts the
        // first search when that keyword is not blank.
        et.setText(getData().optString("key"));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                hideInput();
                NavHelper.back();
                break;
            // The first tap moves from 0 to 1 (low to high); later taps alternate between 1 and 2,
            // updating the arrow icon each time.
            case R.id.sort_type:
                if(sort==1){
                    ((ImageView)uiModel.findView(R.id.order_sort_type)).setImageResource(R.drawable.order_decline);
                    sort = 2;
                }else{
                    ((ImageView)uiModel.findView(R.id.order_sort_type)).setImageResource(R.drawable.order_increase);
                    sort = 1;
                }
                // A new sort order needs a fresh first page, so the search starts again with an
                // empty cursor.
                getInfo();
                break;
            case R.id.change_type:
                // With no rows there is neither data to swap nor a footer to keep.
                if(list==null||list.size()<=0){
                    return;
                }
                // The last element is the footer whenever one was added, so it is saved before
                // clearing.
                JSONObject lastData = list.getLast();
                list.clear();
                if(viewType==1){
                    list.addAll(listList);
                    viewType = 2;
                    ((ImageView)uiModel.findView(R.id.change_type)).setImageResource(R.drawable.change_pic);
                }else{
                    list.addAll(listPic);
                    viewType = 1;
                    ((ImageView)uiModel.findView(R.id.change_type)).setImageResource(R.drawable.change_list);
                }
                // The footer goes back only if it was there, after the rows of the new form, so it
                // stays last.
                if(lastData.optInt("itemViewType")==ItemLoadMore.VIEW_TYPE){
                    list.add(lastData);
                }
                // The view type of every row changes, so a full refresh is needed to create
                // holders for the other layouts.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    public void hideInput(){
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.keyword_edit));
    }
    /**
     * Shared click handler for product rows; it expects the clicked view's tag to be the item JSON
     * with an "id".
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideInput();
            JSONObject tag = (JSONObject) v.getTag();
            NavHelper.open(new UIProduct().setData(new JsonHelper().put("pid",tag.optString("id")).getJson()));
        }
    };
    public void getInfo(){
        HttpHelper helper = HttpHelper.instance();
        // Each first-page search takes a new number; getMore only reads the current one.
        final int seq = ++searchSeq;
        helper.execute(
                helper.getAPIService().getSearch(helper.getParamHelper()
                        .put("keyword",getData().optString("key"))
                        .put("sort",""+sort)
                        .put("limit","")
                        .put("type",getData().optString("localType"))
                        .put("size","20")
                        .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // Stops the pull-to-refresh spinner for this request, including replies
                        // later dropped as stale.
                        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) uiModel.findView(R.id.rl);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // e.g. typing two letters starts searches 1 and 2; if reply 1 arrives
                        // after searchSeq became 2, it is dropped here.
                        if(seq!=searchSeq){
                            return;
                        }
                        // A resultCode of 0 means success; any other code only shows errorMsg and
                        // leaves the list unchanged.
                        if(data.optInt("resultCode")==0){
                            setInfo(data);
                        }else{
                            GHelper.getInstance().toast(data.optString("errorMsg"));
                        }
                    }
                });
    }
    public void setInfo(JSONObject json){
        if(json==null){
            return;
        }
        json = json.optJSONObject("result");
        if(json==null){
            return;
        }
        JSONArray array = null;
        // The array name depends on localType; any other value leaves array null and the list
        // unchanged.
        switch (getData().optInt("localType")){
            case 1:
                array = json.optJSONArray("product");
                break;
            case 2:
                array = json.optJSONArray("blog");
                break;
            case 3:
                array = json.optJSONArray("event");
                break;
        }
        if(array==null){
            return;
        }
        int len = array.length();
        // A first page replaces everything, so both row forms are rebuilt from scratch.
        listPic.clear();
        listList.clear();
        JSONObject jsonObject = new JSONObject();
        // Every item gets its own single row; even indexes start a grid row as its left half and
        // odd ones fill its right half, e.g. 5 items give 5 single rows and 3 grid rows, the last
        // holding only a left item.
        for (int i = 0; i < len; i++) {
            JSONObject data = array.optJSONObject(i);
            listList.add(new JsonHelper(data).put("itemViewType",2).getJson());
            if (i % 2 == 0) {
                jsonObject = new JSONObject();
                new JsonHelper(jsonObject).put("itemViewType", 1).put("left", data);
                listPic.add(jsonObject);
            } else {
                new JsonHelper(jsonObject).put("right", data);
            }
        }
        // The next request continues after the last item of this page.
        if(listList.size()>0){
            limit = listList.getLast().optString("limit");
        }else{
            limit = "";
        }
        list.clear();
        if(viewType==1){
            list.addAll(listPic);
        }else {
            list.addAll(listList);
        }
        // The footer is added only when there are rows; a page shorter than 20 items, e.g. 13,
        // sets isNoMore so the footer shows its end text.
        if(list.size()>0) {
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore",len<20).getJson());
        }
        adapter.notifyDataSetChanged();
    }
    public void addInfo(JSONObject json){
        if(json==null){
            return;
        }
        json = json.optJSONObject("result");
        if(json==null){
            return;
        }
        JSONArray array = null;
        switch (getData().optInt("localType")){
            case 1:
                array = json.optJSONArray("product");
                break;
            case 2:
                array = json.optJSONArray("blog");
                break;
            case 3:
                array = json.optJSONArray("event");
                break;
        }
        if(array==null){
            return;
        }
        int len = array.length();
        // Pairing restarts at index 0 for each page, so a grid row never mixes items from two
        // pages.
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < len; i++) {
            JSONObject data = array.optJSONObject(i);
            listList.add(new JsonHelper(data).put("itemViewType",2).getJson());
            if (i % 2 == 0) {
                jsonObject = new JSONObject();
                new JsonHelper(jsonObject).put("itemViewType", 1).put("left", data);
                listPic.add(jsonObject);
            } else {
                new JsonHelper(jsonObject).put("right", data);
            }
        }
        // The cursor moves to the last item now loaded, for the following getMore.
        limit = listList.getLast().optString("limit");
        // The whole list is rebuilt from the grown row form, which also drops the old footer
        // before a new one is added.
        list.clear();
        if(viewType==1){
            list.addAll(listPic);
        }else {
            list.addAll(listList);
        }
        if(list.size()>0) {
            // On later pages too, a page shorter than 20 marks the end.
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", len < 20).getJson());
        }
        adapter.notifyDataSetChanged();
    }
    public void getMore(){
        HttpHelper helper = HttpHelper.instance();
        // The current number is captured but not increased, so a first-page search started
        // meanwhile makes this reply stale.
        final int seq = searchSeq;
        helper.execute(
                helper.getAPIService().getSearch(helper.getParamHelper()
                                .put("keyword",getData().optString("key"))
                                .put("sort",""+sort)
                                .put("limit",limit)
                                .put("type",getData().optString("localType"))
                                .put("size","20")
                                .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // Allows the next bottom reach to request again, whether or not this reply
                        // was used.
                        isLoading = false;
                    }
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A page from an earlier search must not be appended to the results of a
                        // newer one.
                        if(seq!=searchSeq){
                            return;
                        }
                        if(data.optInt("resultCode")==0){
                            addInfo(data);
                        }else{
                            GHelper.getInstance().toast(data.optString("errorMsg"));
                        }
                    }
                });
    }
}
