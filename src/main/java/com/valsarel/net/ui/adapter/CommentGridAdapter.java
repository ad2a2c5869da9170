/*
 * Shows a grid of picked image URIs, plus one trailing add cell while fewer than maxSize images
 * are in the list. Tapping the add cell shows a PhotoDialogJava notice. When that dialog calls
 * back, MultiImageSelector opens with only the remaining slots, and its result goes to
 * MainActivity under requestCode. Tapping an image's close icon removes that URI from the shared
 * list, redraws the grid and reports the old index through RemoveCallBack. The list is the
 * caller's own object, so both sides see the same removals.
 */
package com.valsarel.net.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.dialog.PhotoDialogJava;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class CommentGridAdapter extends BaseAdapter {
    /**
     * Told about each removal, after the list has shrunk, with the index the removed URI had.
     */
    RemoveCallBack removeCallBack;
    /**
     * The caller's list itself, not a copy; removals made here change it directly. When it is
     * null, getCount and getView show only the add cell.
     */
    List<Uri> viewUris;
    int maxSize = 4;
    /**
     * Handed to the selector so the picked images come back to MainActivity under this code.
     */
    int requestCode;

    public CommentGridAdapter(int requestCode,List<Uri> viewUris,RemoveCallBack removeCallBack) {
        this.viewUris = viewUris;
        this.removeCallBack = removeCallBack;
        this.requestCode=requestCode;
    }
    @Override
    public int getCount() {
        // One extra cell for "add" while there is room. For example, maxSize 4 with 2 URIs gives 3
        // cells, while 4 URIs gives 4 cells and no add cell.
        if (viewUris!=null){
            if(viewUris.size() <maxSize){
                return viewUris.size()+1;
            }else{
                return viewUris.size();
            }
        }else{
            return 1;
        }
    }
    @Override
    public Object getItem(int position) {
        return viewUris.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Listeners are attached only when a view is first inflated. They read the shared list and
        // the close tag at click time, so a recycled view still acts on what it currently shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_image_grid_item, parent, false);
            ImageView add = convertView.findViewById(R.id.iv_add);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PhotoDialogJava.getInstance().show(MainActivity.instance(), "相册和相机权限说明", "用于您在云帆App添加评论或者反馈", new PhotoDialogJava.OnDisListener() {
                        @Override
                        public void onDis() {
                            // The limit is the number of free slots. For example, maxSize 4 with 1
                            // image already picked lets the selector take 3 more.
                            MultiImageSelector.create(v.getContext())
                                    .showCamera(true)
                                    // 最大选择图片数量
                                    .count(maxSize - viewUris.size())
                                    .single()
                                    .multi()
                                    // 开启选择器
                                    .start(MainActivity.instance(), requestCode);
                        }
                    });
                }
            });
            ImageView close = convertView.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read from the tag that every bind rewrites, not from the
                    // position at inflation, so a recycled cell removes the URI it is showing now.
                    int index = (int) v.getTag();
                    viewUris.remove(index);
                    notifyDataSetChanged();
                    removeCallBack.callback(index);
                }
            });
        }
        ImageView comment_pic = convertView.findViewById(R.id.comment_pic);
        ImageView add = convertView.findViewById(R.id.iv_add);
        ImageView close = convertView.findViewById(R.id.close);
        // Any position at or beyond the list size is the add cell, which shows only the add icon.
        if (viewUris == null || position >= viewUris.size()){
            comment_pic.setImageResource(android.R.drawable.ic_menu_gallery);
            comment_pic.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        }else{
            comment_pic.setImageURI(viewUris.get(position));
            comment_pic.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
        }
        close.setTag(position);
        // The two text labels copy the visibility of their icons, so each label shows or hides
        // with its button.
        convertView.findViewById(R.id.tv_add).setVisibility(add.getVisibility());
        convertView.findViewById(R.id.tv_remove).setVisibility(close.getVisibility());
        return convertView;
    }
    /**
     * Does not redraw the grid; call notifyDataSetChanged afterwards for a new cell count to
     * appear.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Lets the owner react to a removal; it receives the position the removed URI held before
     * removal.
     */
    public interface RemoveCallBack{
        public void callback(int index);
    }
}
