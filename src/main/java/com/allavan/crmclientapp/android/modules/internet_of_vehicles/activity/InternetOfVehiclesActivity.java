/*
 * Runs the vehicle home screen. A radio-group tab bar swaps among three cached fragments inside
 * main_frame, swipe-to-refresh reloads data for the current vin through the presenter, and two
 * popup menus sit over the page, one of them a vehicle picker. Data goes from loadHomeData to
 * HomeCarPresenter and comes back into onCarDataLoaded, which rebuilds the tab-0 fragment around
 * the new result. vin and MainApplicaton.userAccount are kept in step across loads and picks. Tab
 * switches and data arrivals both go through switchFragment, which depends on shownFragment naming
 * the fragment last added or shown.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.HomeCarDataBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment.DriveFragment;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment.InternetOfVehiclesFragment;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.presenter.HomeCarPresenter;
import com.allavan.crmclientapp.android.modules.xcjl.activity.XcjlFragment;
import com.allavan.crmclientapp.android.modules.yczn.YcznActivity;
import com.allavan.crmclientapp.android.util.PopupMenuUtil;
import com.allavan.crmclientapp.android.util.utils.StatusBarUtil;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class InternetOfVehiclesActivity extends BaseCopyActivity<HomeCarPresenter> implements PopupMenuUtil.OnItemCheckedChange {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.change_car_tv)
    TextView changeCarTv;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.car_rb)
    RadioButton carRb;
    @BindView(R.id.mall_rb)
    TextView mallRb;
    @BindView(R.id.driver_rb)
    RadioButton driverhRb;
    @BindView(R.id.guide_rb)
    TextView guideRb;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;
    @BindView(R.id.car_home_top_rl)
    RelativeLayout carHomeTopRl;
    /**
     * Fragment last added or shown by switchFragment; the next switch hides it before showing
     * another.
     */
    private Fragment shownFragment;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    /**
     * 0 for car_rb, 1 for mall_rb, 2 for driver_rb. It is set by the radio-group listener and read
     * by onCarDataLoaded and onBackPressed.
     */
    private int tabIndex = 0;
    /**
     * Fragment chosen for the current tab; onBackPressed checks its type to decide how back is
     * handled.
     */
    private Fragment selectedFragment;
    /**
     * Fragments are cached per tab index so switching tabs reuses them. When another vehicle is
     * picked the other tabs are dropped and tab 0 is replaced once its data arrives.
     */
    private HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.main_home_srl)
    SwipeRefreshLayout mainHomeSrl;
    @BindView(R.id.bg_view)
    View bg_view;

    /**
     * Sent as the "vin" request parameter. It starts from MainApplicaton.userAccount, is replaced
     * by a pick in the vehicle popup, and is written back to userAccount after each load.
     */
    private String vin;//车架号

    /**
     * Result of the last load, passed as an argument to each new tab-0 fragment; a tab-0 fragment
     * built before any data arrives gets null.
     */
    private HomeCarDataBean.ResultBean resultBean;

    /**
     * Vehicles from the last load that passed the vin check. The position passed to
     * OnItemCheckedLister indexes into this list, so it must match what the picker popup showed.
     */
    private List<HomeCarDataBean.ResultBean.VehinfosBean> vehicleList = new ArrayList<>();


    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "车联网";
    }

    @Override
    protected HomeCarPresenter createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internet_of_vehicles;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent; initView then gives statusView and bg_view the
        // status-bar height so content starts below it.
        StatusBarUtil.transparencyBar(this);

    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = StatusBarUtil.getStatusHeight(context);
        statusView.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = bg_view.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusHeight(context);
        bg_view.setLayoutParams(layoutParams);

        mainHomeSrl.setColorSchemeResources(R.color.car_base_blue);
        mainHomeSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeData(true);
            }
        });

        // A null account becomes an empty string, so the request map and later comparisons always
        // get a String.
        vin = MainApplicaton.userAccount;
        if (vin == null) {
            vin = "";
        }

        // The first load passes false; swipe-to-refresh passes true.
        loadHomeData(false);


        mainRg.setOnCheckedChangeListener((group, checkedId) -> {
            // Switches on the currently checked id, not checkedId; an id that matches no case
            // leaves tabIndex unchanged.
            switch (mainRg.getCheckedRadioButtonId()) {
                case R.id.car_rb:
                    tabIndex = 0;
                    break;
                case R.id.mall_rb:
                    tabIndex = 1;
                    break;
                case R.id.driver_rb:
                    tabIndex = 2;
                    break;
            }
            // Pull-to-refresh and the top bar are active only on tab 0, the tab that shows the
            // loaded car data.
            mainHomeSrl.setEnabled(tabIndex == 0);

            if (tabIndex == 0) {
                setTopBarVisible(true);
            } else {
                setTopBarVisible(false);
            }
            if (fragmentMap != null) {
                selectFragmentForTab();
            } else {
                fragmentMap = new HashMap<Integer, Fragment>();
                selectFragmentForTab();
            }
            // The transaction built by switchFragment is committed here, because switchFragment
            // never commits.
            this.switchFragment(selectedFragment).commit();
        });

    }

    private void loadHomeData(boolean agin) {
        // When this check on vin passes, vin is reset to an empty string before it is sent.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(vin)) {
            vin = "";
        }

        // The presenter takes a SortedMap; TreeMap keeps the parameters ordered by key.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("vin", vin);
        getPresenter().loadCarData(map, agin);

    }

    /**
     * 根据不同模式，设置顶部标题是否显示
     */
    private void setTopBarVisible(boolean isVisible) {
        if (isVisible == true) {
            carHomeTopRl.setVisibility(View.VISIBLE);
        } else {
            carHomeTopRl.setVisibility(View.GONE);
        }

    }

    /**
     * 判断tabIndex,从缓存中取出fragment
     */
    private void selectFragmentForTab() {
        // A cache hit reuses the fragment; a miss builds one for the tab and caches it. Example:
        // the first pick of driver_rb sets tabIndex 2, misses, creates a DriveFragment and stores
        // it under key 2.
        if (fragmentMap.get(tabIndex) != null) {
            selectedFragment = fragmentMap.get(tabIndex);
        } else {
            if(tabIndex == 0){
                selectedFragment = new InternetOfVehiclesFragment();
                Bundle bundle = new Bundle();
                // Uses the same argument key as onCarDataLoaded, so both ways of building tab 0
                // hand the fragment resultBean the same way.
                bundle.putSerializable("car_home_fragment_key",resultBean);
                selectedFragment.setArguments(bundle);
            } else if(tabIndex == 1){
                selectedFragment = new XcjlFragment();
            } else {
                selectedFragment = new DriveFragment();
            }
            fragmentMap.put(tabIndex, selectedFragment);
        }
    }

    protected HomeCarPresenter newPresenter(CompositeSubscription presenterArgs) {
        return new HomeCarPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, the float-button menu before the vehicle picker, and
        // only then looks at the tabs.
        if (PopupMenuUtil.getInstance()._isShowing()) {
            PopupMenuUtil.getInstance()._close();
        } else if (PopupMenuUtil.getInstance().top_isShowing()) {
            PopupMenuUtil.getInstance().top_close();
        } else {
            // On the drive tab, back is passed to DriveFragment, and the app returns to the car
            // tab only when backPress returns true. Either way the activity stays open.
            if(tabIndex == 2  && selectedFragment instanceof DriveFragment){
                if(((DriveFragment)selectedFragment).backPress()){
                    mainRg.check(R.id.car_rb);
                }
                return;
            }
            // Back from tab 1 always returns to the car tab instead of closing the activity.
            if(tabIndex == 1  && selectedFragment instanceof XcjlFragment){
                mainRg.check(R.id.car_rb);
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * 切换fragment
     *
     * @param fragment
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // A fragment's first show adds it to main_frame, tagged with its class name, and hides the
        // previous one; on the very first call there is nothing to hide. Later shows only hide and
        // show, which needs shownFragment to be set.
        if (!fragment.isAdded()) {
            if (this.shownFragment != null) {
                beginTransaction.hide(this.shownFragment);
            } else {
                this.shownFragment = fragment;
            }
            beginTransaction.add(R.id.main_frame, fragment, fragment.getClass().getName());
        } else {
            beginTransaction.hide(this.shownFragment).show(fragment);
        }
        // Updated before the caller commits, so shownFragment already points at the new fragment
        // while the transaction is pending.
        this.shownFragment = fragment;
        return beginTransaction;
    }

    /**
     * car_rb, mall_rb and driver_rb have no case here, so their clicks do nothing in this method;
     * tab changes come from the radio-group listener.
     */
    @OnClick({R.id.float_btn, R.id.guide_rb, R.id.car_rb,R.id.mall_rb,R.id.driver_rb, R.id.back_layout, R.id.change_car_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.float_btn:
                PopupMenuUtil.getInstance()._show(this, floatBtn, vin, bg_view);
                break;
            case R.id.guide_rb:
                startActivity(new Intent(InternetOfVehiclesActivity.this, YcznActivity.class));
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.change_car_tv:
                // The picker opens only when this check on vehicleList fails; otherwise a toast
                // reports that no vehicle info was received.
                if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(vehicleList)) {
                    T.showToastSafe("未获取到车辆信息");
                } else {
                    PopupMenuUtil.getInstance().top_show(this, mainHomeSrl, vehicleList, this);
                }
                break;
        }
    }


    /**
     * Runs only for a non-null result. changeCarTv shows only when more than one vehicle is
     * returned. The cached tab-0 fragment is then always replaced by a fresh one carrying the new
     * result, which is shown only while tab 0 is selected.
     */
    public void onCarDataLoaded(HomeCarDataBean bean) {
        if (null != bean && null != bean.getResult()) {
            if (null != bean.getResult().getVehinfos() && bean.getResult().getVehinfos().size() > 0) {
                if (bean.getResult().getVehinfos().size() > 1) {
                    changeCarTv.setVisibility(View.VISIBLE);
                } else {
                    changeCarTv.setVisibility(View.INVISIBLE);
                }
                // The list is rebuilt from scratch. Entries whose vin passes the check are
                // skipped, each kept entry is unchecked, and the entry equal to the current vin is
                // checked. Example: vin "A" and vehicles A and B leaves A checked, B unchecked,
                // and changeCarTv visible because the size is 2.
                vehicleList.clear();
                for (HomeCarDataBean.ResultBean.VehinfosBean vehinfosBean : bean.getResult().getVehinfos()) {
                    if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(vehinfosBean.getVin())) {
                        vehinfosBean.setChecked(false);
                        vehicleList.add(vehinfosBean);
                        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(vin) && vin.equals(vehinfosBean.getVin())) {
                            vehinfosBean.setChecked(true);
                            vin = vehinfosBean.getVin();
                        }
                    }

                }
            }
            // Stored even when no vehicles came back, so the current vin carries over to the next
            // load.
            MainApplicaton.userAccount = vin;

            resultBean = bean.getResult();

            Fragment carFragment = new InternetOfVehiclesFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_home_fragment_key",resultBean);
            carFragment.setArguments(bundle);
            // put returns the previous tab-0 fragment; it is removed in the same transaction so it
            // does not stay attached in main_frame.
            Fragment oldCarFragment = fragmentMap.put(0, carFragment);
            if (tabIndex == 0) {
                selectedFragment = carFragment;
                FragmentTransaction transaction = switchFragment(carFragment);
                if (oldCarFragment != null) {
                    transaction.remove(oldCarFragment);
                }
                transaction.commit();
            } else if (oldCarFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(oldCarFragment).commit();
            }
        }
    }

    @Override
    public void OnItemCheckedLister(int position) {
        // The picked vehicle becomes the current vin. Fragments for tabs 1 and 2 are removed from
        // both the fragment manager and the cache, through the iterator so the map can change
        // during the loop. Tab 0 is kept because the reload replaces it.
        vin = vehicleList.get(position).getVin();
        MainApplicaton.userAccount = vin;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Iterator<Map.Entry<Integer, Fragment>> it = fragmentMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Fragment> entry = it.next();
            if (entry.getKey() != 0) {
                transaction.remove(entry.getValue());
                it.remove();
            }
        }
        transaction.commit();
        loadHomeData(false);
    }

    @Override
    public void stopRefreshing() {
        // Also stops the swipe spinner, and only if it is still refreshing.
        super.stopRefreshing();
        if (mainHomeSrl != null && mainHomeSrl.isRefreshing()) {
            mainHomeSrl.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
