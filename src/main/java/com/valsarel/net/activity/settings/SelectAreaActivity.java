/*
 * Lets the user pick a province and then a city, and returns both to the caller. The province list
 * arrives as the Serializable "areas" extra, is sorted by first letter and shown. Tapping a row
 * starts SelectCityActivity for a result and remembers the province name. A RESULT_OK reply is
 * joined with that name, passed back, and this screen closes.
 */
package com.valsarel.net.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.adapter.user.AreaListAdapter;
import com.valsarel.net.entity.Area;
import com.valsarel.net.view.ContactSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectAreaActivity extends BaseActionBarActivity {
    @Bind(R.id.area_list) ListView areaList;
    @Bind(R.id.contact_sidebar) ContactSidebar contactSidebar;
    @Bind(R.id.text_view_dialog) TextView textViewDialog;
    /**
     * The empty list set here is replaced in onCreate by the "areas" extra.
     */
    ArrayList<Area> araes = new ArrayList<>();
    AreaListAdapter mAdapter;
    private final int REQUEST_CITY_CODE = 1006;
    String areaInfo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        contactSidebar.setDialogTextView(textViewDialog);
        setActionbarTitle("选择省份");

        araes = (ArrayList<Area>)getIntent().getSerializableExtra("areas");
        // Sorting before the adapter is built keeps the rows on screen in the same order as
        // araes.get(position) in the click handler.
        Collections.sort(araes,new PinyinComparator());
        mAdapter = new AreaListAdapter(this, araes);
        areaList.setAdapter(mAdapter);

        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectAreaActivity.this,SelectCityActivity.class);
                intent.putExtra("cities",araes.get(position).cities);
                intent.putExtra("areaName",araes.get(position).ProvinceName);
                startActivityForResult(intent,REQUEST_CITY_CODE);
                // Stored now and completed in onActivityResult; choosing another province after
                // backing out of the city screen overwrites it.
                areaInfo = araes.get(position).ProvinceName;
            }
        });

        contactSidebar.setOnLetterTouchedChangeListener(new ContactSidebar.onLetterTouchedChangeListener() {
            @Override
            public void onTouchedLetterChange(String letter) {
                char firstChar = letter.charAt(0);
                // The letter's first character is passed as the section to getPositionForSection,
                // and the list scrolls to the position it returns.
                areaList.setSelection(mAdapter.getPositionForSection(firstChar));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CITY_CODE && resultCode == RESULT_OK){
            // The names are joined with no separator, so "Hebei" and "Shijiazhuang" give
            // "HebeiShijiazhuang". Both "areaInfo" and "area" carry this joined text, while "city"
            // carries only the city name.
            areaInfo = areaInfo+data.getStringExtra("cityInfo");
            Intent intent = new Intent();
            intent.putExtra("areaInfo",areaInfo);
            intent.putExtra("area",areaInfo);
            intent.putExtra("city",data.getStringExtra("cityInfo"));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 按首字母排序省份
     */
    class PinyinComparator  implements Comparator<Area> {

        @Override
        public int compare(Area area ,Area t1) {
            // Compares the first letters with String.compareTo, which compares character codes, so
            // uppercase letters sort before lowercase ones.
            return area.getFirstLetter().compareTo(t1.getFirstLetter());
        }
    }
}
