/*
 * Shows one site's name, address, hotline and advisers, and lets the user choose an adviser there.
 * Distance and hotline come from the launching intent, so they show at once. The presenter's reply
 * to loadSiteDetail then fills the rest and replaces the hotline. A tap on an adviser sends the
 * site number and adviser id to the presenter, which answers through onAdviserSaved.
 */
package com.allavan.crmclientapp.android.modules.wdcx.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wdcx.contract.SiteDetailContract;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;
import com.allavan.crmclientapp.android.modules.wdcx.presenter.SiteDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点详情: the site named by the "siteNo" extra, with its service advisers; tapping an adviser
 * makes them the user's adviser at this site.
 */
public class WdcxDetailActivity extends BaseActivity implements SiteDetailContract.SiteDetailPresenterContract {

    private TextView nameText, addressText, distanceText, phoneText, adviserText;
    private ArrayAdapter<String> adapter;
    /**
     * Kept in step with the adapter's strings, one adviser per row at the same position, so a
     * tapped position finds its adviser.
     */
    private List<SiteDetailDto.Adviser> advisers = new ArrayList<>();
    private SiteDetailPresenter presenter;
    private String siteNo;
    /**
     * Name of the last tapped adviser, held here because onAdviserSaved receives no argument. A
     * second tap before the first reply overwrites it.
     */
    private String chosenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdcx_detail);
        siteNo = getIntent().getStringExtra("siteNo");
        nameText = (TextView) findViewById(R.id.tv_site_name);
        addressText = (TextView) findViewById(R.id.tv_site_address);
        distanceText = (TextView) findViewById(R.id.tv_site_distance);
        phoneText = (TextView) findViewById(R.id.tv_site_phone);
        adviserText = (TextView) findViewById(R.id.tv_adviser);
        // Distance is taken only from the intent; SiteDetailDto carries none.
        distanceText.setText(getIntent().getStringExtra("distance"));
        phoneText.setText(getIntent().getStringExtra("serviceHotline"));

        ListView listView = (ListView) findViewById(R.id.lv_adviser);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            chosenName = advisers.get(position).getAdviserName();
            presenter.setAdviser(siteNo, advisers.get(position).getAdviserId());
        });

        presenter = new SiteDetailPresenter();
        presenter.setView(this);
        presenter.attachView();
        // The dialog is opened before loading, and closing it is left to hideProgress.
        showProgress();
        presenter.loadSiteDetail(siteNo);
    }

    @Override
    public void showSiteDetail(SiteDetailDto dto) {
        nameText.setText(dto.getSiteName());
        addressText.setText(dto.getRegisteredAddress());
        phoneText.setText(dto.getServiceHotline());
        // Both lists are emptied together so a reload cannot leave stale rows or misaligned
        // positions. A null adviser list leaves the list empty.
        advisers.clear();
        adapter.clear();
        if (dto.getAdvisers() != null) {
            advisers.addAll(dto.getAdvisers());
            for (SiteDetailDto.Adviser adviser : advisers) {
                adapter.add(adviser.getAdviserName());
            }
        }
    }

    @Override
    public void onAdviserSaved() {
        // Shows the name saved at tap time, not data from the reply.
        adviserText.setText("我的服务顾问：" + chosenName);
    }

    @Override
    public void showProgress() {
        showProgressDialog("正在加载中...");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void setPresenter(SiteDetailContract.SiteDetailView data) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "网点详情";
    }
}
