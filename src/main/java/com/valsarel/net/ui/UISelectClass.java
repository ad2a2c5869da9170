/*
 * Lets the user filter ongoing trials by type and sends the choice back to UIMain through
 * EventBus. The page data carries arraySelect, the options to show, and arraySelected, the current
 * choice. If the first option has type -1, it is taken out of the grid and shown as a two-button
 * switch held in nearEnd. The other options fill a three-column grid whose taps change listSelect.
 * Confirm posts the rebuilt selection and closes the page; Reset and Cancel change or drop the
 * choice without posting anything.
 */
package com.valsarel.net.ui;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.anim.UpDownAnim;
import com.valsarel.net.utils.JsonHelper;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

//进行中，试用数据类型选择
public class UISelectClass extends PageFragment {
    /**
     * True when the type -1 option is chosen; set from arraySelected at start-up, then by the two
     * switch buttons and by Reset.
     */
    private boolean nearEnd;

    @Override
    public boolean onBack() {
        // Returning true means the back key is handled here, closing with the same slide-out
        // animation as Cancel.
        NavHelper.backWithListener(new UpDownAnim().getOutAnim());
        return true;
    }

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_select_class, fragmentHost.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        TextView tv_left = uiModel.findView(R.id.tv_left);
        tv_left.setText("取消");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.backWithListener(new UpDownAnim().getOutAnim());
            }
        });
        TextView tv_right = uiModel.findView(R.id.tv_right);
        tv_right.setText("重置");
        tv_right.setVisibility(View.VISIBLE);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("进行中试用筛选");
        JSONArray arraySelect = getData().optJSONArray("arraySelect");
        JSONArray arraySelected = getData().optJSONArray("arraySelected");
        RecyclerView rv = uiModel.findView(R.id.rv);
        LinearLayout ll = uiModel.findView(R.id.ll);
        TextView tv_no = uiModel.findView(R.id.tv_no);
        TextView tv_near_end = uiModel.findView(R.id.tv_near_end);
        JSONObject nearEndObj = null;
        // With no options there is nothing to show, so the page closes at once and no listeners
        // are attached.
        if (arraySelect == null || arraySelect.length() < 1) {
            NavHelper.backWithListener(new UpDownAnim().getOutAnim());
            return;
        }
        nearEndObj = arraySelect.optJSONObject(0);
        final LinkedList<JSONObject> list = JsonHelper.arrayToList(arraySelect);
        final LinkedList<JSONObject> listSelect = JsonHelper.arrayToList(arraySelected);
        // Only the first option is checked for type -1; an option of that type anywhere else stays
        // in the grid.
        if (nearEndObj != null && nearEndObj.optInt("type") == -1) {//有“已临近终止”选项
            Iterator<JSONObject> it = listSelect.iterator();
            while (it.hasNext()) {//遍历已选列表，若含有“已临近终止”选项，则删除
                JSONObject item = it.next();
                if (item.optInt("type") == -1) {
                    nearEnd = true;
                    it.remove();
                    break;
                }
            }
            ll.setVisibility(View.VISIBLE);
            // Exactly one of the two switch buttons shows as selected: "no" when nearEnd is false,
            // "near end" when it is true.
            tv_no.setSelected(!nearEnd);
            tv_near_end.setSelected(nearEnd);
            // The grid list is a separate list built from arraySelect, so dropping its head only
            // hides the type -1 option from the grid; finalJs still holds it for Confirm.
            list.removeFirst();//删除“已临近终止”选项，并用UI展示
        } else {//无“已临近终止”选项
            ll.setVisibility(View.GONE);
            nearEndObj = null;
        }

        // Three columns.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3, RecyclerView.VERTICAL, false));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int count = 1;
                for (int i = 0; i < count; i++) {
                    View child = view;
                    int itemPos = parent.getChildAdapterPosition(child);
                    // The column is the adapter position mod 3: position 4 gives 1, so that cell
                    // gets right and top gaps of 8dp; position 0 gets left and top, and position 2
                    // gets left, right and top.
                    int pos = itemPos % 3;
                    int t = DensityUtil.dp(8);
                    switch (pos) {
                        case 0:
                            outRect.left = t;
                            outRect.top = t;
                            break;
                        case 1:
                            outRect.right = t;
                            outRect.top = t;
                            break;
                        case 2:
                            outRect.top = t;
                            outRect.left = t;
                            outRect.right = t;
                            break;
                    }

                }
            }
        });
        final BaseAdapter2 adapterRc = new BaseAdapter2() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_select_class, viewGroup, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row's option object is stored as the view tag in onBindViewHolder,
                        // so the click handler reads the current item from the view.
                        JSONObject item = (JSONObject) v.getTag();
                        if (item == null) {
                            return;
                        }
                        // Tapping the type 0 option ("all") clears every choice, which
                        // onBindViewHolder shows as "all" selected.
                        if (item.optInt("type") == 0) {//点击全部
                            listSelect.clear();
                        } else {//点击其它
                            // contains and remove compare by object instance, since JSONObject
                            // does not override equals. For example, tapping the same option twice
                            // adds it and then removes it.
                            if (listSelect.contains(item)) {
                                listSelect.remove(item);
                            } else {
                                listSelect.add(item);
                            }

                        }
                        notifyDataSetChanged();
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
                JSONObject item = list.get(i);
                baseViewHolder.itemView.setTag(item);
                TextView tv = baseViewHolder.findView(R.id.rv_tv);
                tv.setText(item.optString("title"));
                // "All" is never stored in listSelect; it only looks selected while listSelect is
                // empty.
                if (listSelect.size() == 0 && item.optInt("type") == 0) {//已选列表为空时，全部选项默认是选中状态
                    tv.setSelected(true);
                } else {
                    tv.setSelected(listSelect.contains(item));
                }
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        rv.setAdapter(adapterRc);
        // The switch buttons only change nearEnd and their own selected state; nothing is sent
        // until Confirm.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearEnd = false;
                tv_no.setSelected(true);
                tv_near_end.setSelected(false);
            }
        });
        tv_near_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearEnd = true;
                tv_no.setSelected(false);
                tv_near_end.setSelected(true);
            }
        });
        // Null when the first option is not type -1, so Confirm then never adds a near-end entry.
        final JSONObject finalJs = nearEndObj;
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the grid choice and the switch together, but the page stays open
                // and nothing is posted.
                listSelect.clear();
                nearEnd = false;
                tv_no.setSelected(true);
                tv_near_end.setSelected(false);
                adapterRc.notifyDataSetChanged();
            }
        });
        uiModel.findView(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray array = new JSONArray();
                // The near-end option, when chosen, always comes first in the posted array,
                // followed by the grid choices in the order they were tapped.
                if (nearEnd && finalJs != null) {
                    array.put(finalJs);
                }
                for (JSONObject item : listSelect) {
                    array.put(item);
                }
                // UIMain gets the choice as arraySelected, in the same form this page reads at
                // start-up.
                EventBus.getDefault().post(new Event().setHow("selectClass").setTo("UIMain").setData(
                        new JsonHelper().put("arraySelected", array).getJson()));
                NavHelper.backWithListener(new UpDownAnim().getOutAnim());
            }
        });
    }
}
