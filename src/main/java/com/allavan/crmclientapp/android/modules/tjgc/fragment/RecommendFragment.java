/*
 * Collects a recommended-purchase lead made of a name, a phone, a chosen car and a dealer site. It
 * passes the lead to an IntentionSubmitPresenter, which reads the values back through the
 * RecommendView getters. The car arrives only through the public showCarInfo, and the site only
 * through a local broadcast on the TUIJIAN action. onCreateView must run before onActivityCreated,
 * because the receiver writes into tvSite. The receiver stays registered until onDestroy.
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
import com.allavan.crmclientapp.android.modules.tjgc.contract.RecommendContract;
import com.allavan.crmclientapp.android.modules.tjgc.presenter.IntentionSubmitPresenter;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;

public class RecommendFragment extends Fragment implements View.OnClickListener, RecommendContract.RecommendView {
    View rootView;
    LinearLayout llCarName, llSite;
    TextView tvSite, tvCarName;
    IntentionSubmitPresenter presenter;

    private EditText etName;
    private EditText etPhone;
    private TextView tvSubmit;

    /**
     * carId and carType are set only by showCarInfo, and siteNo only by the broadcast, so all
     * three are null until those arrive.
     */
    String carId, carType, siteNo;
    String siteName, siteAbbreviationName;
    LocalBroadcastManager localBroadcastManager;
    IntentFilter siteIntentFilter;
    BroadcastReceiver siteReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and then reused, so a recreated view keeps its entered text;
        // the lookups and listeners below are reassigned on every call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_tui_jian, container, false);
        llCarName = (LinearLayout) rootView.findViewById(R.id.ll_carName);
        llSite = (LinearLayout) rootView.findViewById(R.id.ll_wangdian);
        tvSite = (TextView) rootView.findViewById(R.id.tv_wangdian);
        tvCarName = (TextView) rootView.findViewById(R.id.tv_carName);
        etName = (EditText) rootView.findViewById(R.id.et_name);
        etPhone = (EditText) rootView.findViewById(R.id.et_phone);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_tijiao);

        llSite.setOnClickListener(this);
        llCarName.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // A new presenter is created and attached on each onCreateView call, bound to this
        // fragment as its view.
        presenter = new IntentionSubmitPresenter();
        presenter.setView(this);
        presenter.attachView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        siteIntentFilter = new IntentFilter();
        // The TUIJIAN action keeps this form apart from ExchangeFragment, which listens on a
        // ZHIHUAN action carrying the same extras.
        siteIntentFilter.addAction("android.intent.action.TUIJIAN_BROADCAST");
        siteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                siteAbbreviationName = intent.getStringExtra("siteAbbreviationName");
                siteName = intent.getStringExtra("siteName");
                siteNo = intent.getStringExtra("siteNo");
                // The abbreviation wins, and a missing or empty abbreviation falls back to the
                // full name. For example, abbreviation "" with name "Y" shows "Y".
                if (siteAbbreviationName != null && !siteAbbreviationName.equals("")) {
                    tvSite.setText(siteAbbreviationName);
                } else {
                    tvSite.setText(siteName);
                }
            }
        };
        localBroadcastManager.registerReceiver(siteReceiver, siteIntentFilter);
    }

    @Override
    public void setPresenter(RecommendContract.RecommendPresenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_carName:
                ((TuiJianBuyCarActivity) getActivity()).launchActivityForResult(ChooseCarActivity.class, 1001);
                break;
            case R.id.ll_wangdian:
                //网点选择
                Intent intent = new Intent(getActivity(), Wdcx_Activity.class);
                // The key value is 2 here, against 3 in ExchangeFragment. With startActivity, the
                // chosen site can arrive only through siteReceiver.
                intent.putExtra("goto_map_list_key", 2);
                startActivity(intent);
                break;
            case R.id.tv_tijiao:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String site = tvSite.getText().toString();
                // The checks run in order: empty fields first (the site by its displayed text),
                // then phone format, then name format. Only when all pass does the presenter's
                // showToast run, given siteNo, as the submit step. The car is not checked, so its
                // id and type may still be null.
                if (name.isEmpty() || phone.isEmpty() || site.isEmpty()) {
                    T.showToastSafe("请填写您的相关信息");
                } else if (!RegUtil.checkMobile(phone)) {
                    T.showToastSafe("请输入正确的手机号");
                } else if (!RegUtil.checkNickName(name)) {
                    T.showToastSafe("请输入正确的姓名");
                } else {
                    presenter.showToast(siteNo);
                }
                break;
        }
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
    public String getCarId() {
        return carId;
    }

    @Override
    public String getCarType() {
        return carType;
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
     * Shows the car's name and stores its id and type for getCarId and getCarType; no other code
     * here sets them.
     */
    public void showCarInfo(String carId, String carType, String carName) {
        tvCarName.setText(carName);
        this.carId = carId;
        this.carType = carType;
    }

    /**
     * Unregistering in onDestroy means the receiver can still update tvSite while the fragment is
     * in the background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(siteReceiver);
    }
}
