/*
 * Lists stored SearchHistory rows, loaded with DBFlow, under a header and above a footer holding a
 * clear button. onInit creates the inflater, then initList calls initView before loading the rows
 * into datas, the list the inner adapter reads. Tapping a row passes its keyword to
 * SearchActivity.search, and clearing deletes the table's rows, empties datas and hides the list.
 */
package com.valsarel.net.fragment.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.activity.main.SearchActivity;
import com.valsarel.net.entity.SearchHistory;
import com.valsarel.net.fragment.BaseFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

    @Bind(R.id.search_history_list)
    protected ListView mSearchHistoryList;

    private View headerView;

    private View footerView;

    private SearchHistoryListAdapter mAdapter;

    private TextView clearHistory;

    /**
     * Must be set before initView runs, because initView inflates the header and footer with it.
     */
    private LayoutInflater mLayoutInflater;

    List<SearchHistory> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }


    @Override
    protected void onInit() {
        mLayoutInflater = LayoutInflater.from(activity);
        initList();
    }

    private void initList() {
        // initView must come first, because it creates mAdapter, which the notifyDataSetChanged
        // call below dereferences.
        initView();
        List<SearchHistory> temp = SQLite.select().from(SearchHistory.class).queryList();
        datas.addAll(temp);
        // An empty history hides the list, header and clear button included.
        if (temp.size() <= 0) {
            mSearchHistoryList.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        headerView = mLayoutInflater.inflate(R.layout.search_history_header, null);
        footerView = mLayoutInflater.inflate(R.layout.search_history_footer, null);
        clearHistory = (TextView) footerView.findViewById(R.id.clear_btn);
        mSearchHistoryList.addHeaderView(headerView);
        mSearchHistoryList.addFooterView(footerView);
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        mAdapter = new SearchHistoryListAdapter();
        mSearchHistoryList.setAdapter(mAdapter);
        mSearchHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳过头部和尾部
                if (position < 1 || position > datas.size()) {
                    return;
                }
                SearchHistory searchHistory = datas.get(position - 1);
                ((SearchActivity) activity).search(searchHistory.keyword, true);
            }
        });
    }

    /**
     * 清除搜索历史记录
     */
    final void clearHistory() {
        // Deletes every SearchHistory row in the table, not just the ones displayed.
        SQLite.delete(SearchHistory.class).execute();
        datas.clear();
        mAdapter.notifyDataSetChanged();
        mSearchHistoryList.setVisibility(View.GONE);
    }


    class SearchHistoryListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Evaluates to datas.size() in every case, since a size is never negative.
            return datas.size() > 0 ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call without reusing convertView.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.search_history_list_item, parent, false);
            TextView title = (TextView) itemView.findViewById(R.id.item_name);
            title.setText(datas.get(position).keyword);
            return itemView;
        }
    }
}
