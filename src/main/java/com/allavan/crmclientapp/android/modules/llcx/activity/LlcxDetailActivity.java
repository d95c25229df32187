/*
 * Lists either purchased or gifted data-flow records, chosen by the "type" extra. onCreate builds
 * two in-memory sample lists before initViews, because the chosen adapter is constructed with one
 * of those lists. The entertainment and Wi-Fi tabs only swap their background highlight; the list
 * shown does not change when they are clicked.
 */
package com.allavan.crmclientapp.android.modules.llcx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.llcx.adapter.BuyDetailAdapter;
import com.allavan.crmclientapp.android.modules.llcx.adapter.SongDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LlcxDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;
    private LinearLayout llEntertainment;
    private LinearLayout llWifi;
    private ListView listView;
    BuyDetailAdapter buyAdapter;
    SongDetailAdapter giftAdapter;

    Intent intent;
    String type;
    /**
     * Each row is a map of string fields; the adapter receives this same list object.
     */
    ArrayList<Map<String,String>> buyList=new ArrayList<>();
    ArrayList<Map<String,String>> giftList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llcx_detail);
        // Both lists are filled before initViews so that they already hold their rows when the
        // adapter is attached.
        initBuyData();
        initGiftData();
        initViews();
    }

    @Override
    protected String getPageTitle() {
        return "购买流量";
    }

    private void initBuyData(){
        // Builds ten rows for i from 1 to 10. The "llz" value is string concatenation, so i=3
        // gives "310M/3M", "buy" gives "2003M", and the purchase day is 27.
        for (int i = 1;i<11;i++){
            Map<String,String> map=new HashMap<>();
            map.put("llz",i+"10M/"+i+"M");
            map.put("qixian","无限期");
            map.put("buy",(i+2000)+"M");
            map.put("keyong",i+"M");
            map.put("buytime","2018/8/"+(30-i)+" 09:07:55");
            map.put("ordernum","20356721"+i);
            map.put("qudao","LOL");
            buyList.add(map);
        }
    }

    private void initGiftData(){
        // Builds twenty rows with no "ordernum" key; i=20 gives "2088M/20M", a "buy" of "1020M"
        // and day 10.
        for (int i = 1;i<21;i++){
            Map<String,String> map=new HashMap<>();
            map.put("llz",i+"88M/"+i+"M");
            map.put("qixian","无限期");
            map.put("buy",(i+1000)+"M");
            map.put("keyong",i+"M");
            map.put("buytime","2018/8/"+(30-i)+" 08:08:18");
            map.put("qudao","刺激战场");
            giftList.add(map);
        }
    }

    private void initViews(){
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        titleView=(TextView)findViewById(R.id.tv_layer_head);
        llEntertainment=(LinearLayout)findViewById(R.id.ll_yule);
        llEntertainment.setOnClickListener(this);
        llWifi=(LinearLayout)findViewById(R.id.ll_wifi);
        llWifi.setOnClickListener(this);
        listView=(ListView)findViewById(R.id.lv);
        intent=getIntent();
        type=intent.getStringExtra("type");

        // Any value other than "1" falls through to the gift list and title.
        if(type.equals("1")){
            titleView.setText("购买流量");
            buyAdapter=new BuyDetailAdapter(this,buyList);
            listView.setAdapter(buyAdapter);
        }else {
            titleView.setText("赠送流量");
            giftAdapter=new SongDetailAdapter(this,giftList);
            listView.setAdapter(giftAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_wifi:
                // The tapped tab turns white and the other gets color_EDFBFF, so exactly one tab
                // is highlighted.
                llEntertainment.setBackgroundColor(getResources().getColor(R.color.color_EDFBFF));
                llWifi.setBackgroundColor(getResources().getColor(R.color.white));
                if(type.equals("1")){

                }else {

                }
                break;
            case R.id.ll_yule:
                llEntertainment.setBackgroundColor(getResources().getColor(R.color.white));
                llWifi.setBackgroundColor(getResources().getColor(R.color.color_EDFBFF));
                if(type.equals("1")){

                }else {

                }
                break;
            default:
                break;
        }
    }
}
