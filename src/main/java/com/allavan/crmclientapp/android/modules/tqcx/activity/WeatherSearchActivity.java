/*
 * Loads every city from the city.json asset into two parallel lists, with each name and its code
 * at the same index. The names are shown in a list that narrows as the user types. A tap maps the
 * shown name back to its code and returns both to the caller.
 */
package com.allavan.crmclientapp.android.modules.tqcx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.tqcx.utils.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker for the weather: lists the cities of the city.json asset, filtered by the typed
 * text. The picked city goes back with result 8000 as extras "cityName" and "cityCode".
 */
public class WeatherSearchActivity extends BaseActivity {

    private List<String> cityNames = new ArrayList<>();
    private List<String> cityCodes = new ArrayList<>();
    /**
     * This is what the list adapter draws. It is rebuilt from cityNames on each edit, while
     * cityNames and cityCodes stay as loaded.
     */
    private List<String> shownNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_search);
        // The asset must be a JSON array of provinces, each with a "cities" array of objects
        // carrying "areaName" and "areaId". A missing key or a different shape throws here.
        for (JsonElement province : new JsonParser().parse(JsonUtils.readAsset(this, "city.json")).getAsJsonArray()) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject cityObject = city.getAsJsonObject();
                cityNames.add(cityObject.get("areaName").getAsString());
                cityCodes.add(cityObject.get("areaId").getAsString());
            }
        }
        shownNames.addAll(cityNames);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shownNames);
        ListView cityList = (ListView) findViewById(R.id.lv_city);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            String name = shownNames.get(position);
            Intent intent = new Intent();
            intent.putExtra("cityName", name);
            // The position indexes the filtered list, so the name is looked up in the full list to
            // find its code. If two cities share a name, the first one's code is returned.
            intent.putExtra("cityCode", cityCodes.get(cityNames.indexOf(name)));
            setResult(8000, intent);
            finish();
        });

        EditText searchText = (EditText) findViewById(R.id.et_city_search);
        // Shows the caller's current city as the hint; without the extra there is no hint.
        searchText.setHint(getIntent().getCharSequenceExtra("cityName"));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shownNames.clear();
                for (String name : cityNames) {
                    // Plain substring match on the trimmed text. An empty or blank query matches
                    // every city, which restores the full list.
                    if (name.contains(s.toString().trim())) {
                        shownNames.add(name);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "选择城市";
    }
}
