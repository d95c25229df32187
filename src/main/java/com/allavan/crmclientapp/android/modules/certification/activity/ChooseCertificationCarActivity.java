/*
 * List screen where the user picks one of their cars before starting verification.
 * CertificationQueryPresenter.loadCarList delivers cars to onCarsLoaded, which fills carList, the
 * same list the adapter shows. Tapping a row's content area marks that car alone as checked and
 * remembers its vin. The footer button opens RzjcActivity when the "type" extra was "1000",
 * otherwise RealNameCertificationActivity for a result. A successful verification closes this
 * screen.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.certification.adapter.CertificationCarAdapter;
import com.allavan.crmclientapp.android.modules.certification.present.CertificationQueryPresenter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class ChooseCertificationCarActivity extends BaseListActivity<CertificationQueryPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.foot_rtv)
    RoundTextView footRtv;

    /**
     * Shared with CertificationCarAdapter through createAdapter, so changes here appear once the
     * adapter is notified.
     */
    private List<TCarBean.ResultBean> carList = new ArrayList<>();
    /**
     * vin of the last tapped row; the footer button passes it on.
     */
    private String selectedVin = "";
    private boolean hasChecked = false;
    /**
     * Read only when the footer is tapped, so setting it after super.onCreate is early enough.
     */
    String carType = "";
    @Override
    protected CertificationQueryPresenter createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carType = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().loadCarList();
    }

    @Override
    public void initView() {
        hideBack = true;
        super.initView();
        tvLayerHead.setText("我的爱车");
        footRtv.setText("下一步");
        srlList.setBackgroundResource(R.color.regis_bg);
        // Row body clicks go to the empty onItemClick; selection comes from the child click on
        // ll_item_msg_content that CertificationCarAdapter registers for each row.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        footRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only if some car is checked; hasSelectedCar shows the prompt itself
                // otherwise.
                if (hasSelectedCar(carList)){
                    if (carType.equals("1000")){
                        Intent intent = new Intent(ChooseCertificationCarActivity.this, RzjcActivity.class);
                        intent.putExtra("vin",selectedVin);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(ChooseCertificationCarActivity.this, RealNameCertificationActivity.class);
                        intent.putExtra("vin",selectedVin);
                        // Started for a result so onActivityResult can close this screen after a
                        // successful verification; the RzjcActivity branch gets no such callback.
                        startActivityForResult(intent, Constant.GOTO_MYCAR);
                    }
                }
            }
        });

        backLayout.setOnClickListener(v -> finish());
    }

    private boolean hasSelectedCar(List<TCarBean.ResultBean> datas) {
        boolean choose = false;
        // When this check on datas fails, every car is scanned and the first prompt appears if
        // none is checked; when it passes, the second prompt appears and false is returned.
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(datas)){
            for (TCarBean.ResultBean bean :datas) {
                if (bean.isChecked()){
                    choose = true;
                }
            }
            if (!choose){
                T.showToastSafe("请选择爱车");
            }
        }else{
            T.showToastSafe("暂无爱车");
        }
        return choose;
    }

    @Override
    protected void initEmptyView() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_with_foot;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1), getResources().getColor(R.color.regis_bg));
    }

    @Override
    protected String getTitleText() {
        return "选择爱车";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CertificationCarAdapter(carList);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {
        getPresenter().loadCarList();
    }

    protected CertificationQueryPresenter newPresenter(CompositeSubscription presenterArgs) {
        return new CertificationQueryPresenter();
    }

    public void onCarsLoaded(List<TCarBean.ResultBean> result) {
        // A null result leaves the list and the loading state unchanged.
        if (result == null) return;
        // When this check on result passes, paging is marked finished and the current list kept.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(result)) {
            adapter.loadMoreEnd();
            return;
        }
        // isRefresh, from the base class, chooses between replacing the list and appending a
        // further page.
        if (isRefresh) {
            carList.clear();
            carList.addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            carList.addAll(result);
            adapter.loadMoreComplete();
        }
        // Turns loading more off when the loaded rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_msg_content:
                // Updated even when the tapped row was already checked, so it always matches the
                // last tap.
                selectedVin = carList.get(position).getVin();
                if (carList.get(position).isChecked()){
                    return;
                }
                // Keeps at most one car checked: with three cars and a tap on position 2, rows 0
                // and 1 are cleared, row 2 is checked and the whole list is redrawn.
                for (int i = 0; i < carList.size(); i++) {
                    carList.get(i).setChecked(false);
                }
                carList.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CERTIFICATION_SUCCESS result from the verification screen closes this screen; any
        // other outcome leaves the user on the list.
        if (requestCode == Constant.GOTO_MYCAR && resultCode == Constant.CERTIFICATION_SUCCESS){
            finish();
        }
    }
}
