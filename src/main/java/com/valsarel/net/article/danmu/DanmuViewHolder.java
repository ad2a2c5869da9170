/*
 * Caches the group layout, message text and avatar image views of one danmu item view, so each
 * lookup by id runs once, when the holder is built.
 */
package com.valsarel.net.article.danmu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class DanmuViewHolder {
    public LinearLayout danmuGroup;
    public TextView danmuMsg;
    public SimpleDraweeView userFaceImage;

    public DanmuViewHolder(View convertView) {
        danmuGroup = (LinearLayout)convertView.findViewById(R.id.danmu_group);
        danmuMsg = (TextView)convertView.findViewById(R.id.danmu_msg);
        userFaceImage = (SimpleDraweeView)convertView.findViewById(R.id.user_face_image);
    }
}
