/*
 * Hosts two swipeable pages, a purchase recommendation page and a vehicle exchange page, under a
 * tab bar whose two labels and indicator bars switch pages. A page change recolors the tabs and
 * sets the title. Pickers are started through launchActivityForResult. Their results come back to
 * onActivityResult, which routes on the request code to the fragment at index 0 or 1.
 * initFragments must run before the pager adapter is built, and the fragment order must match the
 * tab constants.
 */
package com.allavan.crmclientapp.android.modules.tjgc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.tjgc.adapter.BuyCarPagerAdapter;
import com.allavan.crmclientapp.android.modules.tjgc.fragment.ExchangeFragment;
import com.allavan.crmclientapp.android.modules.tjgc.fragment.RecommendFragment;

import java.util.ArrayList;

public class TuiJianBuyCarActivity extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout backLayout;
    private TextView titleText;
    private TextView recommendTab;
    private TextView replaceTab;
    private TextView recommendIndicator;
    private TextView replaceIndicator;
    private ViewPager viewPager;
    /**
     * Page indices; they must match the order of adds in initFragments and the indexes used in
     * onActivityResult.
     */
    static final int TAB_RECOMMEND=0;
    static final int TAB_REPLACE=1;
    ArrayList<Fragment>fragments=new ArrayList<>();
    BuyCarPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_jian_buycar);
        initViews();
        initFragments();
        // Built after initFragments, so the adapter sees both fragments.
        pagerAdapter=new BuyCarPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // 设置滑动监听时只监听滑动结束事件。
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Resets both tabs first, so that afterwards only the selected tab carries the
                // primary color.
                resetTabColors();
                switch (position){
                    case TAB_RECOMMEND:
                        recommendTab.setTextColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.colorPrimary));
                        recommendIndicator.setBackgroundColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.colorPrimary));
                        titleText.setText("推荐购车");
                        break;
                    case TAB_REPLACE:
                        replaceTab.setTextColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.colorPrimary));
                        replaceIndicator.setBackgroundColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.colorPrimary));
                        titleText.setText("车辆置换");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
    /**
     * Both the label and its indicator bar of each tab are clickable and lead to the same page.
     */
    private void initViews(){
        backLayout=(LinearLayout)findViewById(R.id.back_layout);
        titleText=(TextView)findViewById(R.id.tv_layer_head);
        recommendTab=(TextView)findViewById(R.id.tv_tuijian1);
        recommendIndicator=(TextView)findViewById(R.id.tv_tuijian2);
        replaceTab=(TextView)findViewById(R.id.tv_zhihuan1);
        replaceIndicator=(TextView) findViewById(R.id.tv_zhihuan2);
        viewPager=(ViewPager)findViewById(R.id.vp);
        titleText.setText("推荐购车");
        backLayout.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        recommendIndicator.setOnClickListener(this);
        replaceTab.setOnClickListener(this);
        replaceIndicator.setOnClickListener(this);
    }
    /**
     * The order of adds defines the pages: index 0 is RecommendFragment and index 1 is
     * ExchangeFragment. The casts in onActivityResult depend on this order.
     */
    private void initFragments(){
        RecommendFragment fragment1=new RecommendFragment();
        fragments.add(fragment1);
        ExchangeFragment fragment2=new ExchangeFragment();
        fragments.add(fragment2);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_tuijian1:
            case R.id.tv_tuijian2:
                // Changing the page fires onPageSelected, which updates the colors and the title.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_zhihuan1:
            case R.id.tv_zhihuan2:
                viewPager.setCurrentItem(1);
                break;
        }
    }
    private void resetTabColors() {
        recommendTab.setTextColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.color_3d3d3d));
        replaceTab.setTextColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.color_3d3d3d));
        recommendIndicator.setBackgroundColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.white));
        replaceIndicator.setBackgroundColor(ActivityCompat.getColor(TuiJianBuyCarActivity.this, R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the result code that ChooseCarActivity and MyCarAdapter set when a choice is
        // made. Any other result, for example a cancel, is ignored.
        if (resultCode==10001){
            // 1001 sends the chosen model to the recommendation page.
            if(requestCode==1001){
                String carSysName=data.getStringExtra("carSysName");
                String subTrainLcdv=data.getStringExtra("subTrainLcdv");
                String carTypeLcdv=data.getStringExtra("carTypeLcdv");
                RecommendFragment fragment1=(RecommendFragment)fragments.get(0);
                fragment1.showCarInfo(subTrainLcdv,carTypeLcdv,carSysName);
            }
            // 1002 sends a chosen model to the exchange page as the target car.
            if(requestCode==1002){
                String carSysName=data.getStringExtra("carSysName");
                String subTrainLcdv=data.getStringExtra("subTrainLcdv");
                String carTypeLcdv=data.getStringExtra("carTypeLcdv");
                ExchangeFragment fragment=(ExchangeFragment) fragments.get(1);
                fragment.showExchangeCar(subTrainLcdv,carTypeLcdv,carSysName);
            }
            // 1003 carries the extras that MyCarAdapter sets (vin, vehicleId, carBasicName) and
            // fills in the user's own car on the exchange page. Here the vin extra is read into
            // plate.
            if(requestCode==1003){
                String plate=data.getStringExtra("vin");
                String vehicleId=data.getStringExtra("vehicleId");
                String carName=data.getStringExtra("carBasicName");
                ExchangeFragment fragment=(ExchangeFragment) fragments.get(1);
                fragment.showMyCar(plate,vehicleId,carName);
            }
        }
    }
    /**
     * The request code chosen here decides which fragment method onActivityResult calls with the
     * returned data.
     */
    public void launchActivityForResult(Class clazz,int requestCode){
        Intent intent=new Intent(TuiJianBuyCarActivity.this,clazz);
        startActivityForResult(intent,requestCode);
    }

}
