/*
 * Hosts the bottom navigation and swaps four tab fragments (home, find, mine, nearby) into one
 * container. Each tab tap goes through switchFragment, which recolors the tab icons and text and
 * returns an uncommitted transaction that either adds the fragment the first time, tagged with its
 * class name, or hides the current one and shows the target. After the activity is recreated,
 * restoreFragments swaps those tags back into the fields before home is shown. The static login
 * and vehicle-service flags on MainApplicaton decide whether the mine and car tabs open their
 * pages or the login screen, and a login-state subscription keeps the car tab's visibility current
 * until onDestroy disposes it. The back key is taken over to require a second press within
 * exitIntervalMs before every activity is finished.
 */
package com.allavan.crmclientapp.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity.InternetOfVehiclesActivity;
import com.allavan.crmclientapp.android.modules.nearby.activity.NearbyLocationFragment2;
import com.allavan.crmclientapp.android.modules.xxzx.activity.FindFragment;
import com.allavan.crmclientapp.android.modules.xxzx.service.GeTuiIntentService;
import com.allavan.crmclientapp.android.modules.xxzx.service.GetuiService;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.utils.AppUpdateUtil;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.StatusBarUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UserLoginStateChangeEvent;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能：应用主Activity，负责管理底部导航（首页/发现/我的/周边）与登录状态联动
 */
public class MainActivity extends BaseActivity {

    /**
     * Starts as a bare Fragment that is never added, so it is non-null before the first switch.
     * After that it always holds the last fragment passed to switchFragment, which is the one
     * hidden on the next switch.
     */
    private Fragment currentFragment = new Fragment();
    private HomeFragment homeFragment = new HomeFragment();
    private MineFragment personFragment = new MineFragment();
    private FindFragment findFragment = new FindFragment();
    private NearbyLocationFragment2 nearbyFragment = new NearbyLocationFragment2();

    private LinearLayout homeTab, findTab, personTab,nearbyTab,carTab;
    private TextView homeIcon, homeText, findIcon, findText, personIcon, personText,nearbyIcon,nearbyText,carIcon,carText;
    /**
     * Largest gap between two back presses, compared in milliseconds against
     * System.currentTimeMillis(), that still counts as the double press that exits.
     */
    public static final int exitIntervalMs = 2000;
    /**
     * Starts at 0, so the first back press always takes the toast branch, because the current time
     * minus 0 is far above 2000.
     */
    private double lastBackPressTime;
    /**
     * Kept so onDestroy can stop the login-state callbacks from updating views after the activity
     * is gone.
     */
    private Disposable loginStateDisposable;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.transparencyBar(this);
        //注册事件总线
        cn.droidlover.xdroidmvp.c.a_2.a().a(this);
        homeTab = (LinearLayout) findViewById(R.id.home);
        findTab = (LinearLayout) findViewById(R.id.find);
        personTab = (LinearLayout) findViewById(R.id.persion);
        nearbyTab = (LinearLayout)findViewById(R.id.nearby);
        carTab = (LinearLayout)findViewById(R.id.internetofvehicles_ll);

        homeIcon = (TextView) findViewById(R.id.home_icon);
        homeText = (TextView) findViewById(R.id.home_text);
        findIcon = (TextView) findViewById(R.id.find_icon);
        findText = (TextView) findViewById(R.id.find_text);
        personIcon = (TextView) findViewById(R.id.persion_icon);
        personText = (TextView) findViewById(R.id.persion_text);

        nearbyIcon = (TextView)findViewById(R.id.nearby_icon);
        nearbyText = (TextView)findViewById(R.id.nearby_text);
        carIcon = (TextView)findViewById(R.id.car_icon);
        carText = (TextView)findViewById(R.id.car_text);

        // Home and find need no login. Each tap builds the switch and commits it at once.
        homeTab.setOnClickListener(v -> switchFragment(homeFragment).commit());

        findTab.setOnClickListener(v -> switchFragment(findFragment).commit());

