/*
 * Shows a swipe-refreshable list of maintenance items for a car type and mileage taken from the
 * launching intent, lets the user tick them, and returns the ticked ones to the caller. initData
 * wires the list and asks the presenter for data through requestProducts, and the presenter is
 * expected to call back showItems, showLoading, dismissLoading or onLoadFailed. Row taps go to
 * onItemChildClick, which toggles check state or opens ProductListActivity. onViewClicked closes
 * the screen, and on confirm it first hands back the checked rows. The items list is shared by the
 * adapter and every handler, so it is refilled in place rather than replaced.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.wxby.adpter.MultipleItemAdapter;
import com.allavan.crmclientapp.android.modules.wxby.presenter.ReservationDetailPresenter;
import com.allavan.crmclientapp.android.modules.wxby.bean.MultipleItem;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ReservationDetailActivity extends BaseCopyActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    String carType;
    String productId;
    /**
     * Read from the "distance" extra and sent to the presenter under the "mileage" key.
     */
    String distance;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.navigation_user)
    ImageView navigationUser;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.reservation_detail_rcv)
    RecyclerView reservationDetailRcv;
    @BindView(R.id.reservation_detail_srl)
    SwipeRefreshLayout reservationDetailSrl;
    @BindView(R.id.confirm_button_tv)
    RoundTextView confirmButtonTv;
    /**
     * Backing list handed to the adapter in initData; the click handlers index it by adapter
     * position, so the two must stay in step.
     */
    private List<MultipleItem> items = new ArrayList<>();
    /**
     * Rebuilt from items on each confirm press.
     */
    private List<MultipleItem> checkedItems = new ArrayList<>();
    /**
     * Never changed in this class; while true, dismissLoading skips load-more completion and
     * onLoadFailed may show the retry text.
     */
    protected boolean firstPage = true;
    /**
     * Points into the view built by createEmptyView and is null until that runs, which is why the
     * loading callbacks check it.
     */
    private TextView emptyText;
    protected ImageView emptyImage;
    protected BaseQuickAdapter adapter;

    @Override
    protected h createPresenter(CompositeSubscription presenterArg) {
        return newPresenter(presenterArg);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        carType = intent.getStringExtra("carType");
        distance = intent.getStringExtra("distance");
        tvLayerHead.setText("选择保养项目");
        // Hidden until showItems receives a non-empty list, so confirm can't be pressed before
        // data arrives.
        confirmButtonTv.setVisibility(View.INVISIBLE);
        reservationDetailSrl.setColorSchemeColors(UIUtils.getColor(R.color.colorPrimary));
        reservationDetailSrl.setOnRefreshListener(this);
        reservationDetailRcv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1), UIUtils.getColor(R.color.regis_bg)));
        reservationDetailRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MultipleItemAdapter(items);
        reservationDetailRcv.setAdapter(adapter);
        adapter.bindToRecyclerView(reservationDetailRcv);
        adapter.setOnItemChildClickListener(this);
        if (createEmptyView() != null) {
            adapter.setEmptyView(createEmptyView());
        }
        // First load happens here, and onRefresh repeats the same call on each pull-to-refresh.
        requestProducts(carType, productId, distance);
    }

    private void requestProducts(String carType, String productId, String distance) {
        // TreeMap keeps keys sorted, so "carType" always precedes "mileage" in the map handed to
        // the presenter.
        SortedMap<String, String> params = new TreeMap();
        params.put("carType", carType);
        params.put("mileage", distance);
        ((ReservationDetailPresenter) getPresenter()).loadDetail(true, params);
    }

    protected ReservationDetailPresenter newPresenter(CompositeSubscription presenterArg) {
        return new ReservationDetailPresenter(presenterArg);
    }


    @Override
    public void onRefresh() {
        requestProducts(carType, productId, distance);
    }

    /**
     * Clears and refills the same list object given to the adapter instead of assigning a new one,
     * so the adapter sees the new rows after notifyDataSetChanged. The confirm button is shown
     * only when at least one row arrived.
     */
    public void showItems(List<MultipleItem> items_) {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(items_);
        adapter.notifyDataSetChanged();
        if (items.size() > 0) {
            confirmButtonTv.setVisibility(View.VISIBLE);
        } else {
            confirmButtonTv.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        a_2.e(view.getId() + "-----id-----" + position + "------position");
        switch (view.getId()) {
            case R.id.reservation_item_cim:
                // Tapping a checked row unchecks it whatever its type.
                if (items.get(position).isChecked()) {
                    items.get(position).setChecked(false);
                } else {
                    // items of type 1 can only be checked one at a time
                    if (items.get(position).getItemType() == 1) {
                        // Clears every type-1 row before checking the tapped one; for types
                        // [1,1,2] with row 0 checked, tapping row 1 leaves row 0 unchecked, row 1
                        // checked and row 2 unchanged.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getItemType() == 1) {
                                items.get(i).setChecked(false);
                            }
                        }
                        items.get(position).setChecked(true);
                    } else {
                        // Rows of other types toggle independently of each other.
                        items.get(position).setChecked(true);
                    }
                }
                // Full refresh because the loop above may have changed rows other than the tapped
                // one.
                adapter.notifyDataSetChanged();
                break;
            case R.id.goto_product_list_im:
                Intent intent = new Intent(this, ProductListActivity.class);
                Bundle bundle = new Bundle();
                // Copies the row's product name into the first parameter entry's project name,
                // only when the guard call returns false and the list has at least one entry; the
                // whole list is then sent under PICK_PRODUCT_KEY.
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(items.get(position).getProductsBean().getProductpramVOS()) && items.get(position).getProductsBean().getProductpramVOS().size() > 0) {
                    items.get(position).getProductsBean().getProductpramVOS().get(0).setProjectName(items.get(position).getProductsBean().getName());
                    a_2.e("初始化 title");
                }
                // The cast throws ClassCastException if the list's runtime class does not
                // implement Serializable.
                bundle.putSerializable(Constant.PICK_PRODUCT_KEY, (Serializable) items.get(position).getProductsBean().getProductpramVOS());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }

    }


    @OnClick({R.id.back_layout, R.id.confirm_button_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.confirm_button_tv:
                // Recollected from scratch on each press, so rows unticked since a previous press
                // are not carried over.
                if (checkedItems == null) {
                    checkedItems = new ArrayList<>();
                } else {
                    checkedItems.clear();
                }
                for (int index = 0; index < items.size(); index++) {
                    if (items.get(index).isChecked()) {
                        checkedItems.add(items.get(index));
                    }
                }
                if (checkedItems == null || checkedItems.size() == 0) {
                    // With nothing ticked, a message is shown and the screen stays open.
                    T.showToastSafe("请勾选保养项目");
                } else {

                    // Marks each chosen product and every one of its parameter entries as checked;
                    // these are the same objects still held in items.
                    for (int i = 0; i < checkedItems.size(); i++) {
                        checkedItems.get(i).getProductsBean().setCheckStatus(true);
                        for (int j = 0; j < checkedItems.get(i).getProductsBean().getProductpramVOS().size(); j++) {
                            checkedItems.get(i).getProductsBean().getProductpramVOS().get(j).setCheckStatus(true);
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.PICK_PRODUCT_KEY, (Serializable) checkedItems);
                    intent.putExtras(bundle);
                    // Hands back result code 26 with the checked rows under PICK_PRODUCT_KEY, then
                    // closes.
                    setResult(26, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Inflates a fresh empty-state view on each call and repoints emptyText and emptyImage at it.
     * initData calls it twice and installs the second result, which is the one these fields then
     * reference.
     */
    protected View createEmptyView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        emptyText = (TextView) inflate.findViewById(R.id.tv_empty);
        emptyImage = (ImageView) inflate.findViewById(R.id.empty_im);
        return inflate;
    }

    protected void addFooter() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.foot_base_layout, null);
        adapter.addFooterView(inflate);
    }

    @Override
    public void showLoading(String msg) {
        // Starts the spinner only when it is not already spinning, for example when a
        // pull-to-refresh has already started it.
        if (!reservationDetailSrl.isRefreshing()) {
            reservationDetailSrl.setRefreshing(true);
        }
        // While loading, the empty view shows the loading text in place of its image.
        if (emptyText != null) {
            emptyText.setText(R.string.base_load_loading);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (reservationDetailSrl != null) {
            reservationDetailSrl.setRefreshing(false);
        }
        // Load-more completion is reported only after the first page and only while the adapter is
        // in its loading state.
        if (!firstPage && adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        // After loading, the empty view shows its image with the empty text set but hidden, so an
        // empty result shows the image alone.
        if (emptyText != null) {
            emptyText.setText(UIUtils.getString(R.string.base_load_empty));
            emptyText.setVisibility(View.INVISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadFailed() {
        // Shows the retry text only when the first page failed with nothing on screen; otherwise
        // existing rows stay and the adapter is told its load-more failed.
        if (firstPage && adapter.getData().size() == 0) {
            emptyText.setText(UIUtils.getString(R.string.base_load_error_and_retry));
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.INVISIBLE);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_detail;
    }

    @Override
    protected String getTitleText() {
        return "选择保养项目";
    }
}
