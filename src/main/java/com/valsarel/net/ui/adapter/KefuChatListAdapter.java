/*
 * Renders a customer-service chat from JSONObject rows. A row with commentid 0 (or no commentid)
 * is a message the user sent and gets a push layout; any other row gets a receive layout that
 * shows text, an image, a product card or a link. getItemViewType, onCreateViewHolder, the holder
 * constructor and onBindViewHolder must all agree on each type, because every holder looks up only
 * the widgets of its own layout. For a locally picked image that is being sent, the adapter writes
 * upload state (holdFlag, postIng, pushError, isPushOver, img) into the row object itself. It
 * keeps the PostImage uploader in postImages so a later bind can reuse it, and refreshes the list
 * when the upload succeeds. A tap on a text message is passed to the ViewComponent as a
 * "showSelectDialog" trigger.
 */
package com.valsarel.net.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.ActivityBigPic;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.manage.PostImage;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat list over JSON message rows. The view type depends on itemViewType, commentid, img,
 * isImagePush and link. A row with ItemLoadMore's itemViewType is the load-more footer.
 */
public class KefuChatListAdapter extends RecyclerView.Adapter<KefuChatListAdapter.KefuChatListViewHolder> {


    /**
     * The constructor stores the caller's list itself. Upload callbacks change these row objects
     * in place and find them again with indexOf.
     */
    public List<JSONObject> datas = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewComponent uiModel;

    /**
     * Passed to every PostImage created for an outgoing image.
     */
    private String liveId = "";

    /**
     * Uploaders still in progress, keyed by their row object, so a rebind can attach the retry
     * button to the same uploader. An entry is removed when its upload succeeds.
     */
    private final Map<JSONObject, PostImage> postImages = new HashMap<>();

    /**
     * Fields that the view type does not use stay null, so a bind method may only touch widgets
     * that belong to the layout picked for that row.
     */
    class KefuChatListViewHolder extends RecyclerView.ViewHolder{
        private View contentView;

        public ImageView user_face_image;
        public TextView username;
        public TextView usertag;
        public TextView time;

        public MaterialProgressBar loading;
        public ImageView iv_push_error;


        /**
         * usertag is looked up only for receive layouts; push layouts leave it null, which is why
         * setupUserInfo sets it only when commentid is nonzero.
         */
        private void initDefaultWidget(boolean isShowTag){
            contentView = itemView;
            user_face_image = contentView.findViewById(R.id.user_face_image);
            username = contentView.findViewById(R.id.username);
            time = contentView.findViewById(R.id.tv_time);
            if (isShowTag){
                usertag = contentView.findViewById(R.id.user_tag);
            }
        }

        public TextView tv_more;
        public MaterialProgressBar listLoading;

        /**
         * The cases must match the layouts inflated in onCreateViewHolder, since every id is
         * looked up in the view passed in here.
         */
        public KefuChatListViewHolder(View view,int viewType) {
            super(view);
            switch (viewType){
                case 1:
                    initDefaultWidget(false);
                    bindTxtWidget();
                    break;
                case 2:
                    initDefaultWidget(false);
                    bindImageWidget();
                    break;

                case 3:
                    initDefaultWidget(true);
                    bindTxtWidget();
                    break;
                case 4:
                    initDefaultWidget(true);
                    bindImageWidget();
                    break;
                case 5:
                    initDefaultWidget(true);
                    bindCardWidget();
                    break;
                case 6:
                    initDefaultWidget(true);
                    bindLinkWidget();
                    break;


                // The footer binds only its text and progress bar; contentView and the message
                // widgets stay null.
                case 10:

                    tv_more = view.findViewById(R.id.more_text);
                    listLoading = view.findViewById(R.id.indeterminate_progress_large_library);
                    break;
                // Type 100 (an unknown link type) lands here with text widgets, so the fallback
                // notice in onBindViewHolder has a tv_msg to write into.
                default:
                    initDefaultWidget(true);
                    bindTxtWidget();
                    break;
            }
        }

