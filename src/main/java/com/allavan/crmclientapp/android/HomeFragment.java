/*
 * Renders the home tab: it inflates fragment_1, binds the weather, store, activity, appointment
 * and banner views, and wires the shortcut layouts to the matching open calls on a BannerFragment
 * presenter. The presenter is created and attached at the end of onCreateView, and onResume asks
 * it for banners and main data on every resume. Results come back through the show callbacks,
 * which write into the views bound in onCreateView, so those callbacks rely on onCreateView having
 * already run. Activity and banner clicks also go back through the presenter's openWebView.
 */
package com.allavan.crmclientapp.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.d.f;

import com.allavan.crmclientapp.android.base.BaseFragment;
import com.allavan.crmclientapp.android.modules.banner.contract.BannerContract;
import com.allavan.crmclientapp.android.modules.banner.model.entity.Appointment;
import com.allavan.crmclientapp.android.modules.banner.model.entity.Site;
import com.allavan.crmclientapp.android.modules.banner.model.entity.Weather;
import com.allavan.crmclientapp.android.modules.banner.model.entity.activictVo;
import com.allavan.crmclientapp.android.modules.banner.model.presenter.BannerFragment;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.WeatherUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class HomeFragment extends BaseFragment implements BannerContract.BannerPresenter {
    private View rootView;
    private TextView weatherCityText, weatherTempText, weatherDescText;

    private ImageView weatherIcon;

    private TextView storeMessageText;
    private TextView hdym1Text, hdym2Text;
    private TextView wdyyText, wdyyDateText;
    private ImageView mainBg;

    private ImageView hdym1Img, hdym2Img;

    private LinearLayout wzccLayout, gcfwLayout, wbyyLayout, jjjyLayout, wdyyLayout;
    LinearLayout zydLayout;
    LinearLayout llWeatherLayout;

    private LinearLayout findViewLayout;
    private FrameLayout hdym1Layout, hdym2Layout;
    private Banner banner;
    private BannerFragment presenter;


    /**
     * Loader handed to the banner so it can draw each entry of the image list; displayImage casts
     * the supplied view to ImageView, so it relies on the banner passing ImageViews.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View view) {
            loadImage(context, path, (ImageView) view);
        }


        /**
         * Hands the image view and the path's string form to e.a().c. Any object type works
         * because only toString is used, but a null path would fail on that call.
         */
        public void loadImage(Context context, Object path, ImageView imageView) {
            e.a().c(imageView, path.toString());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so banners and main data are requested
        // again each time the fragment comes back; the presenter already exists because
        // onCreateView runs before onResume.
        presenter.loadBanners(); presenter.loadMainData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_1, container, false);

        mainBg = (ImageView) rootView.findViewById(R.id.main_bg_layout);

        weatherIcon = rootView.findViewById(R.id.weather1);

        weatherCityText = rootView.findViewById(R.id.weather2);
        weatherTempText = rootView.findViewById(R.id.weather3);
        weatherDescText = rootView.findViewById(R.id.weather4);

        storeMessageText = rootView.findViewById(R.id.storemessage);
        hdym1Text = rootView.findViewById(R.id.hdym1_text);
        hdym2Text = rootView.findViewById(R.id.hdym2_text);

        wdyyText = rootView.findViewById(R.id.wdyy_text);
        wdyyDateText = rootView.findViewById(R.id.wdyy_date);

        hdym1Img = rootView.findViewById(R.id.hdym1_img);
        hdym2Img = rootView.findViewById(R.id.hdym2_img);

        banner = rootView.findViewById(R.id.banner);

        wzccLayout = (LinearLayout) rootView.findViewById(R.id.wzcc_layout);
        gcfwLayout = (LinearLayout) rootView.findViewById(R.id.gcfw_layout);
        wbyyLayout = (LinearLayout) rootView.findViewById(R.id.wbyy_layout);
        findViewLayout = (LinearLayout) rootView.findViewById(R.id.find_view);

        hdym1Layout = (FrameLayout) rootView.findViewById(R.id.hdym1);
        hdym2Layout = (FrameLayout) rootView.findViewById(R.id.hdym2);
        zydLayout = rootView.findViewById(R.id.zyd_layout);
        llWeatherLayout = rootView.findViewById(R.id.ll_weather);


        wdyyLayout = (LinearLayout) rootView.findViewById(R.id.wdyy_layout);
        // Each shortcut listener here first checks ClickUtils.isFastDoubleClick, so a second tap
        // that follows the first too quickly is dropped instead of opening the same screen twice.
        wdyyLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openBooking();
            }
        });

        jjjyLayout = (LinearLayout) rootView.findViewById(R.id.jjjy_layout);
        jjjyLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openRescue();
            }
        });
        wzccLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openViolationQuery();
            }
        });

        gcfwLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openRecommendCar();
            }
        });
        zydLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openVehicleQuery();
            }
        });
        llWeatherLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openWeatherQuery();
            }
        });
        wbyyLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openReservationMaintenance();
            }
        });

        findViewLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.openMainPage();
            }
        });

        // The click listeners above read the presenter field when clicked, not when set, so they
        // reach this instance even though it is created after them. setView must run before
        // attachView so that results have a view to land on.
        presenter = new BannerFragment();
        presenter.setView(this);

        presenter.attachView();
        e.a().a(mainBg, R.mipmap.main_bg_img, f.a_2.a());
        return rootView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void setPresenter(BannerContract.BannerView errorView) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Returns the host activity, so the presenter gets null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showBanners(final List<String> images, final List<String> links) {

        banner.setImages(images);
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                presenter.openWebView(links.get(position));
            }
        });
        // start comes last so that the images, delay, loader and click listener are all set before
        // the carousel runs.
        banner.start();

    }


    @Override
    public void showWeather(Weather weather) {
        // The icon is picked by WeatherUtil from the phenomena text, while the city name comes
        // from the stored preference "cityName" rather than from the Weather object.
        weatherIcon.setImageResource(WeatherUtil.weatherToImage2(weather.getWeatherPhenomena()));
        weatherCityText.setText(PreferenceUtils.getInstance(rootView.getContext()).getString("cityName"));

        weatherTempText.setText(weather.getWeatherPhenomena());
        weatherDescText.setText(weather.getCtemperature() + "℃");
    }

    @Override
    public void showSite(Site sites) {
        // Site name and distance share one line, separated by three spaces; for example, name "A"
        // and distance "2km" show as "A   2km".
        storeMessageText.setText(sites.getSiteName() + "   " + sites.getDistance());


    }

    @Override
    public void showActivities(List<activictVo> activitys) {
        // Only the first two activities are shown, and entries past the second are ignored. With
        // fewer than two, nothing is touched, so both slots keep the text, images and click
        // targets they had before.
        if (activitys.size() >= 2) {
            hdym1Text.setText(activitys.get(0).getTitle());
            hdym2Text.setText(activitys.get(1).getTitle());

            e.a().c(hdym1Img, activitys.get(0).getPicUrl());
            e.a().c(hdym2Img, activitys.get(1).getPicUrl());

            // Unlike the shortcuts, these two listeners have no double-click guard; each opens the
            // link of the activity placed in its slot.
            hdym1Layout.setOnClickListener(v -> {
                presenter.openWebView(activitys.get(0).getLink());
            });
            hdym2Layout.setOnClickListener(v -> {
                presenter.openWebView(activitys.get(1).getLink());
            });

        }
    }

    @Override
    public void showAppointment(Appointment appointment) {
        // A null appointment hides the whole wdyy card, which also removes its booking click
        // target; a non-null one shows the card with the site name and booking time.
        if (appointment != null) {
            wdyyLayout.setVisibility(View.VISIBLE);
            wdyyText.setText(appointment.getSiteName());
            wdyyDateText.setText(appointment.getBespeakTime());
        } else {
            wdyyLayout.setVisibility(View.GONE);
        }
    }
}
