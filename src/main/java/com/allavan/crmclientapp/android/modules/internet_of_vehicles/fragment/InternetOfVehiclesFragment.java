/*
 * Fills a vehicle home screen from one result object passed in the fragment's arguments, and sends
 * taps on five areas to other activities. initData sizes a spacer to the status bar, writes
 * figures with units into text views, and picks between an address line and a fallback message. It
 * also either starts an image banner from the result's banner entries or shows a fixed background
 * instead. Views arrive through the @BindView fields, so they must be bound before initData or a
 * click touches them. onViewClicked and the nested image loader run later, on taps and banner page
 * loads.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseFragment;
import com.allavan.crmclientapp.android.modules.acbd.CarCareActivity;
import com.allavan.crmclientapp.android.modules.czdh.activity.Czdh2Activity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity.InternetOfVehiclesActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.HomeCarDataBean;
import com.allavan.crmclientapp.android.modules.llcx.activity.LlcxActivity;
import com.allavan.crmclientapp.android.util.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import rx.subscriptions.CompositeSubscription;

public class InternetOfVehiclesFragment extends BaseFragment {
    @BindView(R.id.car_home_banner)
    Banner carHomeBanner;
    @BindView(R.id.maintain_ll)
    RelativeLayout maintainLl;
    @BindView(R.id.entertainment_tv)
    TextView entertainmentTv;
    @BindView(R.id.wifi_data_tv)
    TextView wifiDataTv;
    @BindView(R.id.home_car_rll)
    LinearLayout homeCarRll;
    @BindView(R.id.fraction_health_tv)
    TextView fractionHealthTv;
    @BindView(R.id.baoyang_km_tv)
    TextView baoyangKmTv;
    @BindView(R.id.baoyang_time_tv)
    TextView baoyangTimeTv;

    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.location_im)
    ImageView locationIm;
    @BindView(R.id.goto_detail_im)
    ImageView gotoDetailIm;
    @BindView(R.id.health_rl)
    RelativeLayout healthRl;
    @BindView(R.id.distance_rl)
    RelativeLayout distanceRl;
    @BindView(R.id.day_rl)
    RelativeLayout dayRl;
    /**
     * Holds the picture URLs given to the banner; it is cleared before each refill so entries from
     * earlier calls do not pile up.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Set from context in initData; the cast there means this fragment only works inside an
     * InternetOfVehiclesActivity.
     */
    InternetOfVehiclesActivity vehicleActivity;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_home;
    }

    @Override
    protected void initData() {
        // The spacer view takes the status bar's height, which pushes the content below the bar.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusHeight(context);
        statusView.setLayoutParams(layoutParams);
        Bundle arguments = getArguments();
        vehicleActivity = (InternetOfVehiclesActivity) context;
        if (arguments != null) {
            // When the arguments or this key are absent, no figures are written and the views keep
            // their layout defaults.
            HomeCarDataBean.ResultBean resultBean = (HomeCarDataBean.ResultBean) arguments.get("car_home_fragment_key");
            if (resultBean != null) {
                // Units are appended per field: "m" here, "km" and "天" below, and none for the
                // score. For example a mileage of "1200" becomes "1200km".
                setTextWithUnit(entertainmentTv, resultBean.getActivite(), "m");
                setTextWithUnit(wifiDataTv, resultBean.getWifi(), "m");
                setTextWithUnit(fractionHealthTv, resultBean.getScore(), "");
                setTextWithUnit(baoyangKmTv, resultBean.getMaintenanceMileage(), "km");
                setTextWithUnit(baoyangTimeTv, resultBean.getMaintenanceDay(), "天");
                // The address line branches on c_2.a: one result shows the fixed message, the
                // other prefixes the address.
                if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(resultBean.getAddress())) {
                    addressTv.setText("未能获取到车辆定位");

                } else {
                    addressTv.setText("当前车定位:" + resultBean.getAddress());
                }
                // A null or empty banner list skips the banner setup entirely and shows the fixed
                // background instead.
                if (resultBean.getNtspAppBanners() != null && resultBean.getNtspAppBanners().size()>0) {
                    bannerImages.clear();
                    for (HomeCarDataBean.ResultBean.NtspAppBannersBean ntspAppBannersBean : resultBean.getNtspAppBanners()) {
                        bannerImages.add(ntspAppBannersBean.getPicUrl());
                    }
                    carHomeBanner.setImages(bannerImages);
                    // Slides change every 3000 ms.
                    carHomeBanner.setDelayTime(3000);
                    carHomeBanner.setImageLoader(new CarBannerImageLoader());
                    carHomeBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                    // start is called last, so the images, delay and loader set above are already
                    // in place when the banner begins.
                    carHomeBanner.start();
                }else{
                    carHomeBanner.setBackgroundResource(R.mipmap.banner_bg);
                }
            }
        }
    }

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        return view;
    }

    // Shows the value followed by its unit, or a placeholder when the value is empty.
    private void setTextWithUnit(TextView textView,String text , String unit){
        // Branches on c_2.a for the value: one result shows the value plus unit, e.g. "5" with
        // "km" gives "5km"; the other gives "---km".
        if(!cn.droidlover.xdroidmvp.e.b_2.c_2.a(text)) {
            textView.setText(text+unit);
        }else{
            textView.setText("---"+unit);
        }
    }

    @OnClick({R.id.day_rl, R.id.distance_rl, R.id.health_rl, R.id.home_car_rll, R.id.maintain_ll})
    public void onViewClicked(View view) {
        // The switch picks the target activity by the clicked view's id; one startActivity call
        // below serves every case.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.maintain_ll:
                intent=new Intent(context, Czdh2Activity.class);
                // The maintenance screen gets the account value under the "vin" extra plus the
                // "car" type.
                intent.putExtra("vin", MainApplicaton.userAccount);
                intent.putExtra("type", "car");
                break;
            case R.id.home_car_rll:
                intent=new Intent(context, LlcxActivity.class);
                intent.putExtra("vin", MainApplicaton.userAccount);
                break;
            // The health, distance and day areas all open CarCareActivity without extras.
            case R.id.health_rl:
                intent=new Intent(context, CarCareActivity.class);
                break;
            case R.id.distance_rl:
                intent=new Intent(context, CarCareActivity.class);
                break;
            case R.id.day_rl:
                intent=new Intent(context, CarCareActivity.class);
                break;
        }
        context.startActivity(intent);
    }

    /**
     * The banner calls this loader for each image, passing one entry from bannerImages.
     */
    public class CarBannerImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object o, View view) {
            // The banner's page view is cast to ImageView; any other view type would fail here.
            loadImage(context, o, (ImageView) view);
        }

        public void loadImage(Context context, Object s, ImageView iv) {
            // The entry's string form, the picture URL added in initData, is handed to e.a().c
            // together with the view.
            e.a().c(iv, s.toString());
        }
    }
}
