/*
 * Collects a trade-in lead made of the user's name and phone, their current car, the car they want
 * instead and a dealer site, then hands submission to a ContactSubmitPresenter that reads these
 * values back through the ContactView getters. The two car choices enter only through the public
 * showMyCar and showExchangeCar. The site enters only through a local broadcast. onCreateView must
 * run before onActivityCreated, because the receiver writes into tvSite, which onCreateView looks
 * up. The receiver stays registered until onDestroy.
 */
package com.allavan.crmclientapp.android.modules.tjgc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.tjgc.activity.ChooseCarActivity;
import com.allavan.crmclientapp.android.modules.tjgc.activity.TuiJianBuyCarActivity;
import com.allavan.crmclientapp.android.modules.tjgc.activity.WdacListActivity;
import com.allavan.crmclientapp.android.modules.tjgc.contract.ContactContract;
import com.allavan.crmclientapp.android.modules.tjgc.presenter.ContactSubmitPresenter;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;

public class ExchangeFragment extends Fragment implements View.OnClickListener, ContactContract.ContactView {

    private EditText etName;
    private EditText etPhone;
    private LinearLayout llMyCar, llExchange;
    LinearLayout llSite;
    private TextView tvSubmit;
    TextView tvSite;
    View rootView;

    /**
     * Set only by showMyCar, and null until it is called; the getter returns it as-is.
     */
    String myCarId;
    String exchangeCarId;
    /**
     * Filled by the site broadcast, never by typing. It stays null if no broadcast has arrived,
     * and it is the value passed to submitContact.
     */
    String siteNo;
    String myCarType;
    String exchangeCarType;
    String siteName, siteAbbreviationName;

    TextView tvMyCarName, tvExchangeCar;

    ContactSubmitPresenter presenter;
    String carId;
    String carType;

    LocalBroadcastManager localBroadcastManager;
    IntentFilter siteIntentFilter;
    BroadcastReceiver siteReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and then reused, so a recreated view keeps its entered text;
        // the lookups and listeners below are reassigned on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zhi_huan, container, false);
        }
        etName = (EditText) rootView.findViewById(R.id.et_name);
        etPhone = (EditText) rootView.findViewById(R.id.et_phone);
        llMyCar = (LinearLayout) rootView.findViewById(R.id.ll_myCar);
        llExchange = (LinearLayout) rootView.findViewById(R.id.ll_zhihuan);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_tijiao);
        llSite= (LinearLayout) rootView.findViewById(R.id.ll_wangdian);
        tvSite = (TextView) rootView.findViewById(R.id.tv_wangdian);
        tvMyCarName = (TextView) rootView.findViewById(R.id.tv_myCarName);
        tvExchangeCar = (TextView) rootView.findViewById(R.id.tv_zhihuanCar);
        llSite.setOnClickListener(this);
        llMyCar.setOnClickListener(this);
        llExchange.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // A new presenter is created and attached on each onCreateView call, bound to this
        // fragment as its view.
        presenter = new ContactSubmitPresenter();
        presenter.setView(this);
        presenter.attachView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        siteIntentFilter = new IntentFilter();
        // The ZHIHUAN action keeps this form apart from RecommendFragment, which listens on a
        // TUIJIAN action carrying the same extras.
        siteIntentFilter.addAction("android.intent.action.ZHIHUAN_BROADCAST");
        siteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                siteAbbreviationName = intent.getStringExtra("siteAbbreviationName");
                siteName = intent.getStringExtra("siteName");
                siteNo = intent.getStringExtra("siteNo");
                // The abbreviation wins, and a missing or empty abbreviation falls back to the
                // full name. For example, abbreviation "" with name "X" shows "X". If both are
                // null, the field shows empty text, so the submit check rejects it.
                if (siteAbbreviationName != null && !siteAbbreviationName.equals("")){
                    tvSite.setText(siteAbbreviationName);
                }else{
                    tvSite.setText(siteName);
                }
            }
        };
        localBroadcastManager.registerReceiver(siteReceiver,siteIntentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 1003 opens the user's own car list, and 1002 opens the car picker for
            // the exchange car.
            case R.id.ll_myCar:
                ((TuiJianBuyCarActivity) getActivity()).launchActivityForResult(WdacListActivity.class, 1003);
                break;
            case R.id.ll_zhihuan:
                ((TuiJianBuyCarActivity) getActivity()).launchActivityForResult(ChooseCarActivity.class, 1002);
                break;
            case R.id.ll_wangdian:
                // This uses startActivity, not a result request, so a chosen site can reach this
                // form only through siteReceiver. The key value is 3 here, against 2 in
                // RecommendFragment.
                Intent intent = new Intent(getActivity(), Wdcx_Activity.class);
                intent.putExtra("goto_map_list_key", 3);
                startActivity(intent);
                break;
            case R.id.tv_tijiao:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String site= tvSite.getText().toString();
                // The checks run in order: empty fields first, then phone format, then name
                // format, and each failure shows its own message. The site is checked by its
                // displayed text, not by siteNo. The cars are not checked, so their ids and types
                // may still be null when submitContact runs.
                if (name.isEmpty()|| phone.isEmpty()|| site.isEmpty()){
                    T.showToastSafe("请填写您的相关信息");
                }else if(!RegUtil.checkMobile(phone))
                    T.showToastSafe("请输入正确的手机号");
                else if(!RegUtil.checkNickName(name)){
                    T.showToastSafe("请输入正确的姓名");
                }else{
                    presenter.submitContact(siteNo);
                }
                break;
        }
    }

    @Override
    public void setPresenter(ContactContract.ContactPresenter presenter) {

    }

    @Override
    public String getName() {
        return etName.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getMyCarId() {
        return myCarId;
    }

    @Override
    public String getExchangeCarId() {
        return exchangeCarId;
    }

    @Override
    public String getMyCarType() {
        return myCarType;
    }

    @Override
    public String getExchangeCarType() {
        return exchangeCarType;
    }

    @Override
    public String getSiteNo() {
        return siteNo;
    }

    @Override
    public void close() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Shows the chosen car's name and stores its id and type for getExchangeCarId and
     * getExchangeCarType; no other code here sets them.
     */
    public void showExchangeCar(String cardId, String carType, String carName) {
        tvExchangeCar.setText(carName);
        this.exchangeCarId = cardId;
        this.exchangeCarType = carType;
    }

    public void showMyCar(String myCarId, String myCarType, String myCarName) {
        tvMyCarName.setText(myCarName);
        this.myCarId = myCarId;
        this.myCarType = myCarType;
    }

    /**
     * Unregistering in onDestroy rather than on stop means the receiver can still update tvSite
     * while the fragment is in the background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(siteReceiver);
    }
}
