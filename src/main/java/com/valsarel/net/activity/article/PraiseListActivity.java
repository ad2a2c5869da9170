/*
 * Lists the users who liked or collected one item, loading them page by page from the server into
 * a pull-to-refresh list. onCreate reads the item id and a type from the intent, sets the title
 * according to the type, and schedules an automatic refresh. A refresh resets the cursor and the
 * list, and reaching the bottom loads the next page. initPraiseList sends the request, then
 * initPraise appends the results, advances the cursor and decides whether more pages may follow;
 * tapping a row opens that user's profile.
 */
package com.valsarel.net.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.ArticleContentModel;
import com.valsarel.net.view.listview.CommentTabListHeaderView;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PraiseListActivity extends BaseActionBarActivity {
  @Bind(R.id.praise_list) MyLoadMoreListView praiseList;
  private String cid = "";
  /**
   * Sent as the request type: "1" means collected and any other value means liked, as the title
   * reflects.
   */
  private String type = "2";

  private ArticleContentModel model;
  private LayoutInflater mLayoutInflater;
  @Bind(R.id.store_house_ptr_frame) PtrClassicFrameLayout mPtrFrameLayout;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_praise_list);

    model = new ArticleContentModel();
    type = getIntent().getStringExtra("type");
    if (type.equals("1")) {
      setActionbarTitle("收藏过的人");
    } else {
      setActionbarTitle("赞过的人");
    }
    cid = getIntent().getStringExtra("cid");
    mLayoutInflater = LayoutInflater.from(this);

    final CommentTabListHeaderView header = new CommentTabListHeaderView(this);
    mPtrFrameLayout.setHeaderView(header);
    mPtrFrameLayout.addPtrUIHandler(header);
    mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

    mPtrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {

        // A refresh restarts from cursor "0" with an empty list, and pulling stays disabled until
        // the request succeeds or fails.
        limit = "0";
        praises.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        initPraiseList();
        mPtrFrameLayout.setEnabled(false);
      }

      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, praiseList, header);
      }
    });
    // The first load comes from this automatic refresh, 150 ms after creation, which calls
    // onRefreshBegin.
    mPtrFrameLayout.postDelayed(new Runnable() {
      @Override public void run() {
        mPtrFrameLayout.autoRefresh(true);
      }
    }, 150);
    praiseList.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
      @Override public void scrollBottomState() {

        // isLoading blocks overlapping page requests. It is also left true once the last page has
        // arrived, so further scrolling loads nothing.
        if(!isLoading){
          isLoading = true;
          initPraiseList();
        }

      }
    });

    praiseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(PraiseListActivity.this, UserInfoActivity.class);
        intent.putExtra("id", praises.get(position).uid);
        intent.putExtra("username", praises.get(position).username);
        intent.putExtra("userinfo", praises.get(position).userinfo);
        startActivity(intent);
      }
    });
  }
  /**
   * Paging cursor: the id of the last praise loaded, sent as limit together with the page size.
   */
  String limit = "";
  private int size = 20;
  boolean isLoading = false;
  List<Praise> praises = new ArrayList<Praise>();
  final void initPraiseList() {

    Map<String, String> maps = GHelper.getInstance().getBaseParams();
    maps.put("id", cid);
    maps.put("type", type);
    maps.put("limit", limit + "");
    maps.put("size", size + "");
    maps.put("sign", GHelper.getInstance().getSign(maps));
    model.getArticlePraise(this, maps, new HttpResult<BaseResponse<List<Praise>>>() {
      @Override public void onSuccess(BaseResponse<List<Praise>> o) {
        initPraise(o);
      }

      // On failure the frame and the paging flag are reset so the user can pull or scroll to try
      // again; the list keeps the items it already had.
      @Override public void onError() {
        mPtrFrameLayout.setEnabled(true);
        mPtrFrameLayout.refreshComplete();
        isLoading = false;
      }
    });
  }
  final void initPraise(BaseResponse<List<Praise>> o) {

    praises.addAll(o.result);
    if (mAdapter == null){
      mAdapter = new PraiseAdapter();
      praiseList.setAdapter(mAdapter);
    }
    mPtrFrameLayout.setEnabled(true);
    mPtrFrameLayout.refreshComplete();

    if (praises.size() != 0) {
      // The next request continues after the id of the last loaded item.
      limit = praises.get(praises.size() - 1).id;
    }
    // A short page ends paging. With 20 items already loaded, a reply of 7 leaves the list at 27,
    // shows no-more and keeps isLoading true; a full reply of 20 sets it false so the next scroll
    // can load again.
    if (o.result.size() < 20 || praises.size() < 20 ) {

      praiseList.setNoMore();
      praiseList.hideFooter();
      isLoading = true;
    } else {
      isLoading = false;
    }
    mAdapter.notifyDataSetChanged();
  }
  private PraiseAdapter mAdapter;
  class PraiseAdapter extends BaseAdapter {

    @Override public int getCount() {
      return praises.size() <= 0 ? 0 : praises.size();
    }

    /**
     * Items and ids are not used here; the click listener reads praises by position directly.
     */
    @Override public Object getItem(int position) {
      return null;
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      PraiseViewHolder holder = null;
      if (convertView == null) {
        convertView =
            mLayoutInflater.inflate(R.layout.praise_list_item, parent, false);
        holder = new PraiseViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (PraiseViewHolder) convertView.getTag();
      }

      Praise p = praises.get(position);
      // The avatar is looked up by the user's uid.
      ImageLoader.frescoImageLoad2Fase(holder.userImage, p.uid);
      holder.username.setText(p.username);
      holder.userInfo.setText(p.userinfo);





      return convertView;
    }

    /**
     * Cached in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class PraiseViewHolder {
      public View itemView;
      SimpleDraweeView userImage;
      TextView username;
      TextView userInfo;

      public PraiseViewHolder(View itemView) {
        this.itemView = itemView;
        userImage = (SimpleDraweeView) this.itemView.findViewById(R.id.user_image);
        username = (TextView) this.itemView.findViewById(R.id.name);
        userInfo = (TextView) this.itemView.findViewById(R.id.user_info);
      }
    }
  }
}
