/*
 * Lets the user pick a car model and hands the choice back to the screen that opened it. The
 * presenter delivers the series rows through showSiteList, which fills the left list and asks the
 * presenter for the models of the selected series. showCarSelection then builds the right panel
 * from year headers and model rows. Tapping a left row through the adapter callback clears the
 * right panel, requests that series and moves the highlight. Tapping a model returns its name,
 * subTrainLcdv and carTypeLcdv with result code 10001 and closes the screen.
 */
package com.allavan.crmclientapp.android.modules.tjgc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.tjgc.adapter.ChooseCarAdapter;
import com.allavan.crmclientapp.android.modules.tjgc.contract.ChooseCarContract;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarRight_CheXing;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ItemOclick;
import com.allavan.crmclientapp.android.modules.tjgc.presenter.ChooseCarPresenter;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseCarActivity extends BaseActivity implements View.OnClickListener, ChooseCarAdapter.OnCarClickListener, ChooseCarContract.ChooseCarView, ItemOclick {

    private LinearLayout backLayout;
    private TextView titleText;
    private ListView leftListView;
    private ListView rightListView;
    private ScrollView rightScrollView;
    private LinearLayout rightContainer;
    private TextView rightHeaderText;
    private TextView rightBodyText;
    ArrayList<Map<String, Object>> carList = new ArrayList<>();
    ChooseCarAdapter carAdapter;
    /**
     * Index of the series loaded first; it stays 0, so the first row is selected after the initial
     * load.
     */
    private int selectedIndex = 0;
    List<ChooseCarEntity> entities = new ArrayList<>();
    ChooseCarPresenter presenter;
    ChooseCarRight_CheXing selectedCar;
    ItemOclick itemClickListener;
    ChooseCarEntity selectedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car);
        itemClickListener = this;
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        leftListView = (ListView) findViewById(R.id.lv_left);
        rightScrollView = (ScrollView) findViewById(R.id.sc_right);
        rightContainer = (LinearLayout) findViewById(R.id.ll_right);
        rightHeaderText = (TextView) findViewById(R.id.tv_right_header);
        rightBodyText = (TextView) findViewById(R.id.tv_right_body);
        rightBodyText.setOnClickListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseCarActivity.this.finish();
            }
        });
        titleText.setText("车型选择");
        // The adapter keeps a reference to carList, so this list must be refilled in place and
        // never reassigned.
        carAdapter = new ChooseCarAdapter(carList, this, this);
        leftListView.setAdapter(carAdapter);
        presenter = new ChooseCarPresenter();
        presenter.setView(this);
        // Requests the series list; its result arrives in showSiteList.
        presenter.loadCarList();
        presenter.attachView();


    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "车型选择";
    }

    @Override
    public void setPresenter(ChooseCarContract.ChooseCarPresenter callback) {

    }

    @Override
    public void showSiteList(ArrayList<Map<String, Object>> carList) {

        // Cleared and refilled rather than replaced, because the adapter reads this same list
        // instance.
        this.carList.clear();
        this.carList.addAll(carList);
        carAdapter.notifyDataSetChanged();
        // 初始化右侧车型选择列表
        carAdapter.setSelectedPosition(selectedIndex);
        // With an empty series list no models are requested and the right panel stays empty.
        if (selectedIndex < this.carList.size()) {
            // Each series map must hold a non-null "subTrainLcdv", because toString is called on
            // it.
            presenter.loadSites(this.carList.get(selectedIndex).get("subTrainLcdv").toString());
        }

    }

    @Override
    public void showCarSelection(String subTrainLcdv, List<ChooseCarEntity> siteEntities) {
        this.entities.clear();
        this.entities.addAll(siteEntities);
        // Views are only appended here; onItemClick empties rightContainer before it asks for
        // another series, so panels do not pile up.
        for (final ChooseCarEntity entity : entities) {
            View headerView = UIUtils.inflate(R.layout.item_choose_right_header);
            TextView headerText = (TextView) headerView.findViewById(R.id.tv_header);
            headerText.setText(entity.getYear());
            rightContainer.addView(headerView);

            for (final ChooseCarRight_CheXing carType : entity.getData()) {
                //添加表体
                View bodyView = UIUtils.inflate(R.layout.item_choose_right_body);
                final TextView bodyText = (TextView) bodyView.findViewById(R.id.tv_body);
                bodyText.setOnClickListener(this);
                bodyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // carSysName is the text shown on the row, which is the model's
                        // carBasicName set below.
                        intent.putExtra("carSysName", bodyText.getText().toString());
                        intent.putExtra("subTrainLcdv", carType.getSubTrainLcdv());
                        intent.putExtra("carTypeLcdv", carType.getCarTypeLcdv());
                        // TuiJianBuyCarActivity checks for 10001 and then routes on its request
                        // code (1001 or 1002) to the matching fragment.
                        ChooseCarActivity.this.setResult(10001, intent);
                        ChooseCarActivity.this.finish();
                    }
                });
                bodyText.setText(carType.getCarBasicName());
                rightContainer.addView(bodyView);
            }


        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_chexi:
                entities.clear();
                rightContainer.removeAllViews();
                // 加载右侧车型选择列表
                presenter.loadSites(carList.get((Integer) view.getTag()).get("subTrainLcdv").toString());
                // Clears every flag and then sets only the tapped row, so exactly one series is
                // highlighted after notifyDataSetChanged.
                for (int i = 0; i < carList.size(); i++) {
                    carList.get(i).put("isCheck", false);
                }
                carList.get(position).put("isCheck", true);
                carAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemOnclick(int position, int childPosition) {
        com.d.b.a_2.e("您点击的是第" + position + "下的第" + childPosition + "个");

    }
}
