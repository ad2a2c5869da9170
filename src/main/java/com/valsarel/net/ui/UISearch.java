/*
 * Drives a search page with two modes: a category browser and a keyword search with a history
 * list. Category data is shown from the cache first and then from the network by getInfo. setInfo
 * folds that flat data into a three-level tree: a left column of top categories, and a right
 * column of groups that each hold their own grid. Each edit of the keyword box calls getSearch,
 * and setSearch flattens the three result kinds into one list of headers, rows and "more" footers
 * whose roll_title feeds a sticky title. Focus, text and cancel listeners switch between the
 * category pane, the history list and the results pane, and history is loaded in onViewCreate and
 * saved in onDestroy.
 */
package com.valsarel.net.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UISearch extends PageFragment {

    /**
     * Latest keyword passed to getSearch; search responses are checked against it, and the "more"
     * footer forwards it to the full result list.
     */
    String key;
    /**
     * True until setSearch first processes a response; the empty-result drawing stays off while it
     * is true, so a page that has not searched yet shows no "nothing found" image.
     */
    boolean first = true;
    /**
     * Id of the selected top-level category, where 0 means none chosen yet; the classify binder
     * then adopts the id of the row at position 0.
     */
    int selectIndex = 0;

    /**
     * Backing lists for the four RecyclerViews; onViewCreate creates them, so setInfo, setSearch
     * and every callback that reads them rely on it having run first.
     */
    LinkedList<JSONObject> listClassify;
    LinkedList<JSONObject> listContent;
    LinkedList<JSONObject> listSearch;
    LinkedList<JSONObject> listHistory;
    /**
     * Adapters for those lists, kept in fields so setInfo, setSearch and the click handlers can
     * ask for rebinds.
     */
    RecyclerView.Adapter adapterClassify;
    RecyclerView.Adapter adapterContent;
    RecyclerView.Adapter adapterSearch;
    RecyclerView.Adapter adapterHistory;

    /**
     * 获取分类信息
     */
    public void getInfo(boolean needCache) {
        // With needCache the saved copy is applied at once, and the network result below replaces
        // it when it arrives.
        if (needCache) {
            setInfo(DataHelper.getInstance().getData("UISearchClassify"));
        }
        HttpHelper httpHelper = HttpHelper.instance();
        httpHelper.execute(httpHelper.getAPIService().getCate(httpHelper.getParamHelper().signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only resultCode 0 is stored and applied; any other code leaves the shown data as
                // it is and toasts errorMsg.
                if (response.optInt("resultCode") == 0) {
                    DataHelper.getInstance().save("UISearchClassify", response);
                    setInfo(response);
                } else {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    public void getSearch(final String key) {
        this.key = key;
        // Earlier requests are not cancelled, but a response whose keyword is no longer the
        // current one is dropped.
        if (key == null || StringUtils.isBlank(key)) {
            return;
        }
        HttpHelper httpHelper = HttpHelper.instance();
        httpHelper.execute(httpHelper.getAPIService().getSearch(
                httpHelper.getParamHelper().put("keyword", key).signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!key.equals(UISearch.this.key)) {
                    return;
                }
                if (response.optInt("resultCode") == 0) {
                    setSearch(response);
                } else {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Inflates ui_search against the host root without attaching it.
        return host.getLayoutInflater().inflate(R.layout.ui_search, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // uiModel is created here, and every findView call below and in hideInput goes through it.
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                NavHelper.back();
            }
        });
        final RecyclerView rvClassify = (RecyclerView) uiModel.findView(R.id.rv_classify);
        final RecyclerView rvContent = (RecyclerView) uiModel.findView(R.id.rv_content);
        final RecyclerView rvSearch = (RecyclerView) uiModel.findView(R.id.rv_search);
        final RecyclerView rvHistory = (RecyclerView) uiModel.findView(R.id.rv_history);
        // 分类、内容、搜索、搜索记录
        listClassify = new LinkedList<>();
        listContent = new LinkedList<>();
        listSearch = new LinkedList<>();
        listHistory = new LinkedList<>();
        // Saved history is an object whose "history" array holds entries shaped like {"key":
        // text}, as written by onDestroy.
        JSONObject jo = DataHelper.getInstance().getData("uiSearchHistory");
        if (jo != null) {
            listHistory.addAll(JsonHelper.arrayToList(jo.optJSONArray("history")));
        }
        rvClassify.setLayoutManager(new LinearLayoutManager(rvClassify.getContext(), LinearLayoutManager.VERTICAL, false));
        // Left column of top-level categories; each row carries its JSON object as its tag so the
        // click handler can read the category's id and children.
        rvClassify.setAdapter(adapterClassify = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return listClassify.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject item = listClassify.get(position);
                holder.itemView.setTag(item);
                // While no category is chosen, binding row 0 makes its id the selection, so the
                // first category is highlighted again after setInfo resets selectIndex to 0.
                if (selectIndex == 0 && position == 0) {
                    selectIndex = item.optInt("id");
                }
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                tvName.setText(item.optString("name"));
                if (selectIndex == item.optInt("id")) { // 选中的
                    holder.getView(R.id.red_line).setVisibility(View.VISIBLE);
                    tvName.setTextColor(tvName.getResources().getColor(R.color.login_red));
                    tvName.setBackgroundResource(R.color.white);
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so row text does not
                    // shift when the selection moves.
                    holder.getView(R.id.red_line).setVisibility(View.INVISIBLE);
                    tvName.setBackgroundResource(android.R.color.transparent);
                    tvName.setTextColor(tvName.getResources().getColor(R.color.c595959));
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_category_one_item, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject jo = (JSONObject) v.getTag();
                        int id = jo.optInt("id");
                        // Tapping the selected category does nothing. Otherwise the right column
                        // is refilled from that category's "array" children, both adapters rebind
                        // so the highlight moves, and the right column returns to its top.
                        if (id != selectIndex) {
                            selectIndex = id;
                            listContent.clear();
                            listContent.addAll(JsonHelper.arrayToList(jo.optJSONArray("array")));
                            adapterClassify.notifyDataSetChanged();
                            adapterContent.notifyDataSetChanged();
                            rvContent.scrollToPosition(0);
                        }
                    }
                });
                return holder;
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapterContent = new BaseAdapter2() {
            // One pool is shared by every nested grid, so tiles scrolled out of one group's grid
            // can be reused by another group's grid.
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

            @Override
            public int getItemCount() {
                return listContent.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject jo = listContent.get(position);
                ((TextView) holder.getView(R.id.tv_group_name)).setText(jo.optString("name"));
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);
                JSONArray array = jo.optJSONArray("array");
                if (!jo.equals(rv.getTag(R.id.rv))) { // 不是同一个对象，需要刷新数据
                    // The group's array goes under the R.id.rv key, which is kept apart from the
                    // plain tag that holds the grid adapter.
                    rv.setTag(R.id.rv, array);
                    // The nested adapter was put in the grid's plain tag in onCreateViewHolder, so
                    // each bind reaches it directly and swaps in the group's children.
                    ListAdapter la = (ListAdapter) rv.getTag();
                    la.getList().clear();
                    la.getList().addAll(JsonHelper.arrayToList(array));
                    la.notifyDataSetChanged();
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_category_item_group_header, parent, false));
                final RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);
                // Column count depends on screen width: a 360dp-wide screen gets 4 columns, while
                // one 320dp wide or narrower gets 2.
                rv.setLayoutManager(new GridLayoutManager(rv.getContext(),
                        DensityUtil.getScreenWidthDp() > 320 ? 4 : 2, LinearLayoutManager.VERTICAL, false));
                rv.setRecycledViewPool(pool);
                ListAdapter adapter = new ListAdapter() {
                    @Override
                    public int getItemCount() {
                        return list.size();
                    }

                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        JSONObject joo = list.get(position);
                        holder.itemView.setTag(joo);
                        // Category images are loaded by the item's id rather than by a URL.
                        ImageLoader.loadImageCategory(joo.optInt("id"),
                                (ImageView) holder.getView(R.id.category_image));
                        ((TextView) holder.getView(R.id.tv_category_name)).setText(joo.optString("name"));
                        ((TextView) holder.getView(R.id.tv_category_number)).setText(joo.optString("num"));
                    }

                    @Override
                    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.item_category_item, parent, false));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JSONObject jo = (JSONObject) v.getTag();
                                // The detail page receives an object rebuilt from the tile's
                                // string form, not the tile object itself.
                                NavHelper.open(new UISearchDetail().setData(JsonHelper.getJsonObject(jo.toString())));
                            }
                        });
                        return holder;
                    }
                };
                rv.setAdapter(adapter);
                rv.setTag(adapter);
                return holder;
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(rvSearch.getContext(), LinearLayoutManager.VERTICAL, false));
        // Results list whose view types are set by setSearch: 1 section header, 2 result row, 3
        // "more" footer.
        rvSearch.setAdapter(adapterSearch = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return listSearch.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Types come from each item's "itemViewType" field; a position past the end yields
                // 0, which onCreateViewHolder turns into an empty placeholder view.
                if (listSearch != null && listSearch.size() > position) {
                    return listSearch.get(position).optInt("itemViewType");
                }
                return 0;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject item = listSearch.get(position);
                switch (holder.getItemViewType()) {
                    // 滚动标题
                    case 1:
                        ((TextView) holder.getView(R.id.rv_title)).setText(item.optString("title"));
                        break;
                    // 搜索item内容
                    case 2:
                        holder.itemView.setTag(item);
                        TextView tvComment = (TextView) holder.getView(R.id.tv_comment_number);
                        TextView tvCollect = (TextView) holder.getView(R.id.tv_collect_number);
                        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                        // localType picks how the shared row views are filled: 1 product, 2
                        // article, 3 trial, each with its own fields and colors.
                        switch (item.optInt("localType")) {
                            case 1: // 产品
                                ImageLoader.loadImage(item.optString("cover"), (ImageView) holder.getView(R.id.iv_cover));
                                ((TextView) holder.getView(R.id.tv_name)).setText(item.optString("name"));
                                tvCollect.setText("收藏 " + item.optString("praise"));
                                tvComment.setText("评论 " + item.optString("reply"));
                                tvCollect.setVisibility(View.VISIBLE);
                                tvComment.setVisibility(View.VISIBLE);
                                // Product rows restore the text colors saved as tags in
                                // onCreateViewHolder, undoing the red that an article or trial
                                // bind may have left on a recycled holder.
                                tvCollect.setTextColor((ColorStateList) tvCollect.getTag());
                                tvComment.setTextColor((ColorStateList) tvComment.getTag());
                                ((TextView) holder.getView(R.id.tv_mall_number)).setText(item.optString("mall_count") + "个商家");
                                tvPrice.setText("¥" + item.optString("price"));
                                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.login_red));
                                break;
                            case 2: // 文章
                                // Articles take their middle and bottom labels from a nested
                                // "format" object; a missing one is replaced by an empty object,
                                // so those labels read as empty text.
                                JSONObject format = item.optJSONObject("format");
                                if (format == null) {
                                    format = new JSONObject();
                                }
                                ImageLoader.loadImage(item.optString("cover"), (ImageView) holder.getView(R.id.iv_cover));
                                ((TextView) holder.getView(R.id.tv_name)).setText(item.optString("title"));
                                tvCollect.setVisibility(View.VISIBLE);
                                tvCollect.setText(format.optString("middle_left"));
                                tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.login_red));
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(format.optString("middle_right"));
                                tvComment.setTextColor(tvComment.getResources().getColor(R.color.login_red));
                                ((TextView) holder.getView(R.id.tv_mall_number)).setText(format.optString("bottom_left"));
                                tvPrice.setText(item.optString("addtime"));
                                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.b3b3b3));
                                break;
                            case 3: // 试用
                                ImageLoader.loadImage(item.optString("cover"), (ImageView) holder.getView(R.id.iv_cover));
                                ((TextView) holder.getView(R.id.tv_name)).setText(item.optString("title"));
                                tvCollect.setText(item.optString("status_title"));
                                tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.b3b3b3));
                                // Trial rows hide the comment label; product and article binds set
                                // it visible again when the holder is reused for them.
                                tvComment.setVisibility(View.GONE);
                                ((TextView) holder.getView(R.id.tv_mall_number)).setText("共" + item.optString("membernum") + "件");
                                tvPrice.setText(item.optString("follownum") + "人参与");
                                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.login_red));
                                break;
                        }
                        break;
                    // 更多加载
                    case 3:
                        // The footer keeps its item as a tag so a tap can read the section's
                        // localType.
                        holder.itemView.setTag(item);
                        ((TextView) holder.getView(R.id.rv_title)).setText(item.optString("title"));
                        break;
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder;
                switch (viewType) {
                    case 1:
                        holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.item_header_roll, parent, false));
                        break;
                    case 2:
                        holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.item_category_search_list_item, parent, false));
                        // The two count labels' original colors are stored as tags before any bind
                        // changes them, for product rows to restore later.
                        holder.getView(R.id.tv_collect_number).setTag(((TextView) holder.getView(R.id.tv_collect_number)).getTextColors());
                        holder.getView(R.id.tv_comment_number).setTag(((TextView) holder.getView(R.id.tv_comment_number)).getTextColors());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap closes the keyboard and opens a page by localType:
                                // products by pid, articles by blogid (type 8 to the
                                // light-experience page, others to blog detail), trials by
                                // eventid.
                                hideInput();
                                JSONObject item = (JSONObject) v.getTag();
                                switch (item.optInt("localType")) {
                                    case 1: // 产品
                                        NavHelper.open(new UIProduct().setData(
                                                new JsonHelper().put("pid", item.optString("id")).getJson()));
                                        break;
                                    case 2:
                                        if (item.optInt("type") == 8) {
                                            NavHelper.open(new UILightExperienceDetail().setData(
                                                    new JsonHelper().put("blogid", item.optString("blogid")).getJson()));
                                        } else {
                                            NavHelper.open(new UIBlogDetail().setData(
                                                    new JsonHelper().put("blogid", item.optString("blogid")).getJson()));
                                        }
                                        break;
                                    case 3:
                                        NavHelper.open(new UITryDetail().setData(
                                                new JsonHelper().put("eventid", item.optString("eventid")).getJson()));
                                        break;
                                }
                            }
                        });
                        break;
                    case 3:
                        holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.item_foot_more, parent, false));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideInput();
                                JSONObject item = (JSONObject) v.getTag();
                                // Opens the full list for this footer's localType, using the field
                                // key as it stands at tap time.
                                NavHelper.open(new UISearchList().setData(new JsonHelper().
                                        put("localType", item.optInt("localType")).
                                        put("key", key).
                                        getJson()));
                            }
                        });
                        break;
                    default:
                        // Unknown types get a bare View, so a holder is returned for every type.
                        holder = new BaseViewHolder(new View(parent.getContext()));
                }
                return holder;
            }
        });
        rvSearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // The empty-state picture is drawn only after a response has been processed and
                // left no rows.
                if (listSearch.isEmpty() && !first) {
                    float cx = rvSearch.getWidth() / 2;
                    float cy = rvSearch.getHeight() / 2;
                    Bitmap bitmap = BitmapUtil.getInstance()
                            .readBitmap(rvSearch.getResources(), R.drawable.search_blank);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    // The image's bottom edge sits 13dp above the centre and the text baseline 4dp
                    // below it; on a 1000px-high list where 13dp is 39px and 4dp is 12px, that
                    // gives 461px and 512px.
                    c.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() - DensityUtil.dpToPx(13), paint);
                    paint.setTextSize(DensityUtil.dpToPx(13));
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(Color.parseColor("#737373"));
                    c.drawText("未搜到数据", cx, cy + DensityUtil.dpToPx(4), paint);
                }
            }
        });
        final EditText et = (EditText) uiModel.findView(R.id.keyword_edit);
        final FrameLayout fl = (FrameLayout) uiModel.findView(R.id.fl_search);
        final LinearLayout llClassify = (LinearLayout) uiModel.findView(R.id.ll_classify);
        final TextView rvTitle = (TextView) uiModel.findView(R.id.rv_title);
        final LinearLayout llTitle = (LinearLayout) uiModel.findView(R.id.ll);
        final ImageView ivClose = (ImageView) uiModel.findView(R.id.close);
        final TextView tvRight = (TextView) uiModel.findView(R.id.tv_cancel);
        //历史搜索
        rvHistory.setLayoutManager(new LinearLayoutManager(rvHistory.getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(adapterHistory = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return listHistory.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject item = listHistory.get(position);
                // The divider is hidden on the first row, and the clear-all control shows only on
                // the last row, so it appears once at the bottom.
                holder.getView(R.id.v).setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.ll_clear).setVisibility(position == listHistory.size() - 1 ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.tv_item_value)).setText(item.optString("key"));
                holder.getView(R.id.tv_item_value).setTag(item);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(rvHistory.getContext()).
                        inflate(R.layout.item_search_history, parent, false));
                holder.getView(R.id.tv_item_value).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject item = (JSONObject) v.getTag();
                        // A tap on a row that has never been bound has no tag and is ignored.
                        if (item == null) {
                            return;
                        }
                        hideInput();
                        // Setting the text fires the TextWatcher below, which shows the results
                        // pane and starts a search for that entry.
                        et.setText(item.optString("key"));
                    }
                });
                holder.getView(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除本地搜索
                        listHistory.clear();
                        // Clearing writes an empty object over the saved history at once, instead
                        // of waiting for onDestroy.
                        DataHelper.getInstance().save("uiSearchHistory", new JSONObject());
                        adapterHistory.notifyDataSetChanged();
                    }
                });
                return holder;
            }
        });
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides the category pane and shows history for blank text or
                // results otherwise; losing focus only hides the clear icon and the keyboard.
                if (hasFocus) {
                    if (StringUtils.isBlank(et.getText().toString())) {
                        rvHistory.setVisibility(View.VISIBLE);
                        fl.setVisibility(View.GONE);
                        ivClose.setVisibility(View.GONE);
                    } else {
                        fl.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                        rvHistory.setVisibility(View.GONE);
                    }
                    llClassify.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.GONE);
                    hideInput();
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // History grows only on the IME search action, and only when StringUtils.isBlank rejects
                // nothing. A repeated keyword is appended again, and the list has no size limit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtils.isBlank(et.getText().toString())) {
                    listHistory.add(new JsonHelper().put("key", et.getText().toString()).getJson());
                    adapterHistory.notifyDataSetChanged();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // of the search key still runs.
                return false;
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-blank edit sends a request, so typing "abc" sends three, and only the
                // response for "abc" is applied. Blank text brings back the history list.
                if (StringUtils.isBlank(et.getText().toString())) {
                    ivClose.setVisibility(View.GONE);
                    fl.setVisibility(View.GONE);
                    rvHistory.setVisibility(View.VISIBLE);
                } else {
                    fl.setVisibility(View.VISIBLE);
                    rvHistory.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    // The cancel button appears with the first non-blank text and is hidden again
                    // only by its own click.
                    tvRight.setVisibility(View.VISIBLE);
                    getSearch(et.getText().toString());
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher with blank text, which swaps the results for the
                // history list.
                et.setText(null);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties the box, drops focus, hides the results and history, and brings
                // back the category pane.
                et.setText(null);
                et.clearFocus();
                tvRight.setVisibility(View.GONE);
                hideInput();
                fl.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                llClassify.setVisibility(View.VISIBLE);
            }
        });
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Returns early so the title lookup below never indexes an empty result list.
                if (listSearch.size() == 0) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
                int i = llm.findFirstCompletelyVisibleItemPosition();
                // The sticky title shows the roll_title of the first partly visible row, so it
                // follows whichever section is at the top.
                rvTitle.setText(listSearch.get(llm.findFirstVisibleItemPosition()).optString("roll_title"));
                // -1 is treated as no position, so it returns before the type lookup and the
                // findViewByPosition call.
                if (i == -1) {
                    return;
                }
                // push the sticky title up while the next section header reaches it
                if (adapterSearch.getItemViewType(i) == 1) {
                    View view = llm.findViewByPosition(i);
                    // With a 40px title: a header at top 25 gives -15 and moves the title up 15px;
                    // at top 50 it gives 10 and resets to 0; at top 0 it gives -40, which is out
                    // of range, so it resets as well.
                    int llHeight = llTitle.getMeasuredHeight();
                    int bottom = view.getTop() - llTitle.getMeasuredHeight();
                    if (bottom < 0 && bottom > -llHeight) {
                        llTitle.setTranslationY(bottom);
                    } else {
                        llTitle.setTranslationY(0f);
                    }
                } else {
                    llTitle.setTranslationY(0f);
                }
            }
        });
        // Runs last because setInfo notifies the adapters created above.
        getInfo(true);
    }

    public void hideInput() {
        // Closes the keyboard for the keyword box.
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.keyword_edit));
    }

    /**
     * 处理 Classify 信息
     */
    public void setInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Items with index 0 become top-level categories; every other item is grouped by its
        // index, which names its parent's id.
        JSONArray array = jsonObject.optJSONArray("result");
        int length = array == null ? 0 : array.length();
        HashMap<Integer, JSONArray> map = new HashMap<>();
        listClassify.clear();
        for (int i = 0; i < length; i++) {
            JSONObject item = array.optJSONObject(i);
            int index = item.optInt("index");
            if (index == 0) { // 第一级列表
                listClassify.add(item);
            } else { // 其他级列表
                JSONArray ja = map.get(index);
                if (ja == null) {
                    map.put(index, ja = new JSONArray());
                }
                ja.put(item);
            }
        }
        // Links the tree two levels down: with {id:5,index:0}, {id:12,index:5} and
        // {id:40,index:12}, category 5 gets "array" [12] and group 12 gets "array" [40]. A
        // category or group with no children gets no array.
        for (JSONObject item : listClassify) {
            JSONArray ja = map.get(item.optInt("id"));
            new JsonHelper(item).put("array", ja);
            int len = ja == null ? 0 : ja.length();
            for (int j = 0; j < len; j++) {
                JSONObject jo = ja.optJSONObject(j);
                new JsonHelper(jo).put("array", map.get(jo.optInt("id")));
            }
        }
        // The content pane keeps the selected category's groups, or restarts at the first
        // category's groups when no selected category is found.
        listContent.clear();
        JSONObject shown = null;
        for (JSONObject item : listClassify) {
            // When several categories match, the loop keeps the last one.
            if (selectIndex != 0 && item.optInt("id") == selectIndex) {
                shown = item;
            }
        }
        if (shown == null && !listClassify.isEmpty()) {
            selectIndex = 0;
            shown = listClassify.getFirst();
        }
        if (shown != null) {
            listContent.addAll(JsonHelper.arrayToList(shown.optJSONArray("array")));
        }
        // Rebinds both columns so the highlight and groups match the rebuilt data.
        adapterClassify.notifyDataSetChanged();
        adapterContent.notifyDataSetChanged();
        adapterClassify.notifyDataSetChanged();
    }

    /**
     * 处理 Search 信息
     */
    public void setSearch(JSONObject data) {
        if (data == null) {
            return;
        }
        // Only the "result" object is used; when it is missing, the rows already shown stay.
        data = data.optJSONObject("result");
        if (data == null) {
            return;
        }
        JSONArray array = data.optJSONArray("event");
        int length = array == null ? 0 : array.length();
        // The list is rebuilt each time in a fixed order of trials, articles, then products, each
        // as header, rows and footer. A section with no rows adds nothing: 2 trials, no articles
        // and 1 product give 4 + 3 = 7 rows.
        listSearch.clear();
        // Cleared even when every section is empty, so the empty-state picture can then be drawn.
        first = false;
        // 首先处理试用
        if (length > 0) {
            listSearch.add(new JsonHelper().put("title", "试用").
                    put("itemViewType", 1).
                    put("roll_title", "试用").
                    getJson());
            for (int i = 0; i < length; i++) {
                JSONObject jo = array.optJSONObject(i);
                // Each row is marked as a result row with its localType and the roll_title the
                // sticky title reads.
                listSearch.add(new JsonHelper(jo).
                        put("itemViewType", 2).
                        put("localType", 3).
                        put("roll_title", "试用").
                        getJson());
            }
            // The footer shows the total from event_num, and its localType decides which list the
            // tap opens.
            listSearch.add(new JsonHelper().
                    put("title", String.format(Locale.getDefault(), "更多试用（%s）", data.optString("event_num"))).
                    put("itemViewType", 3).
                    put("roll_title", "试用").
                    put("localType", 3).
                    getJson());
        }
        // 处理博客
        array = data.optJSONArray("blog");
        length = array == null ? 0 : array.length();
        if (length > 0) {
            listSearch.add(new JsonHelper().put("title", "文章").
                    put("itemViewType", 1).
                    put("roll_title", "文章").
                    getJson());
            for (int i = 0; i < length; i++) {
                JSONObject jo = array.optJSONObject(i);
                listSearch.add(new JsonHelper(jo).
                        put("itemViewType", 2).
                        put("localType", 2).
                        put("roll_title", "文章").
                        getJson());
            }
            // Article footer, built the same way with the blog_num total.
            listSearch.add(new JsonHelper().
                    put("title", String.format(Locale.getDefault(), "更多文章（%s）", data.optString("blog_num"))).
                    put("itemViewType", 3).
                    put("localType", 2).
                    put("roll_title", "文章").
                    getJson());
        }
        // 处理产品
        array = data.optJSONArray("product");
        length = array == null ? 0 : array.length();
        if (length > 0) {
            listSearch.add(new JsonHelper().put("title", "产品").
                    put("itemViewType", 1).
                    put("roll_title", "产品").
                    getJson());
            for (int i = 0; i < length; i++) {
                JSONObject jo = array.optJSONObject(i);
                listSearch.add(new JsonHelper(jo).
                        put("itemViewType", 2).
                        put("localType", 1).
                        put("roll_title", "产品").
                        getJson());
            }
            // Product footer, built the same way with the product_num total.
            listSearch.add(new JsonHelper().
                    put("title", String.format(Locale.getDefault(), "更多产品（%s）", data.optString("product_num"))).
                    put("itemViewType", 3).
                    put("localType", 1).
                    put("roll_title", "产品").
                    getJson());
        }
        // One full rebind covers the whole rebuilt list.
        adapterSearch.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // History is saved as {"history": [...]}, the shape onViewCreate reads back on the next
        // visit.
        JSONArray ja = new JSONArray();
        for (JSONObject item : listHistory) {
            ja.put(item);
        }
        DataHelper.getInstance().save("uiSearchHistory", new JsonHelper().put("history", ja).getJson());
        super.onDestroy();
    }

    /**
     * Nested grid adapter that owns its own list, which the group binder refills through getList.
     */
    abstract class ListAdapter extends BaseAdapter2 {
        protected LinkedList<JSONObject> list = new LinkedList<>();

        public LinkedList<JSONObject> getList() {
            return list;
        }
    }

    @Override
    public void onHint() {
        super.onHint();
        // Reports the end of the "Search" page when it is hidden, paired with pageStart in onShow.
        GHelper.getInstance().pageEnd(MainActivity.instance(), "Search");
    }

    @Override
    public void onShow() {
        super.onShow();
        // Reports the start of the "Search" page each time it is shown.
        GHelper.getInstance().pageStart(MainActivity.instance(), "Search");
    }
}
