/*
 * Shows a detail page for one post, identified by "blogid" in the page data: a swipeable image
 * pager whose height follows each image's aspect ratio, author, title and content text, a like
 * button, two share actions and, for posts with status 1, a list of related entries. onViewCreate
 * wires the views and listeners and then calls getDetails, which renders any cached details at
 * once through resetList and then asks the server for fresh ones. resetList rebuilds the imgs list
 * from the details' "images" field and refreshes the pager, and it starts getListData when the
 * status allows. The pager adapter and the page-change listener share imgs and ivs, so any change
 * to imgs must be followed by a notifyDataSetChanged on the adapter.
 */
package com.valsarel.net.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.ui.dialog.init.IDLightShare;
import com.valsarel.net.ui.init.InitRV;
import com.valsarel.net.ui.rvlist.ItemTrialList;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page fragment whose view lookups all go through uiModel, including lookups made later from
 * network callbacks.
 */
public class UILightExperienceDetail extends PageFragment {

    /**
     * Kept in a field so that resetList and the registered "setList" action can call
     * notifyDataSetChanged after imgs changes.
     */
    private PagerAdapter adapter;

    /**
     * One entry per pager page, holding "netSrc", "width" and "height" in pixels, where width is
     * the screen width and height is scaled to keep the source aspect ratio.
     */
    private LinkedList<JSONObject> imgs;
    /**
     * Rows of the related list, each tagged with "itemViewType"; handed to InitRV and read by
     * adapterRc.
     */
    private LinkedList<JSONObject> listData;
    /**
     * Image view for each pager position, filled in instantiateItem and read by onPageScrolled.
     * destroyItem leaves entries in place, so a position maps to the view most recently created
     * for it.
     */
    private SparseArray<ImageView> ivs;
    /**
     * Latest post details from the cache or the server; it stays null until one arrives, and the
     * click handlers return early while it is null.
     */
    private JSONObject details;
    /**
     * Not attached to any RecyclerView here; getListData uses it to create and bind holders by
     * hand inside a LinearLayout.
     */
    private BaseAdapter2 adapterRc;
    /**
     * Loading dialog shown while sharing; created on the first share and reused afterwards.
     */
    private MainLoadingDialog dialog;

