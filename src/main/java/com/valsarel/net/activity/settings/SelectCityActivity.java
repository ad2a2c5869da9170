/*
 * Shows the cities of one province, passed in the Serializable "cities" extra, with the "areaName"
 * extra as the title. Tapping a city returns its name as the "cityInfo" extra with RESULT_OK and
 * closes the screen.
 */
package com.valsarel.net.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.adapter.user.CityListAdapter;
import com.valsarel.net.entity.Cities;
import com.valsarel.net.view.ContactSidebar;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActionBarActivity {

    @Bind(R.id.area_list)
    ListView areaList;
    @Bind(R.id.contact_sidebar)
    ContactSidebar contactSidebar;
    private CityListAdapter mAdapter;
    ArrayList<Cities> cities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the province screen's layout; its letter sidebar is hidden at the end of
        // onCreate, so this list has no letter index.
        setContentView(R.layout.activity_select_area);
        setActionbarTitle(getIntent().getStringExtra("areaName"));

        cities = (ArrayList<Cities>)getIntent().getSerializableExtra("cities");
        mAdapter = new CityListAdapter(this, cities);
        areaList.setAdapter(mAdapter);

        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the city name is returned; SelectAreaActivity appends it to the province
                // name it stored.
                Intent intent = new Intent();
                intent.putExtra("cityInfo",cities.get(position).CityName);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        contactSidebar.setVisibility(View.GONE);
    }
}
