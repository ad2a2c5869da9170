/*
 * Shows a paged list of products for the id in the page data, either as grid rows of two or as a
 * one-per-row list, and appends pages as the user scrolls to the bottom. onViewCreate builds the
 * views, adapter and listeners, then calls getInfo(true), which shows cached JSON first and then
 * requests the first page. getMore requests the next page using the limit cursor. setInfo replaces
 * and addInfo appends into listList and listPic, and both rebuild list from whichever one matches
 * viewType, then add a footer row. The sort button refetches from the first page, and the
 * view-type button swaps the rows in place.
 */
package com.valsarel.net.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UISearchDetail extends PageFragment implements View.OnClickListener {
	/**
	 * Rows currently handed to the adapter: a copy of listPic or listList, plus one footer row
	 * (type ItemLoadMore) when not empty.
	 */
	LinkedList<JSONObject> list;
	/**
	 * One entry per result, marked itemViewType 2, used in list mode.
	 */
	LinkedList<JSONObject> listList;
	/**
	 * Grid rows marked itemViewType 1, each holding a "left" item and an optional "right" item; a
	 * page of 5 results gives 3 rows, and the last row has no "right".
	 */
	LinkedList<JSONObject> listPic;
	RecyclerView.Adapter adapter;
	/**
	 * Paging cursor sent by getMore, read from the "limit" field of the last listList entry.
	 */
	String limit;
	/**
	 * Stays 0 until the sort button is first tapped, then alternates between 1 and 2; sent to the
	 * request as a string.
	 */
	int sort = 0;
	/**
	 * 1 means grid and 2 means list; selects whether listPic or listList fills list.
	 */
	int viewType = 1;
	/**
	 * Set by onBottom before getMore and cleared in getMore's onBack, so only one getMore request
	 * runs at a time.
	 */
	boolean isLoading;
	/**
	 * Incremented by getInfo; a getMore response started under an older value is discarded.
	 */
	int generation;

	/**
	 * Replaces all rows with the "result" array. A null json or a missing array leaves the current
	 * rows untouched, so a missing cache entry changes nothing.
	 */
	public void setInfo(JSONObject json) {
		if (json == null) {
			return;
		}
		JSONArray list = json.optJSONArray("result");
		if (list == null) {
			return;
		}
		int size = list.length();
		this.listPic.clear();
		this.listList.clear();
		// item carries over between iterations, so an odd index adds "right" to the row created at
		// the preceding even index: indices 0 and 1 share a row, and index 2 starts a new one.
		JSONObject item = new JSONObject();
		for (int a = 0; a < size; a++) {
			JSONObject itemJo = list.optJSONObject(a);
			this.listList.add(new JsonHelper(itemJo).put("itemViewType",
					2).getJson());
			// the grid view shows two items per row
			if (a % 2 == 0) {
				item = new JSONObject();
				new JsonHelper(item).put("itemViewType", 1).put("left",
						itemJo);
				listPic.add(item);
			} else {
				new JsonHelper(item).put("right", itemJo);
			}
		}
		// An empty result resets the cursor to "", so the next getMore asks for the first page
		// again.
		limit = listList.isEmpty() ? "" : listList.getLast().optString("limit");
		this.list.clear();
		if (viewType == 1) {
			this.list.addAll(listPic);
		} else {
			this.list.addAll(listList);
		}

		// footer row
		if (this.list.size() > 0) {
			// isNoMore is true when fewer than the 20 requested items came back; with 13 results
			// the spinner is hidden and the "no more" text is shown. No footer is added when there
			// are no rows.
			this.list.add(new JsonHelper().put("itemViewType",
					ItemLoadMore.VIEW_TYPE).put("isNoMore",
					size < 20).getJson());
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Appends a following page. Unlike setInfo, json must not be null, while a missing array
	 * counts as an empty page.
	 */
	public void addInfo(JSONObject json) {
		JSONArray list = json.optJSONArray("result");
		if (list == null) {
			list = new JSONArray();
		}
		int size = list.length();
		// Pairing restarts for each page: if the previous page had an odd count, its last grid row
		// keeps a single item and this page starts a new row.
		JSONObject item = new JSONObject();
		for (int a = 0; a < size; a++) {
			JSONObject itemJo = list.optJSONObject(a);
			this.listList.add(new JsonHelper(itemJo).put("itemViewType",
					2).getJson());
			if (a % 2 == 0) {
				item = new JSONObject();
				new JsonHelper(item).put("itemViewType", 1).put("left",
						itemJo);
				listPic.add(item);
			} else {
				new JsonHelper(item).put("right", itemJo);
			}
		}
		// The cursor is kept when no items exist at all.
		if (!listList.isEmpty()) {
			limit = listList.getLast().optString("limit");
		}
		// The whole list is rebuilt, which drops the old footer; the new footer reflects only this
		// page's size, so an empty page sets isNoMore to true.
		this.list.clear();
		if (viewType == 1) {
			this.list.addAll(listPic);
		} else {
			this.list.addAll(listList);
		}

		if (this.list.size() > 0) {
			this.list.add(new JsonHelper().put("itemViewType",
					ItemLoadMore.VIEW_TYPE).put("isNoMore",
					size < 20).getJson());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(FragmentHost UI) {
		return UI.getLayoutInflater().inflate(R.layout.ui_search_detail, UI.getRoot(), false);
	}

	@Override
	public void onViewCreate() {
		super.onViewCreate();
		uiModel = new ViewComponent(this);
		uiModel.findView(R.id.iv_left).setOnClickListener(this);
		uiModel.findView(R.id.change_type).setOnClickListener(this);
		uiModel.findView(R.id.sort_type).setOnClickListener(this);

		((TextView) uiModel.findView(R.id.tv_title)).setText(getData()
				.optString("name"));

		final SwipeRefreshLayout rl = (SwipeRefreshLayout) uiModel
				.findView(R.id.rl);
		RecyclerView rv = (RecyclerView) uiModel.findView(R.id.rv_list);

		// The lists must exist before getInfo(true) at the end, because setInfo writes into them.
		list = new LinkedList<JSONObject>();
		listPic = new LinkedList<JSONObject>();
		listList = new LinkedList<JSONObject>();

		rl.setColorSchemeResources(R.color.login_red, R.color.login_red,
				R.color.login_red, R.color.login_red);
		// Pull-to-refresh refetches the first page without reading the cache.
		rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getInfo(false);
			}

		});

		rv.setLayoutManager(new LinearLayoutManager(rv.getContext(),
				LinearLayoutManager.VERTICAL, false));
		// The adapter reads the shared list field directly, so every change to list needs a
		// notifyDataSetChanged call.
		rv.setAdapter(adapter = new BaseAdapter2() {
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is the item JSON set in onBindViewHolder; its "id" is passed to
					// UIProduct as "pid".
					JSONObject item = (JSONObject) v.getTag();
					NavHelper.open(new UIProduct()
							.setData(new JsonHelper()
									.put("pid", item.optString("id")).getJson()));

				}
			};

			@Override
			public int getItemCount() {
				return list.size();
			}

			@Override
			public int getItemViewType(int position) {
				// The view type comes from the itemViewType field that setInfo, addInfo and the
				// footer row put on each row.
				return list.get(position).optInt("itemViewType");
			}

			@Override
			public void onBindViewHolder(
					final BaseViewHolder holder, int position) {
				JSONObject item = list.get(position);
				switch (holder.getItemViewType()) {
				// The footer shows either a spinner or the "no more" text, depending on isNoMore.
				case ItemLoadMore.VIEW_TYPE:
					((View) holder.findView(R.id.indeterminate_progress_large_library)).setVisibility(item
							.optBoolean("isNoMore") ? View.GONE : View.VISIBLE);
					TextView more_text = (TextView) holder.findView(R.id.more_text);
					more_text.setText("没有更多了");
					more_text.setVisibility(item
							.optBoolean("isNoMore") ? View.VISIBLE : View.GONE);
					break;
				case 2:
					holder.itemView.setTag(item);
					ImageLoader.loadImage(item.optString("cover")
							+ Constants.IMG_SIZE_320,
							(ImageView) holder.findView(R.id.iv_cover));
					((TextView) holder.findView(R.id.tv_name)).setText(item
							.optString("name"));
					((TextView) holder.findView(R.id.tv_collect_number))
							.setText("收藏 " + item.optString("praise"));
					((TextView) holder.findView(R.id.tv_comment_number))
							.setText("评论 " + item.optString("reply"));
					((TextView) holder.findView(R.id.tv_mall_number))
							.setText(item.optString("mall_count") + "个商家");
					((TextView) holder.findView(R.id.tv_price)).setText("¥"
							+ item.optString("price"));
					break;
				// A grid row with no "left" binds an empty object, which leaves the left views
				// showing only their fixed labels.
				case 1:
					JSONObject left = item.optJSONObject("left");
					if (left == null) {
						left = new JSONObject();
					}
					holder.findView(R.id.ll_left).setTag(left);
					ImageLoader.loadImage(left.optString("cover")
							+ Constants.IMG_SIZE_320,
							(ImageView) holder.findView(R.id.iv_image_left));
					((TextView) holder.findView(R.id.tv_name_left))
							.setText(left.optString("name"));
					((TextView) holder.findView(R.id.tv_collect_number_left))
							.setText("收藏 " + left.optString("praise"));
					((TextView) holder.findView(R.id.tv_comment_number_left))
							.setText("评论 " + left.optString("reply"));
					((TextView) holder.findView(R.id.tv_mall_number_left))
							.setText(left.optString("mall_count") + "个商家");
					((TextView) holder.findView(R.id.tv_price_left))
							.setText("¥" + left.optString("price"));
					// The right half is hidden when a page ended on an odd item.
					JSONObject right = item.optJSONObject("right");
					if (right == null) {
						holder.findView(R.id.ll_right).setVisibility(
								View.GONE);
					} else {
						holder.findView(R.id.ll_right).setTag(right);
						holder.findView(R.id.ll_right).setVisibility(
								View.VISIBLE);
						ImageLoader
								.loadImage(right.optString("cover")
										+ Constants.IMG_SIZE_320,
										(ImageView) holder
												.findView(R.id.iv_image_right));
						((TextView) holder.findView(R.id.tv_name_right))
								.setText(right.optString("name"));
						((TextView) holder.findView(R.id.tv_collect_number_right))
								.setText("收藏 " + right.optString("praise"));
						((TextView) holder.findView(R.id.tv_comment_number_right))
								.setText("评论 " + right.optString("reply"));
						((TextView) holder.findView(R.id.tv_mall_number_right))
								.setText(right.optString("mall_count") + "个商家");
						((TextView) holder.findView(R.id.tv_price_right))
								.setText("¥" + right.optString("price"));
					}
					break;
				}
			}

			@Override
			public BaseViewHolder onCreateViewHolder(
					ViewGroup parent, int viewType) {
				// The default case returns an empty View for any view type not listed.
				BaseViewHolder h = null;
				switch (viewType) {
				case ItemLoadMore.VIEW_TYPE:
					View ll = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.item_home_rv_footer_view, parent,
									false);
					h = new BaseViewHolder(ll);
					break;
				case 1:
					ll = LayoutInflater.from(parent.getContext()).inflate(
							R.layout.item_category_detail_grid_item, parent,
							false);
					h = new BaseViewHolder(ll);
					h.findView(R.id.ll_left).setOnClickListener(
							clickListener);
					h.findView(R.id.ll_right).setOnClickListener(
							clickListener);
					break;
				case 2:
					ll = LayoutInflater.from(parent.getContext()).inflate(
							R.layout.item_category_detail_list_item, parent,
							false);
					h = new BaseViewHolder(ll);
					h.itemView.setOnClickListener(clickListener);
					break;
				// Rows with an unknown or missing itemViewType (optInt gives 0) end up here.
				default:
					h = new BaseViewHolder(new View(parent.getContext()));
					break;
				}
				return h;
			}

		});

		rv.addOnScrollListener(new OnRcvScrollListener() {
			@Override
			public void onBottom() {
				if (!isLoading) {
					isLoading = true;
					getMore();
				}
			}
		});
		getInfo(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left:
			NavHelper.back();
			break;
		case R.id.change_type:
			// The last row is captured before clearing, so that a footer can be moved to the new
			// list.
			JSONObject last = null;
			if (list.size() == 0) {
				last = new JSONObject();
			} else {
				last = list.getLast();
			}
			list.clear();
			// Switching to list mode fills from listList, and switching back fills from listPic;
			// the icon shows the mode a tap would switch to.
			if (viewType == 1) {
				list.addAll(listList);
				viewType = 2;
				((ImageView) uiModel.findView(R.id.change_type))
						.setImageResource(R.drawable.change_pic);
			} else {
				list.addAll(listPic);
				viewType = 1;
				((ImageView) uiModel.findView(R.id.change_type))
						.setImageResource(R.drawable.change_list);
			}
			// keep the footer row after switching
			if (last.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
				list.add(last);
			}

			adapter.notifyDataSetChanged();
			break;
		case R.id.sort_type:
			// Sort 0 or 2 becomes 1, and 1 becomes 2; getInfo then refetches page one and
			// invalidates any pending getMore.
			if (sort == 1) {
				((ImageView) uiModel.findView(R.id.order_sort_type))
						.setImageResource(R.drawable.order_decline);
				sort = 2;
			} else {
				((ImageView) uiModel.findView(R.id.order_sort_type))
						.setImageResource(R.drawable.order_increase);
				sort = 1;
			}
			getInfo(false);
			break;

		default:
			break;
		}

	}

	public void getInfo(boolean isLoadCache) {
		// Raising generation makes any getMore response still pending be discarded.
		generation++;
		if (isLoadCache) {
			// The cache key joins the prefix and the numeric id; for id 7 the key is
			// "UISearchDetail7".
			setInfo(DataHelper.getInstance().getData(
					"UISearchDetail" + getData().optInt("id")));
		}
		HttpHelper http = HttpHelper.instance();
		// An empty limit requests the first page, 20 items at a time.
		http.execute(http.getAPIService().cate(
				http.getParamHelper().put("id", getData().optString("id"))
						.put("sort", sort + "").put("limit", "")
						.put("size", "20").signParam()), new NetworkCallback() {
			@Override
			public void onBack() {
				((SwipeRefreshLayout) uiModel.findView(R.id.rl))
						.setRefreshing(false);
			}

			@Override
			public void onSuccess(JSONObject json) {
				// A resultCode of 0 means success; the response is cached under the same key
				// before being shown.
				if (json.optInt("resultCode") == 0) {
					DataHelper.getInstance().save(
							"UISearchDetail" + getData().optInt("id"), json);
					setInfo(json);
				} else {
					GHelper.getInstance()
							.toast(json.optString("errorMsg"));
				}
			}

		});
	}

	public void getMore() {
		// The generation at request time is kept so the callback can detect a reload that happened
		// in between.
		final int gen = generation;
		HttpHelper http = HttpHelper.instance();
		http.execute(http.getAPIService().cate(
				http.getParamHelper().put("id", getData().optString("id"))
						.put("sort", sort + "").put("limit", limit)
						.put("size", "20").signParam()), new NetworkCallback() {
			@Override
			public void onBack() {
				// isLoading is cleared here even when the response is discarded as stale, so
				// scrolling can trigger another load.
				isLoading = false;
			}

			@Override
			public void onSuccess(JSONObject json) {
				// A page fetched for an older sort or refresh is dropped, so it is not appended to
				// the new results.
				if (gen != generation) {
					return;
				}
				if (json.optInt("resultCode") == 0) {
					addInfo(json);
				} else {
					GHelper.getInstance()
							.toast(json.optString("errorMsg"));
				}
			}

		});
	}

}