        // Without a login the mine tab only opens LoginActivity and leaves the current fragment
        // and the tab colors untouched. The switch happens only when isLoggedIn is already true.
        personTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录，
                if (!MainApplicaton.isLoggedIn){
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    MainActivity.this.startActivity(intent);
                }else {
                    switchFragment(personFragment).commit();
                }
            }
        });

        nearbyTab.setOnClickListener(v -> switchFragment(nearbyFragment).commit());
        // The car tab opens a separate activity rather than a fragment. A tap that ClickUtils
        // reports as a fast double click is dropped, so one burst of taps does not start the
        // activity twice.
        carTab.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()){
                if (MainApplicaton.isLoggedIn){
                    startActivity(new Intent(this, InternetOfVehiclesActivity.class));
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        });

        // After recreation, the FragmentManager already holds the fragments saved under their
        // class-name tags. Without restoring them, the fresh field instances would be unadded, and
        // switchFragment would add second copies over the restored ones.
        if (savedInstanceState != null) {
            restoreFragments();
        }

        // 展示首页
        switchFragment(homeFragment).commit();

        // Push setup runs on every creation of this activity, with the application context rather
        // than the activity, so the services do not hold onto this instance.
        initPush();

        // 检查版本更新
        AppUpdateUtil.checkVersion(this,false);
        
        // 初始化爱车Tab显示状态
        updateCarTabVisibility();
        
        // 监听登录状态变化
        loginStateDisposable = cn.droidlover.xdroidmvp.c.a_2.a().a(UserLoginStateChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginStateChangeEvent>() {
                    // observeOn puts this callback on the main thread, which is required because
                    // it changes the car tab's visibility.
                    @Override
                    public void accept(UserLoginStateChangeEvent event)
                            throws Exception {
                        // 登录状态变化时更新爱车Tab显示
                        updateCarTabVisibility();
                    }
                });
    }


    /**
     * Covers a logout that happened on another screen while the mine fragment was still showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //未登录时不再显示“我的”页面
        if (!MainApplicaton.isLoggedIn){
            // The home tap is simulated first, so the switch hides the mine fragment and shows
            // home. The mine fragment is then removed, so isAdded is false and a later login adds
            // it again fresh through switchFragment.
            if (personFragment.isVisible()){
                homeTab.callOnClick();
                getSupportFragmentManager().beginTransaction().remove(personFragment).commit();
            }
        }
    }

    /**
     * The intent service is registered after initialize, on the same application context.
     */
    private void initPush() {
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),GeTuiIntentService.class);
    }

    @Override
    protected String getPageTitle() {
        return "首页";
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    /**
     * Returns the transaction without committing it, so every caller must call commit(). Only the
     * home, find, mine and nearby tabs are recolored here, and the car tab is never styled. A
     * fragment of any other class skips all styling but is still added or shown.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        // The match is on the exact class, not instanceof, so a subclass of one of these fragments
        // would fall through every branch.
        if (fragment.getClass().equals(HomeFragment.class)) {

            StatusBarUtil.StatusBarLightMode(this);

            //首页
            homeIcon.setBackgroundResource(R.mipmap.fragment1a);
            findIcon.setBackgroundResource(R.mipmap.fragment2b);
            personIcon.setBackgroundResource(R.mipmap.fragment3b);
            nearbyIcon.setBackgroundResource(R.mipmap.nearby_home_unselected);

            homeText.setTextColor(getResources().getColor(R.color.colorPrimary));
            findText.setTextColor(getResources().getColor(R.color.main_title));
            personText.setTextColor(getResources().getColor(R.color.main_title));
            nearbyText.setTextColor(getResources().getColor(R.color.main_title));

        } else if (fragment.getClass().equals(FindFragment.class)) {

            StatusBarUtil.StatusBarLightMode(this);

            //发现
            homeIcon.setBackgroundResource(R.mipmap.fragment1b);
            findIcon.setBackgroundResource(R.mipmap.fragment2a);
            personIcon.setBackgroundResource(R.mipmap.fragment3b);
            nearbyIcon.setBackgroundResource(R.mipmap.nearby_home_unselected);

            homeText.setTextColor(getResources().getColor(R.color.main_title));
            findText.setTextColor(getResources().getColor(R.color.colorPrimary));
            personText.setTextColor(getResources().getColor(R.color.main_title));
            nearbyText.setTextColor(getResources().getColor(R.color.main_title));

        } else if (fragment.getClass().equals(MineFragment.class)) {
            // Only the mine page clears light status-bar mode and reapplies the transparent bar.
            // The other three tabs switch to light mode.
            StatusBarUtil.clearStatusBarLightMode(this);
            StatusBarUtil.transparencyBar(this);
            //我的
            homeIcon.setBackgroundResource(R.mipmap.fragment1b);
            findIcon.setBackgroundResource(R.mipmap.fragment2b);
            personIcon.setBackgroundResource(R.mipmap.fragment3a);
            nearbyIcon.setBackgroundResource(R.mipmap.nearby_home_unselected);

            homeText.setTextColor(getResources().getColor(R.color.main_title));
            findText.setTextColor(getResources().getColor(R.color.main_title));
            personText.setTextColor(getResources().getColor(R.color.colorPrimary));
            nearbyText.setTextColor(getResources().getColor(R.color.main_title));

        } else if(fragment.getClass().equals(NearbyLocationFragment2.class)) {
            StatusBarUtil.StatusBarLightMode(this);

            //我的周边
            homeIcon.setBackgroundResource(R.mipmap.fragment1b);
            findIcon.setBackgroundResource(R.mipmap.fragment2b);
            personIcon.setBackgroundResource(R.mipmap.fragment3b);
            nearbyIcon.setBackgroundResource(R.mipmap.nearby_home_selected);

            homeText.setTextColor(getResources().getColor(R.color.main_title));
            findText.setTextColor(getResources().getColor(R.color.main_title));
            personText.setTextColor(getResources().getColor(R.color.main_title));
            nearbyText.setTextColor(getResources().getColor(R.color.colorPrimary));

        }
            // For example, the first tap on find hides the current fragment and adds findFragment
            // under the tag FindFragment's class name. A later tap on home finds home already
            // added, so it hides find and shows home.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that was never added, or was removed in onResume, is added instead of shown.
        // The tag it gets is the key restoreFragments looks it up by.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment, fragment, fragment.getClass().getName());
        } else {
            // When the target is already current, it is hidden and then shown in the same
            // transaction, so it ends up visible.
            transaction.hide(currentFragment).show(fragment);

        }
        // The field changes before the caller commits, so it names the intended fragment even
        // while the transaction is still pending.
        currentFragment = fragment;
        return transaction;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 triggers another version check. Every other result is passed on to
        // UMShareAPI so share and login callbacks can complete.
        if (requestCode == 201) {
            AppUpdateUtil.checkVersion(this,false);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Lets other screens move this activity to the find tab with the same styling and transaction
     * logic as a tap.
     */
    public void showFindFragment() {
        switchFragment(findFragment).commit();
    }

    //拦截返回键，改为双击退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is intercepted. The press still reaches super, and the default back
        // handling is disabled separately in onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            handleBackPress();
            // The event is not passed to super after it is handled, so the system back action does
            // not run.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
    
    // 双击退出应用
    public void handleBackPress() {
        // The gap must exceed 2000 to reset. For example, presses 1500 ms apart exit the app,
        // presses 2500 ms apart show the toast again, and a gap of exactly 2000 exits.
        if (System.currentTimeMillis() - lastBackPressTime > exitIntervalMs) {
            T.showToastSafe("再次点击退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 两次点击间隔小于指定时间，退出应用
            MainApplicaton.getInstance().finishAllActivities();
        }
    }

    
    /**
     * Left empty so the default behavior cannot finish the activity behind handleBackPress's
     * double-press check.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽默认的back键行为
    }
    
    /**
     * Must run before the first switchFragment in onCreate. The lookup tags are the class names
     * that switchFragment used when adding.
     */
    private void restoreFragments() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (f instanceof HomeFragment) homeFragment = (HomeFragment) f;
        f = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        if (f instanceof MineFragment) personFragment = (MineFragment) f;
        f = getSupportFragmentManager().findFragmentByTag(FindFragment.class.getName());
        if (f instanceof FindFragment) findFragment = (FindFragment) f;
        f = getSupportFragmentManager().findFragmentByTag(NearbyLocationFragment2.class.getName());
        if (f instanceof NearbyLocationFragment2) nearbyFragment = (NearbyLocationFragment2) f;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All restored fragments are hidden, so after the following switch to home only that one
        // is visible. Fragments that were never added are skipped.
        for (Fragment restored : new Fragment[]{homeFragment, personFragment, findFragment, nearbyFragment}) {
            if (restored.isAdded()) transaction.hide(restored);
        }
        transaction.commit();
    }

    /**
     * 更新爱车Tab显示状态
     */
    private void updateCarTabVisibility() {
        // Both flags must be true to show the tab. GONE rather than INVISIBLE removes it from the
        // layout, so the remaining tabs share the width.
        if (carTab != null) {
            // 根据登录状态和车辆服务权限决定是否显示爱车Tab
            if (MainApplicaton.isLoggedIn && MainApplicaton.hasVehicleService) {
                carTab.setVisibility(View.VISIBLE);
            } else {
                carTab.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is disposed before the bus unregistration that follows.
        if (loginStateDisposable != null) {
            loginStateDisposable.dispose();
        }
        //注销事件总线
        cn.droidlover.xdroidmvp.c.a_2.a().b(this);
    }
}
