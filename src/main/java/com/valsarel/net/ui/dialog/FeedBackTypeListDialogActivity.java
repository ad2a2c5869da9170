/*
 * Shows the feedback types from the intent's JSON as a list docked at the bottom of the screen. On
 * a tap it posts the tapped entry over EventBus to the page named by "from", then closes. The list
 * is filled once in onCreate and read by position from both the adapter and the click listener.
 */
package com.valsarel.net.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valsarel.net.R;
import com.valsarel.net.databinding.ActivityFeedbackListDialogBinding;
import com.valsarel.net.databinding.ItemFeedbackTypeBinding;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Bottom sheet listing the feedback types (extra "list": the getFeedbackTypes reply). A tap posts
 * the chosen type as an Event to the page named by the extra "from" and closes the sheet.
 */
public class FeedBackTypeListDialogActivity extends Activity {

    /**
     * Filled once in onCreate and never changed afterwards, so getView and onItemClick index the
     * same rows.
     */
    final LinkedList<JSONObject> list = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackListDialogBinding binding = ActivityFeedbackListDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // full width at the bottom of the screen, like the buy list
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An outside tap finishes the activity without posting any event, the same as the cancel
        // button.
        setFinishOnTouchOutside(true);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getWindow().setAttributes(lp);

        // When the helper returns null the list stays empty and the sheet shows no rows.
        JSONObject listJson = JsonHelper.getJsonObject(getIntent().getStringExtra("list"));
        if (listJson != null) {
            list.addAll(JsonHelper.arrayToList(listJson.optJSONArray("result")));
        }
        // Null when no "from" extra was passed, and the event is then posted with a null target.
        final String from = getIntent().getStringExtra("from");

        binding.buyList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound to its existing views instead of being inflated again.
                ItemFeedbackTypeBinding item = convertView == null
                        ? ItemFeedbackTypeBinding.inflate(getLayoutInflater(), parent, false)
                        : ItemFeedbackTypeBinding.bind(convertView);
                // optString gives an empty text when an entry has no "catname".
                item.tv.setText(list.get(position).optString("catname"));
                return item.getRoot();
            }
        });
        binding.buyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the whole tapped JSON object, not just its name, so the receiving page can
                // read any of its fields.
                EventBus.getDefault().post(new Event().setFrom("FeedBackTypeListDialogActivity")
                        .setTo(from).setData(list.get(position)));
                finish();
            }
        });
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one that follows finish(): the next screen gets no
        // enter animation, and this one leaves with the pop-out animation.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }
}
