/*
 * Shows a bottom-anchored dialog-style activity that lists purchase options. onCreate reads JSON
 * entries from the "result" array of the "list" extra. With exactly one entry it skips the list
 * and opens the web page for that entry straight away. Otherwise the inner adapter renders each
 * entry as a row with its mall name, price, mall image and buy button. Both the buy button and the
 * single-entry path pass the chosen entry as JSON to ActivityWeb and close this activity.
 */
package com.valsarel.net.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsarel.net.ActivityWeb;
import com.valsarel.net.R;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BuyListDialogActivity extends Activity implements View.OnClickListener {

    protected ListView buyListView;
    /**
     * Entries shown by the adapter; filled in onCreate and read by position in getView and the
     * click handler.
     */
    LinkedList<JSONObject> list = new LinkedList<>();
    JSONObject listJson;
    private String name = "";
    private String cover = "";

    class BuyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Always returns null; rows read their entries from list directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, so the recycled view passed in is never reused.
            view = LayoutInflater.from(BuyListDialogActivity.this).inflate(R.layout.buy_list_item, viewGroup, false);
            TextView mall = view.findViewById(R.id.mall);
            TextView text = view.findViewById(R.id.price);
            TextView buyButton = view.findViewById(R.id.buy_button);
            ImageView buyType = view.findViewById(R.id.buy_type);
            JSONObject item = list.get(i);
            mall.setText(item.optString("mall"));
            // An empty price shows the placeholder text; otherwise the price gets the ¥ sign, so
            // 12.5 displays as ¥12.5.
            if (JsonHelper.isEmply(item, "price")) {
                text.setText("暂无");
            } else {
                text.setText("\u00A5" + item.optString("price"));
            }
            // A stock of 2 disables the button and marks it sold out. Any other value, including a
            // missing field that optInt reads as 0, leaves the button enabled.
            if (item.optInt("stock") == 2) {
                buyButton.setEnabled(false);
                buyButton.setText("售罄");
            } else {
                buyButton.setEnabled(true);
                buyButton.setText("购买");
            }
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the click with the mall name before opening the web page, then
                    // finishes so the sheet does not remain under it.
                    GHelper.getInstance().umengBuy(BuyListDialogActivity.this, item.optString("mall"));
                    Intent intent = new Intent(BuyListDialogActivity.this, ActivityWeb.class);
                    intent.putExtra("json", item.toString());
                    startActivity(intent);
                    finish();
                }
            });
            GHelper.getInstance().setBuyImage(buyType, item.optString("mall"));
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_list_dialog);
        // Full width, no decor padding and bottom gravity make the window sit as a bottom sheet;
        // touching outside it closes the activity.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getWindow().setAttributes(lp);
        listJson = JsonHelper.getJsonObject(getIntent().getStringExtra("list"));
        JSONArray array = listJson.optJSONArray("result");
        list.clear();
        list.addAll(JsonHelper.arrayToList(array));
        // A single option leaves nothing to choose, so the page opens directly, and the return
        // skips wiring the list and the cancel button.
        if (list.size() == 1) {
            Intent intent = new Intent(this, ActivityWeb.class);
            intent.putExtra("json", list.get(0).toString());
            startActivity(intent);
            finish();
            return;
        }
        buyListView = (ListView) findViewById(R.id.buy_list);
        buyListView.setAdapter(new BuyListAdapter());
        name = getIntent().getStringExtra("name");
        cover = getIntent().getStringExtra("cover");
        findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the transition in onPause makes finishing play the pop-out exit animation.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 4 is the Android back key; the activity finishes and the event is consumed.
            case 4:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy can apply its custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
