/*
 * Holds the views of one row of an article screen, choosing which child views to look up from the
 * row item's type and flags at construction. For type 0 it binds either the header image or the
 * header block of title, author and time; other types bind nothing. initContentList, called
 * separately, fills a nested vertical list through an inner adapter that inflates its rows with
 * the inflater the constructor made.
 */
package com.valsarel.net.article;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class ArticleContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Created only by initContentList; null until then.
     */
    private ContentListAdapter mContentListAdapter;
    public Context mContext;
    public LayoutInflater mLayoutInflater;

    /**
     * These header fields stay null unless the constructor took the header branch, so callers must
     * use them only with a header item.
     */
    public TextView articleTitle;
    public TextView userName;
    public TextView userInfo;
    public TextView addTime;
    public SimpleDraweeView userFaceImage;
    public RecyclerView mCommentList;
    public RecyclerView mContentList;
    public SimpleDraweeView headerImageView;

    public ArticleContentViewHolder(View itemView, ArticleContentItem item, Context mContext) {
        super(itemView);
        this.mContext=mContext;
        // Kept for the inner adapter, which inflates each nested row with this inflater, so it
        // must exist before initContentList runs.
        mLayoutInflater=LayoutInflater.from(this.mContext);

        switch (item.type){
            case 0:
               // article item: either the header image or the header block
               if(item.isHeaderImage){
                   initHeaderImage();
               }else if(item.isHeader){
                   initHeader();
               }
                break;
            default:
                break;
        }
    }

    private void initHeaderImage(){
        headerImageView=(SimpleDraweeView)itemView.findViewById(R.id.image);
    }

    private void initHeader() {
        articleTitle=(TextView)itemView.findViewById(R.id.article_info_title);
        userName=(TextView)itemView.findViewById(R.id.user_nick_name);
        userInfo=(TextView)itemView.findViewById(R.id.user_info);
        addTime=(TextView)itemView.findViewById(R.id.add_time);
        userFaceImage=(SimpleDraweeView)itemView.findViewById(R.id.user_face_image);

    }

    public void initContentList(){
        mContentListAdapter=new ContentListAdapter();
        mContentList=(RecyclerView)itemView.findViewById(R.id.article_content_list);
        // The nested list needs a layout manager before it can lay out rows; a LinearLayoutManager
        // stacks them vertically.
        mContentList.setLayoutManager(new LinearLayoutManager(mContext));
        mContentList.setAdapter(mContentListAdapter);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder{
        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ContentListAdapter extends RecyclerView.Adapter<ContentViewHolder>{

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =mLayoutInflater.inflate(R.layout.article_content_list_item,parent,false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A fixed count, so the nested list always shows 100 inflated rows, and
            // onBindViewHolder sets nothing on them.
            return 100;
        }
    }

}