        //卡片消息
        ImageView iv_card;
        LinearLayout ll_card_group;
        TextView tv_card_title;
        TextView tv_card_mall;
        TextView tv_card_buy_btn;
        TextView tv_price;
        TextView tv_discount;
        private void bindCardWidget(){
            iv_card = contentView.findViewById(R.id.iv_card);
            tv_card_title = contentView.findViewById(R.id.tv_card_title);
            tv_card_mall = contentView.findViewById(R.id.tv_card_mall);
            tv_card_buy_btn = contentView.findViewById(R.id.tv_card_buy_btn);
            tv_price = contentView.findViewById(R.id.tv_price);
            tv_discount = contentView.findViewById(R.id.tv_discount);
            ll_card_group = contentView.findViewById(R.id.ll_card_group);
        }


        //图片消息
        public ImageView iv_image;
        /**
         * On a layout without them, loading or iv_push_error is null. setupImage checks loading
         * for null before using it.
         */
        private void bindImageWidget(){
            iv_image = contentView.findViewById(R.id.iv_image);
            loading = contentView.findViewById(R.id.loading);
            iv_push_error = contentView.findViewById(R.id.iv_push_error);
        }

        ImageView iv_link;
        LinearLayout ll_link_group;
        TextView tv_link_title;
        TextView tv_link_mall;
        TextView tv_link_btn;

        private void bindLinkWidget(){
            iv_link = contentView.findViewById(R.id.iv_link);
            tv_link_title = contentView.findViewById(R.id.tv_title);
            tv_link_mall = contentView.findViewById(R.id.tv_mall);
            tv_link_btn = contentView.findViewById(R.id.tv_link_btn);
            ll_link_group = contentView.findViewById(R.id.ll_link_group);
        }

        //文字消息
        public TextView tv_msg;
        private void bindTxtWidget(){
            tv_msg = contentView.findViewById(R.id.tv_msg);
        }


    }