    @Override
    public View onCreateView(FragmentHost host) {
        // Passes false for attachToRoot, so the view is only inflated here and is attached
        // elsewhere.
        return host.getLayoutInflater().inflate(R.layout.ui_light_experence_detail, host.getRoot(), false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // uiModel must be set before any findView call below, and everything else in this class
        // relies on it.
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.goBack();
            }
        });
        TextView tvTitle = ((TextView) uiModel.findView(R.id.tv_title));
        tvTitle.setText("\u8f7b\u4f53\u9a8c\u8be6\u60c5\u9875");

        // These collections must exist before the adapter, InitRV and getDetails touch them.
        imgs = new LinkedList<>();
        listData = new LinkedList<>();
        ivs = new SparseArray<>();

        final ViewPager vp = (ViewPager) uiModel.findView(R.id.vp);
        final TextView tvNumber = (TextView) uiModel.findView(R.id.tv_number);
        final TextView shareView = (TextView) uiModel.findView(R.id.tv_share);
        TextView shareImgView = (TextView) uiModel.findView(R.id.tv_share_img);
        final FrameLayout flShare = (FrameLayout) uiModel.findView(R.id.fl_share);
        ImageView userImage = (ImageView) uiModel.findView(R.id.user_image);

        // The page count follows imgs, so the pager only sees new images after
        // notifyDataSetChanged.
        vp.setAdapter(adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object returned by instantiateItem is the inflated page view itself, so
                // identity comparison is enough.
                return view.equals(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.vp_img, container, false);
                ImageView iv = (ImageView) rootView.findViewById(R.id.v_iv);
                // Records the image view so onPageScrolled can scale it while the user swipes.
                ivs.put(position, iv);
                container.addView(rootView);
                // Picks the source in priority order: a local "editSrc" file first, then a local
                // "src" file, then "netSrc" loaded over the network at the stored size. For a
                // local 2000x1000 bitmap on a 1080 px wide screen, the page becomes 1080 x
                // (1080*1000/2000) = 540.
                JSONObject temp = imgs.get(position);
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                try {
                    if (JsonHelper.isEmply(temp, "editSrc")) {
                        if (JsonHelper.isEmply(temp, "src")) {
                            lp.width = temp.optInt("width");
                            lp.height = temp.optInt("height");
                            iv.setLayoutParams(lp);
                            ImageLoader.loadImageFitCenter(temp.optString("netSrc"), iv);
                        } else {
                            Bitmap bmp = BitmapFactory.decodeFile(temp.optString("src"));
                            lp.width = DensityUtil.getScreenWidth();
                            lp.height = DensityUtil.getScreenWidth() * bmp.getHeight() / bmp.getWidth();
                            iv.setImageBitmap(bmp);
                        }
                    } else {
                        Bitmap bmp = BitmapFactory.decodeFile(temp.optString("editSrc"));
                        lp.width = DensityUtil.getScreenWidth();
                        lp.height = DensityUtil.getScreenWidth() * bmp.getHeight() / bmp.getWidth();
                        iv.setImageBitmap(bmp);
                    }
                    iv.setLayoutParams(lp);
                    // Writes the size actually applied back into the entry, so onPageScrolled
                    // interpolates between real page heights.
                    new JsonHelper(temp).put("width", lp.width).put("height", lp.height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return rootView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Interpolates the pager height between the two visible pages and scales their images to match
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Works out the pair of pages being crossed, with left as the lower index and
                // start as the higher. Dragging from page 2 toward page 3 gives position 2 and
                // offset 0.4, hence left 2 and start 3. Dragging back toward page 1 gives position
                // 1 and offset 0.6, hence left 1 and start 2.
                int current = vp.getCurrentItem();
                int left = current == position ? current + 1 : position;
                int right = positionOffset != 0 ? current : position;
                int start = left > right ? left : right;
                left = left >= right ? right : left;
                // Clamps the pair into the list, because current+1 passes the end when the user is
                // on the last page.
                start = start >= imgs.size() ? imgs.size() - 1 : start;
                left = left < 0 ? 0 : left;

                ViewGroup.LayoutParams lp = vp.getLayoutParams();
                JSONObject jsonLeft = imgs.get(left);
                JSONObject jsonRight = imgs.get(start);
                int lh = jsonLeft.optInt("height");
                int rh = jsonRight.optInt("height");
                // Linear blend of the two page heights; with lh 540, rh 1080 and offset 0.5 the
                // pager becomes 810 px tall.
                lp.height = (int) (lh * (1 - positionOffset) + (rh * positionOffset));
                vp.setLayoutParams(lp);
                // Scaling is skipped when the heights match, so the views keep whatever scale they
                // had before.
                if (lh != rh) {
                    View leftIv = ivs.get(left);
                    if (leftIv != null) {
                        // Scales each image so it fills the blended height, e.g. 810/540 = 1.5 for
                        // the left page. The left page pivots on its right edge and the right page
                        // on its left edge, so both grow or shrink away from the boundary they
                        // share.
                        float scale = lp.height * 1.0f / lh;
                        leftIv.setPivotX(jsonLeft.optInt("width"));
                        leftIv.setPivotY(0);
                        leftIv.setScaleX(scale);
                        leftIv.setScaleY(scale);
                    }
                    View rightIv = ivs.get(start);
                    if (rightIv != null) {
                        float scale = lp.height * 1.0f / rh;
                        rightIv.setPivotX(0);
                        rightIv.setPivotY(0);
                        rightIv.setScaleX(scale);
                        rightIv.setScaleY(scale);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based; position 0 of five images shows "1/5".
                tvNumber.setText(String.format(Locale.CHINA, "%d/%d", position + 1, imgs.size()));
                // setCanBack receives true only while the first image is selected.
                setCanBack(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Sets up the list with listData and registers a "setList" action that, when invoked,
        // refreshes the image pager adapter.
        uiModel.run(new InitRV(listData, false) {
            @Override
            public void action(ViewComponent uiModel, JSONObject ijo) {
                super.action(uiModel, ijo);
                uiModel.register("setList", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent uiModel, JSONObject ijo, JSONObject param) {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        final ImageView ivPraise = (ImageView) uiModel.findView(R.id.iv_praise);
        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until details are loaded, and also when "ispraise" is nonzero. The
                // button is then disabled so a second tap cannot resend; only praise's failure
                // paths enable it again.
                if (details == null || details.optInt("ispraise", 0) != 0) {
                    return;
                }
                ivPraise.setEnabled(false);
                praise();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (details == null) {
                    return;
                }
                // Sharing needs the "share" object from details; without it the tap does nothing.
                final JSONObject share = details.optJSONObject("share");
                if (share == null) {
                    return;
                }
                // Stops with a toast when the client check fails, before any dialog or bitmap work
                // starts.
                if (!ShareMenuDialog.isWeixinAvilible(v
                        .getContext())) {// 判断是否安装微信客户端
                    GHelper.getInstance().toast("您尚未安装微信");
                    return;
                }
                if (dialog == null) {
                    dialog = new MainLoadingDialog(v.getContext());
                }
                dialog.setMessage("分享中...");
                DialogHelper.show(dialog);
                // Renders fl_share into an RGB_565 bitmap at its measured size.
                // Bitmap.createBitmap throws for a zero width or height, so the frame must already
                // have been laid out.
                flShare.setDrawingCacheEnabled(true);
                final Bitmap bitmap = Bitmap.createBitmap(flShare.getMeasuredWidth(),
                        flShare.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                flShare.draw(canvas);
                flShare.setDrawingCacheEnabled(false);

                // imageZoom runs on a worker thread, and both the dialog dismissal and the share
                // call are posted back to the view's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bmp = BitmapUtil.getInstance().imageZoom(bitmap, 127);
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.dismiss(dialog);
                                ShareUtils.getInsatance(v.getContext()).shareWXProgram(
                                        details.optString("title"),
                                        share.optString("wxcode_desc"),
                                        share.optString("wxcode_link"),
                                        share.optString("wxcode_username"),
                                        share.optString("wxcode_url"), bmp
                                );
                            }
                        });
                    }
                }).start();
            }
        });
        shareImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the share-card data that resetList sets, so it is null until details
                // have been rendered.
                JSONObject jo = (JSONObject) v.getTag();
                if (jo == null) {
                    return;
                }
                // Builds the dialog on the activity returned by MainActivity.instance() and lets
                // IDLightShare fill it from the tagged data.
                Dialog dialog = new Dialog(MainActivity.instance(), R.style.mydialog);
                new IDLightShare(dialog, jo);
                DialogHelper.show(dialog);
            }
        });
        // Delegates holder creation and binding to AdapterHelper and takes each row's view type
        // from its "itemViewType" field, defaulting to 0.
        adapterRc = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return listData == null ? 0 : listData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return listData.get(position).optInt("itemViewType", 0);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, listData.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel, adapterRc);
            }
        };
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag under R.id.iv holds the details object set in resetList; its "uid" opens
                // the author's UIPerson page.
                JSONObject jo = (JSONObject) v.getTag(R.id.iv);
                if (jo == null) {
                    return;
                }
                NavHelper.open((new UIPerson()).setData(new JsonHelper()
                        .put("uid", jo.optString("uid")).getJson()));
            }
        });
        // Passes true so cached details, if any, show before the network reply.
        getDetails(true);
    }

    /**
     * Loads details in two steps. With isCache true, details for this blogid are read from
     * DataHelper under "UILightExperienceDetail"+blogId and rendered at once. The request sends
     * "cache" as "1" only when no details exist yet. A success with resultCode 0 replaces details,
     * saves them under the same key and renders again. Any other reply, or an error, shows
     * iv_blank even when cached content is already on screen.
     */
    private void getDetails(boolean isCache) {
        HttpHelper http = HttpHelper.instance();
        JSONObject jo = getData();
        final String blogId = jo.optString("blogid");
        if (isCache) {
            details = DataHelper.getInstance().getData("UILightExperienceDetail" + blogId);
            resetList();
        }
        Map<String, String> data = http.getParamHelper()
                .put("id", jo.optString("blogid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("cache", details == null ? "1" : "")
                .signParam();
        http.execute(http.getAPIService().getArticleInfo(data), new NetworkCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // findView can return null here, for example if the layout lacks the view, so the
                // lookup is checked before use.
                ImageView ivBlank = (ImageView) uiModel.findView(R.id.iv_blank);
                if (ivBlank != null) {
                    ivBlank.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(JSONObject jo) {
                if (jo.optInt("resultCode") != 0) {
                    ImageView ivBlank = (ImageView) uiModel.findView(R.id.iv_blank);
                    if (ivBlank != null) {
                        ivBlank.setVisibility(View.VISIBLE);
                    }
                    GHelper.getInstance().toast(jo.optString("errorMsg"));
                } else {
                    details = jo.optJSONObject("result");
                    DataHelper.getInstance().save("UILightExperienceDetail" + blogId, details);
                    resetList();
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Does nothing while details is null. Otherwise it fills every view from details and can run
     * twice per visit, once for the cache and once for the server reply.
     */
    private void resetList() {
        if (details != null) {
            final ImageView userImage = (ImageView) uiModel.findView(R.id.user_image);
            final TextView tvName = (TextView) uiModel.findView(R.id.tv_name);
            TextView tvTime = (TextView) uiModel.findView(R.id.tv_time);
            TextView tvTitle = (TextView) uiModel.findView(R.id.tv_light_title);
            TextView tvContent = (TextView) uiModel.findView(R.id.tv_light_content);
            TextView tvNumber = (TextView) uiModel.findView(R.id.tv_number);
            TextView tvPraiseNumber = (TextView) uiModel.findView(R.id.tv_praise_number);
            ImageView ivPraise = (ImageView) uiModel.findView(R.id.iv_praise);
            final ViewPager vp = (ViewPager) uiModel.findView(R.id.vp);
            LinearLayout llShare = (LinearLayout) uiModel.findView(R.id.ll_share);
            final ImageView ivShareImg = (ImageView) uiModel.findView(R.id.iv_share_img);
            TextView tvShareImgAuthor = (TextView) uiModel.findView(R.id.tv_share_img_author);
            TextView tvShareImg = (TextView) uiModel.findView(R.id.tv_share_img);
            final TextView tvTop = (TextView) uiModel.findView(R.id.tv_top);

            // Puts "orderid" from details through a JsonHelper on the page data; getListData reads
            // "orderid" from getData() for its request.
            JsonHelper jh = new JsonHelper(getData());
            jh.put("orderid", details.optString("orderid"));

            // Status 1 shows the share row and loads the related list, so getListData may run once
            // for the cached details and once for the fresh ones.
            if (details.optInt("status") == 1) {
                llShare.setVisibility(View.VISIBLE);
                getListData();
            } else {
                llShare.setVisibility(View.GONE);
            }

            // A "displayorder" of 0 shows the tv_top label; any other value hides it.
            if (details.optInt("displayorder") == 0) {
                tvTop.setVisibility(View.VISIBLE);
            } else {
                tvTop.setVisibility(View.GONE);
            }

            userImage.setTag(R.id.iv, details);

            tvPraiseNumber.setText(String.format(Locale.CHINA, "%d人赞过", details.optInt("praise")));
            // Grey means not yet praised and orange-red means praised, the same colours praise
            // uses.
            ivPraise.setColorFilter(Color.parseColor(details.optInt("ispraise") == 0 ? "#b3b3b3" : "#F66039"));

            JSONArray images = details.optJSONArray("images");
            final JSONObject tempShareData = new JSONObject();
            // "images" may arrive either as a JSON array or as a string holding one; if neither
            // parses, size stays 0 and the pager empties.
            if (images == null) {
                images = JsonHelper.getJsonArray(details.optString("images"));
            }
            int size = images == null ? 0 : images.length();
            int width = DensityUtil.getScreenWidth();
            imgs.clear();
            for (int i = 0; i < size; i++) {
                String img = images.optString(i);
                // Format: url_width_height
                String[] strings = img.split("_");
                // With three or more parts, height keeps the source ratio; "a.jpg_800_600" on a
                // 1080 px screen gives 600*1080/800 = 810. With fewer parts, the page is a square
                // of screen width.
                if (strings.length > 2) {
                    imgs.add(new JsonHelper()
                            .put("netSrc", strings[0])
                            .put("width", width)
                            .put("height", Integer.valueOf(strings[2]) * width / Integer.valueOf(strings[1]))
                            .getJson());
                } else if (strings.length > 0) {
                    imgs.add(new JsonHelper()
                            .put("netSrc", strings[0])
                            .put("width", width)
                            .put("height", width)
                            .getJson());
                }
            }
            // imgs was cleared and refilled above, so the pager must be told before it reads the
            // new count.
            adapter.notifyDataSetChanged();
            if (imgs.size() > 0) {
                // The first image supplies the share card: its cover fields go into tempShareData,
                // and a bitmap is fetched at 210x168 dp, zoomed on a worker thread, then posted to
                // iv_share_img.
                final JSONObject json = imgs.get(0);
                new JsonHelper(tempShareData)
                        .put("cover", json.optString("netSrc"))
                        .put("width", json.optInt("width"))
                        .put("height", json.optInt("height"));
                ImageLoader.getImageBitmap(
                        Constants.IMAGE_BASE_URL + json.optString("netSrc"),
                        new SimpleTarget<Bitmap>(DensityUtil.dp2px(210), DensityUtil.dp2px(168)) {
                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> arg1) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Bitmap bmp = BitmapUtil.getInstance().imageZoom(resource, 127);
                                        ivShareImg.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ivShareImg.setImageBitmap(bmp);
                                            }
                                        });
                                    }
                                }).start();
                            }
                        });
            }

            tvShareImgAuthor.setText("@" + details.optString("author"));

            // Uses the pager's current item, so a re-render keeps the counter on the page the user
            // is viewing.
            tvNumber.setText(String.format(Locale.CHINA, "%d/%d", vp.getCurrentItem() + 1, imgs.size()));
            tvTitle.setText(details.optString("title"));

            // Sets the starting pager size from the first image; after that, onPageScrolled
            // adjusts the height during swipes.
            if (imgs.size() > 0) {
                ViewGroup.LayoutParams lp = vp.getLayoutParams();
                JSONObject jo = imgs.get(0);
                lp.width = jo.optInt("width");
                lp.height = jo.optInt("height");
                vp.setLayoutParams(lp);
            }

            ImageLoader.loadImageUserFace(userImage.getContext(), details.optString("avatar"), userImage);
            tvName.setText(details.optString("author"));
            tvTime.setText(details.optString("addtime"));
            // Content text comes from message[0].content.data; if any level is missing,
            // tv_light_content keeps its earlier text.
            JSONArray contents = details.optJSONArray("message");
            if (contents != null && contents.length() > 0) {
                JSONObject content = contents.optJSONObject(0);
                // Replacing a null element with an empty object makes the next optJSONObject
                // return null instead of failing on null.
                if (content == null) {
                    content = new JSONObject();
                }
                content = content.optJSONObject("content");
                if (content != null) {
                    tvContent.setText(content.optString("data"));
                }
            }
            // Completes the share-card data. Title and content are read back from the text views,
            // so the content is whatever tvContent last showed.
            jh = new JsonHelper(tempShareData);
            jh.put("author", details.optString("author"))
                    .put("coverNumber", String.format(Locale.CHINA, "%d/%d", 1, imgs.size()))
                    .put("title", tvTitle.getText().toString())
                    .put("avatar", details.optString("avatar"))
                    .put("content", tvContent.getText().toString())
                    .put("blogid", details.optString("blogid"));
            // Consumed by the tv_share_img click handler, which opens the share dialog only once
            // this tag exists.
            tvShareImg.setTag(tempShareData);
        }
    }

    /**
     * Sends a like with type "2" and status "1" for this blogid, after showing the liked colour
     * and count+1 straight away. Success is judged by the reply's "result" being 0, and then the
     * button stays disabled. On a nonzero result or an error the button is enabled again and the
     * grey colour and original count come back. details itself is never changed, so every count is
     * derived from its "praise" value.
     */
    private void praise() {
        HttpHelper http = HttpHelper.instance();
        Map<String, String> data = http.getParamHelper()
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("type", "2")
                .put("id_value", details.optString("blogid"))
                .put("status", "1")
                .signParam();

        final ImageView ivPraise = (ImageView) uiModel.findView(R.id.iv_praise);
        final TextView tvPraiseNumber = (TextView) uiModel.findView(R.id.tv_praise_number);
        ivPraise.setColorFilter(Color.parseColor("#F66039"));
        tvPraiseNumber.setText(String.format(Locale.CHINA, "%d人赞过", details.optInt("praise") + 1));
        http.execute(http.getAPIService().praise(data), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                if (jo.optInt("result") == 0) {
                    GHelper.getInstance().toast("点赞成功");
                    ivPraise.setColorFilter(Color.parseColor("#F66039"));
                    tvPraiseNumber.setText(String.format(Locale.CHINA, "%d人赞过", details.optInt("praise") + 1));
                } else {
                    ivPraise.setEnabled(true);
                    ivPraise.setColorFilter(Color.parseColor("#b3b3b3"));
                    tvPraiseNumber.setText(String.format(Locale.CHINA, "%d人赞过", details.optInt("praise")));
                    GHelper.getInstance().toast(jo.optString("errorMsg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ivPraise.setEnabled(true);
                ivPraise.setColorFilter(Color.parseColor("#b3b3b3"));
                tvPraiseNumber.setText(String.format(Locale.CHINA, "%d人赞过", details.optInt("praise")));
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Loads the related list for blogid and orderid and shows it inside ll_list without a
     * RecyclerView. On resultCode 0 it replaces listData, creates one holder per row on the spot,
     * then a worker thread binds them one by one, 100 ms apart, by posting to the page's view.
     * With five rows, the last is bound about 500 ms after the reply.
     */
    public void getListData() {
        HttpHelper http = HttpHelper.instance();
        JSONObject jo = getData();
        Map<String, String> data = http.getParamHelper()
                .put("id", jo.optString("blogid"))
                .put("orderid", jo.optString("orderid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .signParam();
        http.execute(http.getAPIService().getArticletInfoEventList(data), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                if (jo.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(jo.optString("errorMsg"));
                    return;
                }

                listData.clear();
                JSONArray array = jo.optJSONArray("result");
                int size = array == null ? 0 : array.length();
                for (int i = 0; i < size; i++) {
                    // Every row is tagged ItemTrialList.VIEW_TYPE, so adapterRc creates that
                    // holder type for all of them.
                    listData.add(new JsonHelper(array.optJSONObject(i))
                            .put("itemViewType", ItemTrialList.VIEW_TYPE)
                            .getJson());
                }

                final LinearLayout ll = (LinearLayout) uiModel.findView(R.id.ll_list);
                if (ll != null) {
                    // Clears earlier rows first, because this can run more than once per visit.
                    ll.removeAllViews();
                    // The count comes from adapterRc, which reads the listData refilled just
                    // above.
                    int sum = adapterRc.getItemCount();
                    final LinkedList holderRcs = new LinkedList();
                    for (int i = 0; i < sum; i++) {
                        final BaseViewHolder holderRc = adapterRc.createViewHolder(ll, adapterRc.getItemViewType(i));
                        holderRcs.add(holderRc);
                        ll.addView(holderRc.itemView);
                    }
                    // Bind the holders one at a time with a short delay between each
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < holderRcs.size(); i++) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                final int j = i;
                                final BaseViewHolder data = (BaseViewHolder) holderRcs.get(i);
                                // Binding must happen on the view's thread, so each bind is
                                // posted; j and data capture the index and holder for that step.
                                getView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapterRc.bindViewHolder(data, j);
                                    }
                                });
                            }
                            // The posted runnables keep their own holder references, so clearing
                            // the list here does not affect binds that are still pending.
                            holderRcs.clear();
                        }
                    }).start();
                }
            }

            @Override
            public void onBack() {

            }
        });
    }
}
