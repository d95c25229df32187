/*
 * Drives the weather flow under Robolectric through AppRunner. From the launched home screen it
 * opens TqcxActivity and checks the stored city's five-cell forecast grid. It then has the city
 * search return a picked city and checks the same grid again for that city. pick works the search
 * screen itself and returns its result intent, which the test hands back to the weather activity
 * with result code 8000, the way the platform would deliver it.
 */
package com.allavan.crmclientapp.android.modules.tqcx;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.tqcx.activity.TqcxActivity;
import com.allavan.crmclientapp.android.modules.tqcx.activity.WeatherSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather screen: the stored city's forecast, and another city picked in the search. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void showsTheStoredCityAndAnotherPickedInTheSearch() {
        AppRunner runner = new AppRunner();
        runner.launch().findViewById(R.id.ll_weather).performClick();
        // The activity that settle returns is expected to be the one the click started.
        Activity weather = runner.settle();
        assertEquals(TqcxActivity.class, weather.getClass());
        assertTrue(AppRunner.texts(weather).toString(), AppRunner.texts(weather).contains("武汉市"));
        GridView grid = (GridView) weather.findViewById(R.id.gv_weather_forecast);
        // The grid is expected to hold five cells both before and after the city changes.
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(AppRunner.texts(weather).contains("雷阵雨"));

        Intent picked = pick(runner, weather, "杭州");
        assertEquals("330100", picked.getStringExtra("cityCode"));

        // receiveResult matches the new intent naming the search class against the request the
        // weather screen started, then delivers the picked intent with code 8000.
        shadowOf(weather).receiveResult(new Intent(weather, WeatherSearchActivity.class), 8000, picked);
        runner.settle();
        assertTrue(AppRunner.texts(weather).toString(), AppRunner.texts(weather).contains("杭州市"));
        // The same GridView found before the change is checked again, so the new forecast must
        // reach that view.
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(AppRunner.texts(weather).contains("中雨"));
    }

    /** Taps the city, types the text and picks the one city it leaves; returns the search's result. */
    private static Intent pick(AppRunner runner, Activity weather, String text) {
        weather.findViewById(R.id.tv_weather_city).performClick();
        Activity search = runner.settle();
        assertEquals(WeatherSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_city_search)).setText(text);
        ListView cities = (ListView) search.findViewById(R.id.lv_city);
        // Typing the text filters the list, and exactly one city must remain so that row 0 is
        // unambiguous.
        assertEquals(1, cities.getAdapter().getCount());
        shadowOf(cities).performItemClick(0);
        // The search is expected to finish with result code 8000, which the caller reuses when it
        // hands the result back.
        assertEquals(8000, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent();
    }
}
