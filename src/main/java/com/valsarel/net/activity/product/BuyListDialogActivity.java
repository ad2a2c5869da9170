/*
 * Shows a full-width, bottom-anchored dialog-style screen listing where a product can be bought.
 * The BuyListItem list arrives serialized in the "buyItems" intent extra and is rendered by the
 * inner adapter. Tapping a row's buy button records the mall through GHelper, opens
 * ProductInfoActivity with that item's url and closes this screen. Touching outside or pressing
 * cancel simply finishes it.
 */
package com.valsarel.net.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.product.BuyListItem;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BuyListDialogActivity extends Activity {
    @Bind(R.id.buy_list)
    protected ListView buyListView;
    private ArrayList<BuyListItem> buyListItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_list_dialog);

        // Width fills the screen and height wraps the list; the padding and layout params below
        // repeat this and pin the window to the bottom centre.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        ButterKnife.bind(this, this);
        // Removing the decor view's default padding lets the sheet reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // The sender must put an ArrayList of BuyListItem under "buyItems"; this replaces the
        // empty list created at the field.
        buyListItems = (ArrayList) getIntent().getSerializableExtra("buyItems");
        buyListView.setAdapter(new BuyListAdapter());
    }

    @OnClick(R.id.cancel_btn)
    protected void cancelBtn() {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the exit animation in onPause applies it whenever this screen leaves, whether
        // through cancel, a buy tap or an outside touch.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    class BuyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns the item count, which is zero for an empty list.
            return buyListItems.size() <= 0 ? 0 : buyListItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            LayoutInflater inflater = LayoutInflater.from(BuyListDialogActivity.this);
            // Each call inflates a fresh row and reads its item straight from buyListItems by
            // position.
            view = inflater.inflate(R.layout.buy_list_item, parent, false);
            TextView mall = (TextView) view.findViewById(R.id.mall);
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView buyButton = (TextView) view.findViewById(R.id.buy_button);
            ImageView buyType = (ImageView) view.findViewById(R.id.buy_type);
            final BuyListItem buyListItem = buyListItems.get(position);
            mall.setText(buyListItem.mall);
            // The price is shown with a yen-sign prefix; for example, a price of 99 appears as
            // ￥99.
            price.setText("￥" + buyListItem.price);
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GHelper.getInstance().umengBuy(BuyListDialogActivity.this, buyListItem.mall);
                    Intent intent = new Intent(BuyListDialogActivity.this, ProductInfoActivity.class);
                    intent.putExtra("url", buyListItem.url);
                    startActivity(intent);
                    // Finishing after startActivity closes this dialog, so leaving the product
                    // page returns to the screen beneath it.
                    finish();
                }
            });
            GHelper.getInstance().setBuyImage(buyType, buyListItem.mall);
            return view;
        }
    }
}
