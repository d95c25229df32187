/*
 * Shows one order's details and a seven-step delivery progress list. It reads vin, picUrl,
 * acceptOrderTime and status from the launching intent, fills in the image and VIN, then asks a
 * LogisticsPresenterImpl to load logistics data for that vin. showLogistics fills the site and
 * dates from the response and builds the progress steps. It uses status to pick both the status
 * label and how far the LogisticsAdapter highlights the steps. A null response shows a toast and
 * closes the screen, and a LoadingDialog backs showLoading and hideLoading.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.xsddcx.adapter.LogisticsAdapter;
import com.allavan.crmclientapp.android.modules.xsddcx.contract.LogisticsContract;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsInfo;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;
import com.allavan.crmclientapp.android.modules.xsddcx.presenter.LogisticsPresenterImpl;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class XsddcxDetailActivity extends BaseActivity implements LogisticsContract.LogisticsView {

    private LinearLayout backLayout;
    private ImageView vehicleImage;
    private TextView vinView, siteView, deliveryTimeView, sendDateView, lodgmentDateView, statusView;
    private ListView logisticsList;

    private LogisticsAdapter adapter;
    private LogisticsPresenterImpl presenter;

    /**
     * Filled from the intent in readIntentExtras. status also chooses which progress step is
     * selected.
     */
    private String vin, picUrl, acceptOrderTime, status;

    private LoadingDialog loadingDialog;
    private List<LogisticsInfo> logisticsInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        // Extras must be read before initViews, because initViews uses picUrl for the image and
        // vin for the label and the logistics request.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {

        vin = getIntent().getStringExtra("vin");
        picUrl = getIntent().getStringExtra("picUrl");
        acceptOrderTime = getIntent().getStringExtra("acceptOrderTime");
        status = getIntent().getStringExtra("status");

    }

    private void initViews() {

        backLayout = (LinearLayout) findViewById(R.id.llBack);
        backLayout.setOnClickListener(v -> {
            finish();
        });

        loadingDialog = new LoadingDialog(this, R.style.basic_dialog, "正在加载中...");

        vehicleImage = (ImageView) findViewById(R.id.ivImg);
        e.a().c(vehicleImage, picUrl);

        vinView = (TextView) findViewById(R.id.tvVin);
        // The raw vin is shown at once, and showLogistics later replaces it with a prefixed label.
        vinView.setText(vin);

        siteView = (TextView) findViewById(R.id.tvSite);
        deliveryTimeView = (TextView) findViewById(R.id.tvDeliveryTime);
        sendDateView = (TextView) findViewById(R.id.tvSendDate);
        lodgmentDateView = (TextView) findViewById(R.id.tvDateOfLodgment);
        statusView = (TextView) findViewById(R.id.tvOrderStatus);

        logisticsList = (ListView) findViewById(R.id.lvOrderDetail);
        adapter = new LogisticsAdapter(logisticsInfos, this);
        logisticsList.setAdapter(adapter);

        presenter = new LogisticsPresenterImpl();
        presenter.setView(this);
        presenter.attachView();
        presenter.loadLogistics(vin);
    }

    @Override
    public void showLogistics(LogisticsResponse logisticsResponse) {

        // A null response closes the screen before any field or step is touched.
        if (logisticsResponse == null) {
            T.showToastSafe("无效的Vin");
            finish();
            return;
        }

        if (vin != null) {
            vinView.setText("车架号：" + vin);
        }

        // Each response field is written only when it is non-null, so a missing value leaves the
        // layout's default text.
        if (logisticsResponse.getXml().getMap().getYhmc() != null) {
            siteView.setText("销售网点：" + logisticsResponse.getXml().getMap().getYhmc());
        }
        if (logisticsResponse.getXml().getMap().getYjddrq() != null) {
            // Keeps the first 11 characters, so a value shaped yyyy-MM-dd HH:mm shows as
            // yyyy-MM-dd plus the following space.
            deliveryTimeView.setText(logisticsResponse.getXml().getMap().getYjddrq().substring(0, 11));
        }

        if (acceptOrderTime != null) {
            // Keeps characters 5 to 9, so a value shaped yyyy-MM-dd... shows as MM-dd. The same
            // cut is used for ddrq below.
            sendDateView.setText(acceptOrderTime.substring(5, 10));
        }

        if (logisticsResponse.getXml().getMap().getDdrq() != null) {
            lodgmentDateView.setText(logisticsResponse.getXml().getMap().getDdrq().substring(5, 10));
        }

        // The seven steps are appended in a fixed order, and their positions 0 to 6 match status
        // codes "01" to "07" in the switch below.
        logisticsInfos.add(new LogisticsInfo("订单已接收", ""));
        logisticsInfos.add(new LogisticsInfo("开始备车", ""));
        logisticsInfos.add(new LogisticsInfo("备车完成", ""));
        logisticsInfos.add(new LogisticsInfo("发运", ""));
        // Only status "05" with a non-null dqwz puts that value in the fifth step's content. Every
        // other case leaves the content blank.
        if (status.equals("05")) {
            if (logisticsResponse.getXml().getMap().getDqwz() != null) {
                logisticsInfos.add(new LogisticsInfo("在途", logisticsResponse.getXml().getMap().getDqwz()));
            } else {
                logisticsInfos.add(new LogisticsInfo("在途", ""));
            }
        } else {
            logisticsInfos.add(new LogisticsInfo("在途", ""));
        }
        logisticsInfos.add(new LogisticsInfo("到达网点", ""));
        logisticsInfos.add(new LogisticsInfo("网点签收", ""));

        // LogisticsAdapter greys every row whose position is above the selected index. For
        // example, "03" selects 2 and highlights the first three steps. An unmatched status leaves
        // the index as it was, and it starts at 0.
        switch (status) {
            case "01":
                statusView.setText("订单已接收");
                adapter.setSelectedIndex(0);
                break;
            case "02":
                statusView.setText("开始备车");
                adapter.setSelectedIndex(1);
                break;
            case "03":
                statusView.setText("备车完成");
                adapter.setSelectedIndex(2);
                break;
            case "04":
                statusView.setText("发运");
                adapter.setSelectedIndex(3);
                break;
            case "05":
                statusView.setText("在途");
                adapter.setSelectedIndex(4);
                break;
            case "06":
                statusView.setText("到达网点");
                adapter.setSelectedIndex(5);
                break;
            case "07":
                statusView.setText("网点签收");
                adapter.setSelectedIndex(6);
                break;
            default:
                break;
        }

        // This is needed because the rows were added to the same list the adapter already holds.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLoading() {
        // loadingDialog is created in initViews, and the null check covers any call made before
        // that.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Left empty because the presenter is created and held directly in initViews.
     */
    @Override
    public void setPresenter(LogisticsContract.LogisticsPresenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initViews.
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "订单详情";
    }
}