    public KefuChatListAdapter(Context context, List<JSONObject> lists, String liveId, ViewComponent uiModel){
        this.mContext = context;
        this.datas = lists;
        this.liveId = liveId;
        this.uiModel = uiModel;

        mLayoutInflater = LayoutInflater.from(context);

    }
    @Override
    public KefuChatListAdapter.KefuChatListViewHolder  onCreateViewHolder(ViewGroup parent, int viewType){
        View view;
        // Types 1 and 2 are push layouts, 3 to 6 are receive layouts and 10 is the load-more
        // footer; 100 or any other value falls back to the received-text layout.
        switch (viewType){
            case 1:
                view = mLayoutInflater.inflate(R.layout.chat_push_item_txt,parent,false);
                break;

            case 2:
                view = mLayoutInflater.inflate(R.layout.chat_push_item_image,parent,false);
                break;

            case 3:
                view = mLayoutInflater.inflate(R.layout.chat_receive_item_txt,parent,false);
                break;
            case 4:
                view = mLayoutInflater.inflate(R.layout.chat_receive_item_image,parent,false);
                break;
            case 5:
                view = mLayoutInflater.inflate(R.layout.chat_reveive_item_card,parent,false);
                break;
            case 6:
                view = mLayoutInflater.inflate(R.layout.chat_receive_item_link,parent,false);
                break;


            case 10:
                view = mLayoutInflater.inflate(R.layout.item_home_rv_footer_view,parent,false);
                break;

            default:
                view = mLayoutInflater.inflate(R.layout.chat_receive_item_txt,parent,false);
                break;

        }

        return new KefuChatListViewHolder( view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Example traces: commentid 0 with no img and isImagePush true gives 2; commentid 7 with
        // link {type:1} gives 6; commentid 7 with link {type:2} gives 100.
        JSONObject jsonObject = datas.get(position);
        int type = jsonObject.optInt("itemViewType",0);
        // The footer is checked first; it has no commentid, so it would otherwise be read as a
        // sent message.
        if (type==ItemLoadMore.VIEW_TYPE) return 10;

        JSONArray images = jsonObject.optJSONArray("img");
        JSONObject onJSONObject;
        int tag = jsonObject.optInt("commentid");

        if (tag==0){ //发出的消息
            if (images==null || images.length()==0){
                // An image being sent has no img array until its upload succeeds, so isImagePush
                // is what keeps it on the image layout.
                if (jsonObject.optBoolean("isImagePush"))return 2;
                return 1;
            }
            return 2;

        }
        onJSONObject = jsonObject.optJSONObject("link");
        // For received rows an image wins over a link; link type 0 is a card, type 1 is a link.
        if (images!=null && images.length()!=0) return 4;

        if (onJSONObject == null) return 3;
        if (onJSONObject.optInt("type")==0) return 5;
        if (onJSONObject.optInt("type")==1) return 6;

        return 100;
    }

    @Override
    public void onBindViewHolder(KefuChatListViewHolder holder, int position) {

        JSONObject jsonObject = datas.get(position);
        JSONObject linkObject;

        // The footer always shows default_message from the ViewComponent's data; isNoMore only
        // decides whether the spinner stays visible.
        if (jsonObject.optInt("itemViewType",0)==ItemLoadMore.VIEW_TYPE){
            if (jsonObject.optBoolean("isNoMore")){
                holder.listLoading.setVisibility(View.GONE);
                holder.tv_more.setVisibility(View.VISIBLE);
                holder.tv_more.setText(uiModel.getData().optString("default_message"));
            }else{
                holder.listLoading.setVisibility(View.VISIBLE);
                holder.tv_more.setVisibility(View.VISIBLE);
                holder.tv_more.setText(uiModel.getData().optString("default_message"));
            }
            return;
        }

        JSONArray images = jsonObject.optJSONArray("img");
        // Name, avatar and time are filled for every row except the footer.
        setupUserInfo(holder,jsonObject,position);
        int tag = jsonObject.optInt("commentid");
        if (tag==0){ //发出的消息
            if (images!=null && images.length()!=0){
                // A sent image that has finished uploading also comes here, because onSuccess adds
                // its picid to img before the refresh.
                setupImage(holder,jsonObject);
            }else{
                if (jsonObject.optBoolean("isImagePush")) {
                    setupPushImage(holder, jsonObject, position);
                }else{
                    setupTxt(holder, jsonObject, position);
                }
            }
        }else{
            linkObject = jsonObject.optJSONObject("link");
            if (images!=null && images.length()!=0){
                setupImage(holder,jsonObject);
            }else{
                if (linkObject!=null) {
                    if (linkObject.optInt("type") == 0) {
                        setupCard(holder, jsonObject);
                    } else if (linkObject.optInt("type") == 1) {
                        setupLink(holder, jsonObject);
                    } else {
                        // Type 100 rows show a fixed notice in the fallback text widget instead of
                        // content.
                        holder.tv_msg.setText("您的版本不支持该消息，请升级最新版本");
                    }
                }else{
                    setupTxt(holder, jsonObject, position);
                }
            }

        }

    }


    //显示用户信息
    private void setupUserInfo(KefuChatListViewHolder holder,JSONObject jsonObject,int position){

        holder.username.setText(jsonObject.optString("username").trim());

        ImageLoader.loadImage(jsonObject.optString("avatar"), holder.user_face_image);
        // before_time is multiplied by 1000 before formatting, so it is stored in seconds.
        holder.time.setText(TimeUtil.getTimeShowString(jsonObject.optLong("before_time") * 1000, true));

        if (jsonObject.optInt("commentid")!=0){
            holder.usertag.setText(jsonObject.optString("role"));
        }

        // The last row always shows its time. Any other row shows it only when its before_time
        // exceeds the next row's by more than 10. For example, 1700 against 1695 hides the time,
        // while 1700 against 1680 shows it.
        if (position == datas.size()-1){
            holder.time.setVisibility(View.VISIBLE);
        }else{
            if (jsonObject.optLong("before_time") - datas.get(position+1).optLong("before_time")>10){
                holder.time.setVisibility(View.VISIBLE);
            }else{
                holder.time.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void setupImage(KefuChatListViewHolder holder ,final JSONObject jsonObject){
        if (holder.loading!=null) {
            holder.loading.setVisibility(View.GONE);
        }

        // Only the first entry of img is shown and opened; its picid is treated as a remote image.
        ImageLoader.loadImage(jsonObject.optJSONArray("img").optJSONObject(0).optString("picid"), holder.iv_image);

        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupOpenImage(jsonObject.optJSONArray("img").optJSONObject(0).optString("picid"),false);
            }
        });
    }

    private void pushImage(KefuChatListViewHolder holder,JSONObject jsonObject){

    }

    /**
     * Drives the upload of a locally picked image across binds. The first bind sets postIng,
     * creates the uploader, stores it and starts compression. Later binds only restore the spinner
     * or error icon from pushError. Once isPushOver is set, the row shows the uploaded picid
     * instead of the local imageUri.
     */
    private void setupPushImage(final KefuChatListViewHolder holder , final JSONObject jsonObject , final int position){
        // Zero means no tag has been given yet; once set, a random tag stays with the row and is
        // compared with the info passed to every upload callback.
        if (jsonObject.optLong("holdFlag")==0)
            new JsonHelper(jsonObject).put("holdFlag",UUID.randomUUID().getMostSignificantBits());

        if (jsonObject.optBoolean("isPushOver")) {
            ImageLoader.loadImage(jsonObject.optJSONArray("img").optJSONObject(0).optString("picid"), holder.iv_image);

            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupOpenImage(jsonObject.optJSONArray("img").optJSONObject(0).optString("picid"), false);
                }
            });
        }else{
            holder.iv_image.setImageURI(Uri.parse(jsonObject.optString("imageUri")));
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupOpenImage(Uri.parse(jsonObject.optString("imageUri")).getPath(), true);
                }
            });
        }
        // postIng is written before the upload starts, so rebinding this row during the upload
        // never starts a second one.
        if (!jsonObject.optBoolean("postIng")) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.iv_push_error.setVisibility(View.GONE);
            new JsonHelper(jsonObject).put("postIng",true);
            // The uploader receives the row object itself.
            final PostImage postImage = new PostImage(mContext,liveId, jsonObject);
            postImages.put(jsonObject, postImage);
            holder.iv_push_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new JsonHelper(jsonObject).put("pushError",false);
                    postImage.tryAgain();
                }
            });

            postImage.setPostImageListener(new PostImage.PostImageListener() {
                @Override
                public void onUploadStart(int status, String msg, JSONObject info) {

                }

                @Override
                public void onSuccess(int status, JSONObject info) {

                    // A callback whose info has a different holdFlag belongs to another row and is
                    // ignored.
                    if (info.optLong("holdFlag")!=jsonObject.optLong("holdFlag")) return;
                    new JsonHelper(jsonObject).put("isPushOver",true);
                    JSONArray imgArray = jsonObject.optJSONArray("img");
                    if (imgArray == null){
                        imgArray = new JSONArray();
                        new JsonHelper(jsonObject).put("img",imgArray);
                    }
                    // After this step the row has a non-empty img array, so the next bind draws it
                    // through setupImage with the remote picid.
                    imgArray.put(new JsonHelper().put("picid",postImage.imageId).getJson());
                    postImages.remove(jsonObject);
                    // The holder may have been recycled for another row during the upload.
                    // isBoundTo compares its current adapter position with the row's index, and
                    // only a match lets this callback touch its widgets.
                    if (isBoundTo(holder, jsonObject)) {
                        holder.loading.setVisibility(View.GONE);
                        holder.iv_push_error.setVisibility(View.GONE);

                        holder.iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setupOpenImage(postImage.imageId, false);
                            }
                        });
                    }
                    // A full refresh redraws the row through the img branch, even when the holder
                    // no longer shows it.
                    notifyDataSetChanged();

                }

                @Override
                public void onError(JSONObject info) {
                    if (info.optLong("holdFlag")!=jsonObject.optLong("holdFlag")) return;
                    // pushError is stored before the bound check, so a later rebind can show the
                    // error icon even if this holder has moved on.
                    new JsonHelper(jsonObject).put("pushError",true);
                    if (!isBoundTo(holder, jsonObject)) return;
                    holder.loading.setVisibility(View.GONE);
                    holder.iv_push_error.setVisibility(View.VISIBLE);

                }

                @Override
                public void onCompress(Uri path,JSONObject info) {
                    if (info.optLong("holdFlag")!=jsonObject.optLong("holdFlag")) return;
                    if (!isBoundTo(holder, jsonObject)) return;
                    // Shows the compressed file once it is ready, but only on the holder still
                    // bound to this row.
                    holder.iv_image.setImageURI(path);
                }

            },position);

            // Compression starts 200 ms later through a Handler created on the binding thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postImage.luban(Uri.parse(jsonObject.optString("imageUri")));
                }
            },200);
        } else if (!jsonObject.optBoolean("isPushOver")) {
            // A rebind during an upload takes the existing uploader from the map and restores the
            // spinner or error icon from the stored pushError.
            final PostImage postImage = postImages.get(jsonObject);
            boolean pushError = jsonObject.optBoolean("pushError");
            holder.loading.setVisibility(pushError ? View.GONE : View.VISIBLE);
            holder.iv_push_error.setVisibility(pushError ? View.VISIBLE : View.GONE);
            holder.iv_push_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no uploader is recorded for the row, the retry tap does nothing.
                    if (postImage == null) return;
                    new JsonHelper(jsonObject).put("pushError",false);
                    postImage.tryAgain();
                }
            });
        }
    }

    private boolean isBoundTo(KefuChatListViewHolder holder, JSONObject jsonObject){
        // The holder's current adapter position is compared with where the row now sits in datas.
        return holder.getAdapterPosition() == datas.indexOf(jsonObject);
    }

    /**
     * Opens the picture in the viewer. A picture still being sent (isPush) is a local file path,
     * shown as it is and not offered for saving; a sent one is a picid on the image server.
     */
    private void setupOpenImage(String imageId,boolean isPush){
        JSONArray pics = new JSONArray();
        // Example: picid "abc" with isPush false gives Constants.IMAGE_BASE_URL + "abc" with
        // noSave false; a local path with isPush true is used as it is, with noSave true.
        pics.put(new JsonHelper().put("img", isPush ? imageId : Constants.IMAGE_BASE_URL + imageId).put("noSave", isPush).getJson());
        Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
        intent.putExtra("data", new JsonHelper().put("pic", pics).put("", pics).getJson().toString());
        MainActivity.instance().startActivity(intent);
    }
    /**
     * The card shows title, shop, discount and the price after a fixed currency sign; a tap opens
     * the link's url through UIHelper.showUI.
     */
    private void setupCard(KefuChatListViewHolder holder ,JSONObject jsonObject){
        final JSONObject link = jsonObject.optJSONObject("link");
        holder.tv_card_title.setText(link.optString("title"));
        holder.tv_card_mall.setText(link.optString("mall"));
        holder.tv_discount.setText(link.optString("discount"));
        holder.tv_price.setText("￥"+link.optString("price"));
        ImageLoader.loadImage(link.optString("cover"),holder.iv_card);
        holder.ll_card_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUI(link.optString("url"));
            }
        });
    }


    /**
     * Same as setupCard without price or discount; a tap opens the link's url.
     */
    private void setupLink(KefuChatListViewHolder holder ,JSONObject jsonObject){
        final JSONObject link = jsonObject.optJSONObject("link");
        holder.tv_link_title.setText(link.optString("title"));
        holder.tv_link_mall.setText(link.optString("mall"));
        ImageLoader.loadImage(link.optString("cover"),holder.iv_link);
        holder.ll_link_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUI(link.optString("url"));
            }
        });
    }

    /**
     * A tap sends the position captured at bind time in the "showSelectDialog" trigger payload.
     */
    private void setupTxt(KefuChatListViewHolder holder ,final JSONObject jsonObject,final int position){
        holder.tv_msg.setText(jsonObject.optString("content"));
        holder.tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiModel.trigger("showSelectDialog",new JsonHelper().put("position",position).getJson());
            }
        });
    }
}
