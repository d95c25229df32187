/*
 * Lets the user pick one of their cars, manage defaults and deletions, and add new cars.
 * ReservationCarPresenter loads and changes the data. showCars receives loaded lists and
 * onCarDeleted applies a finished deletion to the shared carList that backs the adapter. Tapping
 * an item's content returns its plate, VIN and type with result code 24. The footer opens
 * AddMyCarActivity and reloads the list when that screen returns. Leaving by back returns result
 * 31 only if the car whose VIN came in the intent was deleted; otherwise it finishes without
 * setting a result.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.wdac.activity.AddMyCarActivity;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;
import com.allavan.crmclientapp.android.modules.wxby.adpter.FavoriteCarAdapter;
import com.allavan.crmclientapp.android.modules.wxby.presenter.ReservationCarPresenter;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class ReservationCarActivity extends BaseListActivity implements
    BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.navigation_user_layout)
  LinearLayout navigationUserLayout;
  /**
   * The same list object is given to the adapter in createAdapter. It is only mutated in place,
   * followed by an adapter notify, and never reassigned.
   */
  private List<NtspAppVehicleInfo> carList = new ArrayList<>();
  /**
   * VIN handed in by the caller, read in initData. It is compared against deleted cars to decide
   * the back result.
   */
  private String carVin = "";
  /**
   * Becomes true only in onCarDeleted, when the removed car's VIN equals carVin. It is never
   * reset.
   */
  private boolean carSelected = false;
  @BindView(R.id.foot_rtv)
  RoundTextView footRtv;

  protected ReservationCarPresenter newPresenter(CompositeSubscription presenterArgs) {
    return new ReservationCarPresenter(presenterArgs);
  }

  @Override
  public void bindUI(View rootView) {
    // Set before super.bindUI so the base setup already sees it.
    isNeedSticky = true;
    super.bindUI(rootView);
    tvLayerHead.setText("我的爱车");
    srlList.setBackgroundResource(R.color.regis_bg);
    // The item click handler is empty; real actions come through child clicks on specific views
    // inside each row.
    listAdapter.setOnItemClickListener(this);
    listAdapter.setOnItemChildClickListener(this);
    footRtv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ReservationCarActivity.this, AddMyCarActivity.class);
        startActivityForResult(intent, Constant.GOTO_MYCAR);
      }
    });
    // Back-button tap and system back share finishWithResult, so both report the same result.
    backLayout.setOnClickListener(view -> finishWithResult(carSelected));
  }

  @Override
  protected h createPresenter(CompositeSubscription presenterArgs) {
    return newPresenter(presenterArgs);
  }

  @Override
  protected void initData() {
    super.initData();
    // Read after super.initData and before loading, so carVin is in place before any deletion can
    // be reported.
    carVin = getIntent().getStringExtra(Constant.CAR_VIN_KEY);
    ((ReservationCarPresenter) getPresenter()).loadCars(true);
  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    return new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1),
        getResources().getColor(R.color.regis_bg));
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    return new FavoriteCarAdapter(carList);
  }

  @Override
  public void refreshData() {
    ((ReservationCarPresenter) getPresenter()).loadCars(true);
  }

  @Override
  protected void initEmptyView() {

  }

  /**
   * A null list is ignored. When the check on cars passes, paging is marked finished. Otherwise a
   * refresh replaces the contents and a non-refresh appends them and completes the load-more
   * state. Load-more is then switched off if the rows do not fill a page.
   */
  public void showCars(List<NtspAppVehicleInfo> cars) {
    if (cars == null) {
      return;
    }

    if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(cars)) {
      listAdapter.loadMoreEnd();
    } else {
      if (isRefresh) {
        carList.clear();
        carList.addAll(cars);
        listAdapter.notifyDataSetChanged();
      } else {
        carList.addAll(cars);
        listAdapter.notifyDataSetChanged();
        listAdapter.loadMoreComplete();
      }
      listAdapter.disableLoadMoreIfNotFullPage();
    }
  }

  public void onCarDeleted(int position) {
    // The VIN is compared before remove(position). After the removal the same index would point at
    // the next car, or past the end for the last row.
    if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(carVin) && carVin.equals(carList.get(position).getVin())) {
      carSelected = true;
    }
    T.showToastSafe(R.string.toast_delete_succeed);
    carList.remove(position);
    listAdapter.notifyItemRemoved(position);
    // Keeps the base class's item counter in step with the removed row.
    itemCount--;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes carList directly, so it must match the adapter's current row order.
    switch (view.getId()) {
      case R.id.tv_set_moren:
        ((ReservationCarPresenter) getPresenter()).setDefaultCar(carList.get(position).getVin(), position);
        break;
      case R.id.tv_delete:
        ((ReservationCarPresenter) getPresenter()).deleteCar(carList.get(position).getVin(), position);
        break;
      case R.id.ll_item_msg_content:
        Intent intent = new Intent();
        intent.putExtra(Constant.CAR_NAME_KEY, carList.get(position).getPlateNumber());
        intent.putExtra(Constant.CAR_VIN_KEY, carList.get(position).getVin());
        intent.putExtra(Constant.CAR_TYPE_KEY, carList.get(position).getCarTypeLcdv());
        // Result code 24 carries plate number, VIN and car type back to the caller, and the screen
        // closes.
        setResult(24, intent);
        finish();
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_list_with_foot;
  }

  @Override
  protected String getTitleText() {
    return "选择爱车";
  }

  @Override
  protected boolean isRefreshEnabled() {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads on any return from the add-car screen, whatever the result code, so a cancelled add
    // still triggers a fetch.
    if (requestCode == Constant.GOTO_MYCAR) {
      refreshData();
    }
  }

  @Override
  public void onBackPressed() {
    finishWithResult(carSelected);
  }

  /**
   * With a true flag only result code 31 is set, with no data. With false, finish runs with no
   * result set here.
   */
  private void finishWithResult(boolean carSelected) {
    if(carSelected) {
      setResult(31);
      finish();
    }else {
      finish();
    }
  }
}
