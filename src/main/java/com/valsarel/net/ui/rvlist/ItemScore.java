/*
 * Renders one post's rating card and lets the user rate it and submit that rating.
 * onBindViewHolder shows the community averages and the user's earlier score when anyone has
 * rated, and shows the star input section when "has_can_score" is 1. Each star change goes through
 * changeScore, which recomputes a weighted total, updates the on-screen labels and the submit
 * button, and writes the star values back into the bound JSON row. The submit button reads those
 * stored values for the score request, then marks the row as rated and broadcasts a "score" event.
 * The fields itemJson and isVideo are shared between binding and the listeners, so they always
 * reflect the row bound most recently.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.ChangeNumTextView;
import com.valsarel.net.view.MainLoadingDialog;
import com.valsarel.net.view.RoundProgressBar;
import com.valsarel.net.view.RoundedRectangleProgressBar;
import com.valsarel.net.view.StarScore;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ItemScore implements ItemRecycle<BaseViewHolder> {
    public final static int VIEW_TYPE = 10061;
    /**
     * Row object from the latest onBindViewHolder call. Every listener reads it, and changeScore
     * writes the user's ratings into it, so they all act on whichever row was bound last.
     */
    private JSONObject itemJson;
    /**
     * Only used to call notifyDataSetChanged after a successful submission, so it must be set
     * through setAdapter before the user can submit.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Chooses the weighting formula in changeScore and whether the video category's stars are
     * required and editable.
     */
    private boolean isVideo;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ItemScore setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int i, JSONObject jsonObject) {
        itemJson = jsonObject;
        // A "video" value of 1 turns on the video category; the title is then drawn black instead
        // of grey.
        isVideo = jsonObject.optInt("video") == 1;
        ((TextView) holder.getView(R.id.item_tv_video_title)).setTextColor(isVideo ? Color.parseColor("#000000") : Color.parseColor("#b3b3b3"));
        // The averages section appears only once at least one person has rated; a "score_num" of
        // zero or absent hides it.
        if (jsonObject.optInt("score_num") > 0) {
            //有人评分了
            RoundedRectangleProgressBar ss = (RoundedRectangleProgressBar) holder.getView(R.id.item_rrp);
            RoundedRectangleProgressBar ss_1 = (RoundedRectangleProgressBar) holder.getView(R.id.item_rrp_1);
            RoundedRectangleProgressBar ss_2 = (RoundedRectangleProgressBar) holder.getView(R.id.item_rrp_2);
            RoundedRectangleProgressBar ss_3 = (RoundedRectangleProgressBar) holder.getView(R.id.item_rrp_3);
            // A missing "score_meta" becomes an empty object so the optDouble calls below never
            // run on null.
            JSONObject scoreMeta = jsonObject.optJSONObject("score_meta");
            if (scoreMeta == null) {
                scoreMeta = new JSONObject();
            }
            // A bar is animated only while it still reads zero, so rebinding a row whose bar
            // already holds a value does not restart its animation.
            if (ss.getProgress() == 0) {
                ss.changProgressTo((float) scoreMeta.optDouble("play_score"));
            }
            if (ss_1.getProgress() == 0) {
                ss_1.changProgressTo((float) scoreMeta.optDouble("profession_score"));
            }
            if (ss_2.getProgress() == 0) {
                ss_2.changProgressTo((float) scoreMeta.optDouble("video_score"));
            }
            if (ss_3.getProgress() == 0) {
                ss_3.changProgressTo((float) scoreMeta.optDouble("pic_score"));
            }

            ((TextView) holder.getView(R.id.item_tv_score_total)).setText(String.format(Locale.getDefault(), "(%d人评过)", jsonObject.optInt("score_num")));
            ((TextView) holder.getView(R.id.item_tv_score_detail)).setText(jsonObject.optString("score_content"));

            ((TextView) holder.getView(R.id.item_tv_score_detail)).setVisibility(JsonHelper.isEmply(jsonObject, "score_content") ? View.GONE : View.VISIBLE);
            ((ChangeNumTextView) holder.getView(R.id.item_tv_score)).chageToValue((float) jsonObject.optDouble("score"));
            holder.getView(R.id.item_score_total).setVisibility(View.VISIBLE);
            // An "is_score" of 1 shows the user's own score in orange through HTML. Otherwise the
            // text is cleared, because the holder may still show the previous row's value.
            if (jsonObject.optInt("is_score") == 1) {
                //我评过了
                ((TextView) holder.getView(R.id.item_tv_my_score_ed)).setText(Html.fromHtml(
                        String.format(Locale.getDefault(), "我评了<font color='#f5603a'>%s分</font>", jsonObject.optString("my_score"))));
            } else {
                ((TextView) holder.getView(R.id.item_tv_my_score_ed)).setText("");
            }


        } else {
            holder.getView(R.id.item_score_total).setVisibility(View.GONE);
        }

        if (jsonObject.optInt("has_can_score") == 1) {
            holder.getView(R.id.item_ll_my_sore).setVisibility(View.VISIBLE);
            JSONObject scoreMeta = jsonObject.optJSONObject("score_detail");
            if (scoreMeta == null) {
                scoreMeta = new JSONObject();
            }
            ((TextView) holder.getView(R.id.item_detail)).setText(scoreMeta.optString("play_score_detail"));
            ((TextView) holder.getView(R.id.item_detail_1)).setText(scoreMeta.optString("profession_score_detail"));
            ((TextView) holder.getView(R.id.item_detail_2)).setText(scoreMeta.optString("video_score_detail"));
            ((TextView) holder.getView(R.id.item_detail_3)).setText(scoreMeta.optString("pic_score_detail"));

            // item_ss_2 is the video category: it accepts input only on video rows, where an empty
            // rating prompts the user and a set one shows its word.
            StarScore ss = (StarScore) holder.getView(R.id.item_ss_2);
            TextView tv = (TextView) holder.getView(R.id.item_tv_2);
            if (isVideo) {
                ss.setEnablead(true);
                if (ss.getValue() == 0) {
                    tv.setText("请打分");
                } else {
                    tv.setText(scoreToEvaluate(ss.getValue()));
                }
            } else {
                // On other rows the video stars are locked, and their label is blanked while no
                // stars are set.
                ss.setEnablead(false);
                if (ss.getValue() == 0) {
                    tv.setText("");
                }
            }
        } else {
            holder.getView(R.id.item_ll_my_sore).setVisibility(View.GONE);
        }

        // The divider appears only when both the averages section and the rating section are
        // visible.
        holder.getView(R.id.item_v).setVisibility(jsonObject.optInt("score_num") > 0 && jsonObject.optInt("has_can_score") == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_score, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.getView(R.id.item_bt_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemJson == null) return;
                //登录先
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.show(new UILogin());
                    return;
                }
                // Recomputes once more so itemJson holds the current star values (stars × 2) that
                // the request parameters read below.
                changeScore(holder);//最后校对一次
                final MainLoadingDialog dialog = new MainLoadingDialog(parent.getContext());
                DialogHelper.show(dialog);
                HttpHelper httpHelper = HttpHelper.instance();
                ParamHelper paramHelper = httpHelper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("blogid", itemJson.optString("blogid"))
                        .put("play_score", itemJson.optString("play_score"))
                        .put("profession_score", itemJson.optString("profession_score"))
                        .put("video_score", itemJson.optString("video_score"))
                        .put("pic_score", itemJson.optString("pic_score"));
                httpHelper.execute(httpHelper.getAPIService().score(paramHelper.signParam()), new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A resultCode of 0 means success; any other code shows the server's
                        // errorMsg.
                        if (json.optInt("resultCode") == 0) {
                            //评分成功
                            GHelper.getInstance().toast("评分成功");
                            // Marks the row as rated and redraws the list, so the "我评了" line
                            // appears on rebind, but only when score_num is above zero.
                            new JsonHelper(itemJson).put("is_score", 1);
                            adapter.notifyDataSetChanged();
                            // Other screens are told which post (blogid and index) was rated, with
                            // has_can_score set to 0 and the server's result object attached.
                            EventBus.getDefault().post(new Event()
                                    .setHow("score")
                                    .setData(new JsonHelper()
                                            .put("has_can_score", 0)
                                            .put("id", itemJson.optString("blogid"))
                                            .put("index", itemJson.optString("index"))
                                            .put("result", json.optJSONObject("result"))
                                            .getJson()
                                    )
                            );
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }

                    @Override
                    public void onBack() {
                        // Closes the loading dialog opened before the request.
                        DialogHelper.dismiss(dialog);
                    }
                });
            }
        });
        ((StarScore) holder.getView(R.id.item_ss)).setOnStarChangeListener(new StarScore.OnStarChangeListener() {
            @Override
            public void onStarChange(int mark) {

                TextView tv = (TextView) holder.getView(R.id.item_tv);
                if (mark > 0) {
                    tv.setText(scoreToEvaluate(mark));
                    tv.setTextColor(Color.parseColor("#f5603a"));
                } else {
                    tv.setText("请评分");
                    tv.setTextColor(Color.parseColor("#b3b3b3"));
                }
                changeScore(holder);
            }
        });
        ((StarScore) holder.getView(R.id.item_ss_1)).setOnStarChangeListener(new StarScore.OnStarChangeListener() {
            @Override
            public void onStarChange(int mark) {
                TextView tv = (TextView) holder.getView(R.id.item_tv_1);
                if (mark > 0) {
                    tv.setText(scoreToEvaluate(mark));
                    tv.setTextColor(Color.parseColor("#f5603a"));
                } else {
                    tv.setText("请评分");
                    tv.setTextColor(Color.parseColor("#b3b3b3"));
                }
                changeScore(holder);
            }
        });
        ((StarScore) holder.getView(R.id.item_ss_2)).setOnStarChangeListener(new StarScore.OnStarChangeListener() {
            @Override
            public void onStarChange(int mark) {
                TextView tv = (TextView) holder.getView(R.id.item_tv_2);
                if (mark > 0) {
                    tv.setText(scoreToEvaluate(mark));
                    tv.setTextColor(Color.parseColor("#f5603a"));
                } else {
                    tv.setText("请评分");
                    tv.setTextColor(Color.parseColor("#b3b3b3"));
                }
                changeScore(holder);
            }
        });
        ((StarScore) holder.getView(R.id.item_ss_3)).setOnStarChangeListener(new StarScore.OnStarChangeListener() {
            @Override
            public void onStarChange(int mark) {
                TextView tv = (TextView) holder.getView(R.id.item_tv_3);
                if (mark > 0) {
                    tv.setText(scoreToEvaluate(mark));
                    tv.setTextColor(Color.parseColor("#f5603a"));
                } else {
                    tv.setText("请评分");
                    tv.setTextColor(Color.parseColor("#b3b3b3"));
                }
                changeScore(holder);
            }
        });
        return holder;
    }


    /**
     * Maps 1–5 stars to a wording. Any other value, including 0, gives an empty string.
     */
    private String scoreToEvaluate(int star) {
        switch (star) {
            case 1:
                return "太差了";
            case 2:
                return "不太好";
            case 3:
                return "一般般";
            case 4:
                return "比较好";
            case 5:
                return "很出色";
            default:
                return "";
        }
    }

    //根据星级计算加权总分，刷新显示并写回itemJson
    private void changeScore(BaseViewHolder holder) {

        // Does nothing until a row has been bound, since the results are written into itemJson.
        if (itemJson == null) return;
        holder.getView(R.id.item_tv_my_score).setVisibility(View.VISIBLE);
        StarScore ss = (StarScore) holder.getView(R.id.item_ss);
        StarScore ss_1 = (StarScore) holder.getView(R.id.item_ss_1);
        StarScore ss_2 = (StarScore) holder.getView(R.id.item_ss_2);
        StarScore ss_3 = (StarScore) holder.getView(R.id.item_ss_3);
        // The result is shown with one decimal, then ".0" is stripped, so 10.0 displays as "10"
        // and 9.7 stays "9.7".
        float score = 0;
        // Video rows weight the categories 40/30/20/20. For example, 5 stars in each category give
        // 4 + 3 + 2 + 1 = 10; note that the last term is not doubled.
        if (isVideo) {
            score = ss.getValue() * 2 * 0.4f + ss_1.getValue() * 2 * 0.3f + ss_2.getValue() * 2 * 0.2f + ss_3.getValue() * 0.2f;
        } else {
            // Other rows skip the video category and weight the rest 40/35/25 with a factor of
            // 1.94. For example, 5 stars in each give 3.88 + 3.395 + 2.425 = 9.7.
            score = ss.getValue() * 1.94f * 0.4f + ss_1.getValue() * 1.94f * 0.35f + ss_3.getValue() * 1.94f * 0.25f;
        }

        ((RoundProgressBar) holder.getView(R.id.item_rpb)).changProgressTo(score);
        ((TextView) holder.getView(R.id.item_tv_my_score)).setText(String.format(Locale.getDefault(), "%.1f", score).replace(".0", ""));
        TextView tv = (TextView) holder.getView(R.id.item_tv_my_evaluate);
        Button bt = (Button) holder.getView(R.id.item_bt_score);
        // Submit is enabled only when every category that counts for this row has at least one
        // star: four categories on video rows, three otherwise.
        if (isVideo) {
            bt.setEnabled(!(ss.getValue() <= 0 || ss_1.getValue() <= 0 || ss_2.getValue() <= 0 || ss_3.getValue() <= 0));
        } else {
            bt.setEnabled(!(ss.getValue() <= 0 || ss_1.getValue() <= 0 || ss_3.getValue() <= 0));
        }
        // Stores the weighted total and each category as stars × 2. The video category is stored
        // even on non-video rows, where it is simply not counted.
        new JsonHelper(itemJson)
                .put("my_score", score)
                .put("play_score", ss.getValue() * 2)
                .put("profession_score", ss_1.getValue() * 2)
                .put("video_score", ss_2.getValue() * 2)
                .put("pic_score", ss_3.getValue() * 2);

        tv.setVisibility(View.VISIBLE);
        // The word tracks the total: 0 asks the user to rate, totals under 6 hide the label, and
        // each band from 6 up to 10 has its own word.
        if (score == 0) {
            tv.setText("您还未评分");
        } else if (score < 6) {
            tv.setText("");
            tv.setVisibility(View.GONE);
        } else if (score < 7) {
            tv.setText("尚需努力");
        } else if (score < 8) {
            tv.setText("用心之作");
        } else if (score < 9) {
            tv.setText("干货好文");
        } else if (score <= 10) {
            tv.setText("顶级神作");
        }
    }
}
