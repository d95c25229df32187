/*
 * Shows a read-only list of products that arrive in the launching intent, with no presenter and
 * pull-to-refresh turned off. The list is read in bindUI before the base class sets up the screen,
 * and the adapter is built over that same list. The heading uses the first product's project name
 * when the list has entries, and a fixed "project details" text otherwise.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.e.b_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.wxby.adpter.ProductAdapter;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.util.utils.Constant;

import java.util.List;
import rx.subscriptions.CompositeSubscription;

public class ProductListActivity extends BaseListActivity {
  /**
   * Comes straight from the intent extra. It is null when the extra is absent, and the adapter is
   * created over whatever value it holds.
   */
  private List<ProductsBean.ProductpramVOSBean> productList;
  private String title = "";

  @Override
  public void bindUI(View rootView) {
    // Unchecked cast of the serialized extra; it must be a list of ProductpramVOSBean.
    productList =
        (List<ProductsBean.ProductpramVOSBean>) getIntent().getSerializableExtra(Constant.PICK_PRODUCT_KEY);
    super.bindUI(rootView);
    srlList.setBackgroundResource(R.color.regis_bg);
    // The refresh layout is disabled directly as well as through isRefreshEnabled returning false.
    srlList.setEnabled(false);

    // The project name comes from element 0 only when the first check passes and the list is
    // non-empty. Any other case takes the fallback heading.
    if (!b_2.c_2.a(productList) && (productList.size() > 0)) {
      title = productList.get(0).getProjectName();
    } else {
      title = "项目详情";
    }
    tvLayerHead.setText(title);

    backLayout.setOnClickListener(v -> finish());
  }

  @Override
  protected String getTitleText() {
    return "产品详情列表";
  }

  @Override
  protected boolean isRefreshEnabled() {
    return false;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    return null;
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    ProductAdapter productAdapter = new ProductAdapter(productList);

    return productAdapter;
  }

  /**
   * No presenter exists for this screen; all data comes from the intent.
   */
  @Override
  protected h createPresenter(CompositeSubscription presenterArgs) {
    return null;
  }

  @Override
  protected void refreshData() {

  }

  @Override
  protected void initEmptyView() {

  }
}
