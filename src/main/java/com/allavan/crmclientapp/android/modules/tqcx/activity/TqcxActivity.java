/*
 * Shows a forecast grid for a city kept in preferences and lets the user switch city. On start the
 * stored "cityName" fills the city text and the stored "cityCode" goes to the presenter. A tap
 * opens WeatherSearchActivity, and the city picked there comes back through onActivityResult and
 * triggers the same presenter call. The presenter answers through showWeather, which refills the
 * list the grid adapter draws from.
 */
package com.allavan.crmclientapp.android.modules.tqcx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.tqcx.adapter.WeatherForecastAdapter;
import com.allavan.crmclientapp.android.modules.tqcx.contract.WeatherContract;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.ForecastInfo;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;
import com.allavan.crmclientapp.android.modules.tqcx.presenter.WeatherPresenter;
import com.allavan.crmclientapp.android.modules.tqcx.view.ScrollWithGridView;
import com.allavan.crmclientapp.android.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 天气查询: the forecast of the stored city; tapping the city name picks another one in
 * WeatherSearchActivity.
 */
public class TqcxActivity extends BaseActivity implements WeatherContract.WeatherPresenterContract {

    private TextView cityText;
    /**
     * The adapter draws from this list, so it is cleared and refilled in place and never replaced.
     */
    private List<ForecastInfo> forecasts = new ArrayList<>();
    private WeatherForecastAdapter adapter;
    private WeatherPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tqcx);
        cityText = (TextView) findViewById(R.id.tv_weather_city);
        ScrollWithGridView gridView = (ScrollWithGridView) findViewById(R.id.gv_weather_forecast);
        adapter = new WeatherForecastAdapter(forecasts, this);
        gridView.setAdapter(adapter);

        cityText.setText(PreferenceUtils.getInstance(this).getString("cityName"));
        cityText.setOnClickListener(v -> {
            Intent intent = new Intent(this, WeatherSearchActivity.class);
            // The current city name travels along so the search screen can show it as its hint.
            intent.putExtra("cityName", cityText.getText().toString());
            startActivityForResult(intent, 8000);
        });

        presenter = new WeatherPresenter();
        // The view is set and attached before the first presenter call below.
        presenter.setView(this);
        presenter.attachView();
        presenter.showError(PreferenceUtils.getInstance(this).getString("cityCode"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 8000, the code WeatherSearchActivity passes to setResult. Backing out
        // gives RESULT_CANCELED, which leaves the city unchanged.
        if (requestCode == 8000 && resultCode == 8000) {
            cityText.setText(data.getStringExtra("cityName"));
            presenter.showError(data.getStringExtra("cityCode"));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showWeather(WeatherRsDto result) {
        forecasts.clear();
        // A reply without forecast data leaves the grid empty rather than still showing the
        // previous city's days.
        if (result.getFeatureWeatherDataDto() != null && result.getFeatureWeatherDataDto().getForecastInfo() != null) {
            forecasts.addAll(result.getFeatureWeatherDataDto().getForecastInfo());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getStartTime() {
        // Today's date as eight digits, year then month then day, in the device's default time
        // zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected String getPageTitle() {
        return "天气查询";
    }

    @Override
    public void setPresenter(WeatherContract.WeatherView presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
