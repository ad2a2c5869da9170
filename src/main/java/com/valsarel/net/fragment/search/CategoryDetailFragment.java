/*
 * Shows subcategories in a sticky-header grid grouped under their parent categories; tapping one
 * opens SearchCateDetailActivity for it. setDatas must be called before onInit, because onInit
 * flattens datas into categories once and then builds the adapter from that flat list.
 */
package com.valsarel.net.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.activity.main.SearchCateDetailActivity;
import com.valsarel.net.adapter.cate.CategoryDetailGridAdapter;
import com.valsarel.net.entity.cate.Category;
import com.valsarel.net.fragment.BaseFragment;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;

public class CategoryDetailFragment extends BaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_detail;
    }

    @Bind(R.id.category_sticky)
    protected StickyGridHeadersGridView mStickyGirdView;
    private CategoryDetailGridAdapter mCategoryDetailGridAdapter;
    protected ArrayList<Category> datas = new ArrayList<Category>();

    /**
     * Replaces the parent list reference; it only takes effect if called before onInit.
     */
    public void setDatas(ArrayList<Category> datas){
        this.datas = datas;
    }

    protected ArrayList<Category> categories = new ArrayList<Category>();

    @Override
    protected void onInit(){
        initData();
        setupGridView();
    }

    /**
     * Flattens parents into one list, tagging each child with its parent's id and name as
     * headerId/headerName for the sticky headers. Example: a parent with 3 children adds 3
     * entries, all carrying that parent's id. categories is never cleared, so a second call
     * appends duplicates.
     */
    private void initData(){
        for (Category category : datas){
            for (int i = 0; i < category.childList.size(); i++){
                category.childList.get(i).headerId = category.id;
                category.childList.get(i).headerName = category.name;
                categories.add(category.childList.get(i));
            }
        }

    }

    private void setupGridView(){
        if (mCategoryDetailGridAdapter == null){
            mCategoryDetailGridAdapter = new CategoryDetailGridAdapter(activity, categories);
            mStickyGirdView.setAdapter(mCategoryDetailGridAdapter);


            mStickyGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses position directly as an index into the flat categories list given to
                    // the adapter.
                    SearchCateDetailActivity.startSearchCateDetailActivity(activity, categories.get(position).id+"", categories.get(position).name);
                }
            });
        }
        mStickyGirdView.setStickyHeaderIsTranscluent(false);
    }

}
