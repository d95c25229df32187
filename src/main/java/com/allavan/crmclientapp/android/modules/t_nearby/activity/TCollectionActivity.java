/*
 * Shows the user's saved places as a paged list and lets the user pick one to return, send one or
 * the saved home and company places to the car, delete places, or open TSearchMapActivity to set
 * home and company. The launch extras "lat" and "lng" become userLocation before super.a() runs,
 * and createAdapter hands that location to the adapter for distance text. editMode is shared by
 * all the click handlers: while it is on, row taps toggle each item's enabled flag as a check
 * mark, and the header button sends the checked ids for deletion instead of entering edit mode.
 * setCollections, updateHomeCompany, removeItem, removeCheckedItems, showLoading and hideLoading
 * are the public methods that take loaded data and results back into the screen.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.h;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.nearby.bean.LocationBean;
import com.allavan.crmclientapp.android.modules.t_nearby.adapter.CollectionAdapter;
import com.allavan.crmclientapp.android.modules.t_nearby.bean.CollectionPageBean;
import com.allavan.crmclientapp.android.modules.t_nearby.presenter.TCollectionPresenter;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.DistanceUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;

public class TCollectionActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.send_company_to_car_im)
    ImageView sendCompanyToCarIm;
    @BindView(R.id.send_to_car_im)
    ImageView sendToCarIm;
    @BindView(R.id.collection_home_tv)
    TextView collectionHomeTv;
    @BindView(R.id.setting_home_im)
    ImageView settingHomeIm;
    @BindView(R.id.t_home_im)
    ImageView tHomeIm;
    @BindView(R.id.setting_home_rl)
    LinearLayout settingHomeRl;
    @BindView(R.id.collection_company_tv)
    TextView collectionCompanyTv;
    @BindView(R.id.setting_company_im)
    ImageView settingCompanyIm;
    @BindView(R.id.t_company_im)
    ImageView tCompanyIm;
    @BindView(R.id.setting_company_rl)
    LinearLayout settingCompanyRl;
    @BindView(R.id.compete_collection_tv)
    TextView competeCollectionTv;
    private Dialog loadingDialog;
    /**
     * Backing list shared with the adapter through createAdapter, so every change to it must be
     * followed by a notify call or the rows drift out of sync with the data.
     */
    private List<CollectionPageBean.CollectionGroup.CollectionLocation> collectionItems=new ArrayList<>();
    private CollectionAdapter adapter;
    /**
     * Built from the tapped row and sent back to the caller as the activity result.
     */
    LocationBean selectedLocation;
    private LatLng userLocation;
    /**
     * While true, row taps toggle check marks and the header button deletes; onBackPressed and
     * compete_collection_tv turn it off again.
     */
    private boolean editMode=false;
    Double latitude;
    Double longitude;
    /**
     * Rows checked at the last delete request; removeCheckedItems later removes exactly these from
     * the list.
     */
    private List<CollectionPageBean.CollectionGroup.CollectionLocation> checkedItems=new ArrayList<>();
    /**
     * Set only by updateHomeCompany, from entries whose url is "1" (home) or "2" (company); each
     * stays at its last value if a later list has no such entry.
     */
    private CollectionPageBean.CollectionGroup.CollectionItem homePlace;
    private CollectionPageBean.CollectionGroup.CollectionItem companyPlace;
    @Override
    protected h a(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    public void a() {
        // A missing extra falls back to 0.0, so every distance is then measured from the point (0,
        // 0).
        latitude=getIntent().getDoubleExtra("lat",0.0);
        longitude=getIntent().getDoubleExtra("lng",0.0);
        com.d.b.a_2.e("mlat"+latitude+"-----mlng"+longitude);
        userLocation=new LatLng(latitude,longitude);
        // The location fields are set before super.a() is called.
        super.a();
    }

    /**
     * Pushes editMode into the adapter and redraws every row, since each row's check box and
     * button state depend on it; the header button reads "删除" in edit mode and "管理" otherwise, and
     * the done link shows only in edit mode.
     */
    private void refreshEditMode() {
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
        farmInputSave.setText(editMode?"删除":"管理");
        competeCollectionTv.setVisibility(editMode?View.VISIBLE:View.GONE);
    }

    @Override
    protected void p() {
        super.p();
        tvLayerHead.setText("我的收藏");
        farmInputSave.setText("管理");
        navigationUserLayout.setVisibility(View.VISIBLE);
        farmInputSave.setVisibility(View.VISIBLE);
        srlList.setColorSchemeResources(R.color.car_base_blue);

        // Reuses the list's margin params when it has them, otherwise wraps its params in new
        // margin params, then sets an 8dp top margin.
        ViewGroup.LayoutParams lp=srlList.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp=lp instanceof ViewGroup.MarginLayoutParams?(ViewGroup.MarginLayoutParams)lp:new ViewGroup.MarginLayoutParams(lp);
        mlp.setMargins(0, UIUtils.dip2px(8),0,0);

        ((TCollectionPresenter) getPresenter()).a("" + page);
        // Needs adapter already assigned by createAdapter, or this call throws a
        // NullPointerException.
        adapter.setOnItemChildClickListener(this);
    }
    /**
     * The enabled flag doubles as the check mark in edit mode, so this unchecks every row before
     * edit mode starts.
     */
    private void clearChecked() {
        for (CollectionPageBean.CollectionGroup.CollectionLocation item:collectionItems) {
            if(item.isEnabled()) {
                item.setEnabled(false);
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter gets the same list object, not a copy, plus the location the distances are
        // measured from.
        adapter=new CollectionAdapter(collectionItems,userLocation);
        return adapter;
    }

    /**
     * Asks the presenter for the current page again, passing the page number as a string;
     * initEmptyView makes the same call.
     */
    @Override
    protected void refreshData() {
        ((TCollectionPresenter)getPresenter()).a(""+page);
    }

    @Override
    protected void initEmptyView() {
        ((TCollectionPresenter)getPresenter()).a(""+page);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider is drawn between rows.
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            // Example: tapping row 2 flips its enabled flag from false to true, and
            // notifyItemChanged(2) redraws only that row.
            collectionItems.get(position).setEnabled(!collectionItems.get(position).isEnabled());
            adapter.notifyItemChanged(position);
        } else {
            try {
                // The distance text is the straight-line distance from userLocation to the row,
                // formatted by DistanceUtil.
                LatLng latlng = new LatLng(collectionItems.get(position).getLatitude(), collectionItems.get(position).getLongitude());
                // Coordinates go to the builder as strings, latitude first. The name, location
                // name and tag come from getPhone, getCity and getRemark, the same fields the
                // adapter shows.
                LocationBean.Builder builder=new LocationBean.Builder(collectionItems.get(position).getLatitude()+"",collectionItems.get(position).getLongitude()+"",collectionItems.get(position).getId()).distance(DistanceUtil.formateDistance(AMapUtils.calculateLineDistance(userLocation, latlng))).locationName(collectionItems.get(position).getCity()).shopName(collectionItems.get(position).getPhone()).typeTag(collectionItems.get(position).getRemark()).poiType(collectionItems.get(position).getType()).cpId(collectionItems.get(position).getStatus()).tel(collectionItems.get(position).getProvince());
                selectedLocation=new LocationBean(builder);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //设置收藏返回的InPut
                bundle.putSerializable("map_collection_key", selectedLocation);
                intent.putExtras(bundle);
                setResult(216, intent);
                finish();
            } catch (Exception e) {
                com.d.b.a_2.e(e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            editMode=false;
            refreshEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.collection_navigation_im:
                // TreeMap keeps the request keys in name order.
                SortedMap<String, Object> params = new TreeMap<String, Object>();
                params.put("vin", MainApplicaton.userAccount);
                params.put("userId", MainApplicaton.loginResult.getUserId());
                params.put("routeType", "");
                // The destination name comes from getPhone, the same field the list shows as the
                // place name.
                params.put("destinationPoiName", collectionItems.get(position).getPhone());//目的地名称
                params.put("destinationLongitude", collectionItems.get(position).getLongitude());//目的地经度
                params.put("destinationLatitude", collectionItems.get(position).getLatitude());//目的地纬度
                params.put("tel", "");
                params.put("address", "");
                params.put("keyword", "");
                params.put("description", "");
                ((TCollectionPresenter) getPresenter()).a(params);
                break;
            case R.id.collection_collection_tv:
                // A fast repeated tap is dropped so the same delete is not sent twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                List<String> collections = new ArrayList<>();
                collections.add(collectionItems.get(position).getId());
                ((TCollectionPresenter) getPresenter()).a(collections, position, this);
                break;
            default:
                break;
        }
    }
    /**
     * position must be a current index into collectionItems, or get and remove throw
     * IndexOutOfBoundsException; the item's visible flag is cleared before it leaves the list, and
     * notifyItemRemoved updates only that row.
     */
    public void removeItem(int position){
        collectionItems.get(position).setVisible(false);
        collectionItems.remove(position);
        adapter.notifyItemRemoved(position);
        itemCount-=1;
    }

    /**
     * Removes every row held in checkedItems, which the navigation_user_layout branch filled, then
     * redraws the whole list.
     */
    public void removeCheckedItems() {
        collectionItems.removeAll(checkedItems);
        adapter.notifyDataSetChanged();
        itemCount-=1;
    }

    /**
     * args is not used; each call makes a new presenter.
     */
    protected TCollectionPresenter newPresenter(CompositeSubscription args) {
        return new TCollectionPresenter();
    }
    /**
     * When isRefresh is true, the list is replaced, and it is emptied when c_2.a(data) holds.
     * Otherwise data is appended. Both early returns skip disableLoadMoreIfNotFullPage.
     */
    public void setCollections(List<CollectionPageBean.CollectionGroup.CollectionLocation> data) {
        if (isRefresh) {
            if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(data)) {
                collectionItems.clear();
                listAdapter.notifyDataSetChanged();
                return;
            } else {
                collectionItems.clear();
                collectionItems.addAll(data);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(data)) {
                // Nothing was appended, so the load-more footer is set to its end state.
                listAdapter.loadMoreEnd();
                return;
            } else {
                collectionItems.addAll(data);
                listAdapter.notifyDataSetChanged();
                listAdapter.loadMoreComplete();
            }
        }
        listAdapter.disableLoadMoreIfNotFullPage();
    }

    @OnClick({R.id.send_to_car_im, R.id.setting_home_rl, R.id.send_company_to_car_im, R.id.setting_company_rl,R.id.navigation_user_layout, R.id.compete_collection_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_to_car_im:
                if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(homePlace))
                {
                    T.showToastSafe("请设置家的位置");return;
                }
                SortedMap<String, Object> home= new TreeMap<String, Object>();
                home.put("vin", MainApplicaton.userAccount);
                home.put("userId", MainApplicaton.loginResult.getUserId());
                home.put("routeType", "");
                // Home fields are read as name from getCreateBy, longitude from getUpdateBy,
                // latitude from getRemark, tel from getPhone, address from getType and description
                // from getTag, and are passed as they are, including null.
                home.put("destinationPoiName", homePlace.getCreateBy());//目的地名称
                home.put("destinationLongitude", homePlace.getUpdateBy());//目的地经度
                home.put("destinationLatitude",homePlace.getRemark());//目的地纬度
                home.put("tel", homePlace.getPhone());
                home.put("address",homePlace.getType());
                home.put("keyword", "");
                home.put("description",homePlace.getTag());
                ((TCollectionPresenter) getPresenter()).a(home);
                break;
            case R.id.send_company_to_car_im:
                if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(companyPlace))
                {
                    T.showToastSafe("请设置公司的位置");return;
                }
                SortedMap<String, Object> company= new TreeMap<String, Object>();
                company.put("vin", MainApplicaton.userAccount);
                company.put("userId", MainApplicaton.loginResult.getUserId());
                company.put("routeType", "");
                // Unlike the home branch, a null name, tel, address or description becomes ""
                // here; longitude and latitude are still passed as they are.
                company.put("destinationPoiName", companyPlace.getCreateBy() == null?"":companyPlace.getCreateBy());//目的地名称
                company.put("destinationLongitude", companyPlace.getUpdateBy());//目的地经度
                company.put("destinationLatitude",companyPlace.getRemark());//目的地纬度
                company.put("tel",companyPlace.getPhone()==null?"":companyPlace.getPhone());
                company.put("address",companyPlace.getType()==null?"":companyPlace.getType());
                company.put("keyword", "");
                company.put("description",companyPlace.getTag() == null?"":companyPlace.getTag());
                ((TCollectionPresenter) getPresenter()).a(company);
                break;
            case R.id.navigation_user_layout:
                // Example: with four rows where rows 1 and 3 are checked, collectionIds holds
                // their two ids, checkedItemsCount is 2, and checkedItems keeps both rows for
                // removeCheckedItems.
                if (editMode) {
                    checkedItems.clear();
                    List<String> collectionIds=new ArrayList<>();
                    int checkedItemsCount=0;
                    for (int i = 0; i<collectionItems.size(); i++) {
                        if (collectionItems.get(i).isEnabled()) {
                            collectionIds.add(collectionItems.get(i).getId());
                            checkedItemsCount+=1;
                            checkedItems.add(collectionItems.get(i));
                        }
                    }
                    if (checkedItemsCount>0) {
                        ((TCollectionPresenter) getPresenter()).a(collectionIds, -1, this);
                    } else {
                        T.showToastSafe("请勾选删除网点");
                    }
                } else {
                    // Outside edit mode the button enters edit mode, unless c_2.a(collectionItems)
                    // is true, in which case a toast is shown and nothing changes.
                    if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(collectionItems)) {
                        T.showToastSafe("暂无数据可管理");
                        return;
                    }
                    editMode=true;
                    clearChecked();
                    refreshEditMode();
                }
                break;
            case R.id.compete_collection_tv:
                // Leaves edit mode without deleting anything; the check marks stay on the items
                // until clearChecked runs on the next entry into edit mode.
                editMode=false;
                refreshEditMode();
                break;
            case R.id.setting_home_rl:
                // The current home id, or "" when c_2.a(homePlace) is true, is placed in the
                // global MainApplicaton.userName before TSearchMapActivity opens with type "home"
                // and request code 217.
                if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(homePlace))
                {
                    MainApplicaton.userName = "";
                }else {
                    MainApplicaton.userName = homePlace.getId();
                }
                Intent intent= new Intent(TCollectionActivity.this,TSearchMapActivity.class);
                intent.putExtra("type", "home");
                startActivityForResult(intent, 217);
                break;
            case R.id.setting_company_rl:
                if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(companyPlace))
                {
                    MainApplicaton.userName = "";
                }else {
                    MainApplicaton.userName = companyPlace.getId();
                }
                Intent companyIntent= new Intent(TCollectionActivity.this,TSearchMapActivity.class);
                companyIntent.putExtra("type", "company");
                startActivityForResult(companyIntent, 217);
                break;
            default:
                break;
        }
    }

    public void showLoading(String msg) {
        // The message is used only when the dialog is first created; hideLoading drops the dialog,
        // so the next call builds a new one with the new message.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.loading(this, msg);
        } else {
            loadingDialog.show();
        }
    }
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request code 217 reloads the list, whatever the result code, including a
        // cancel.
        if (requestCode == 217) {
            onRefresh();
        }
    }
    public void updateHomeCompany(List<CollectionPageBean.CollectionGroup.CollectionItem> home) {
        // A null list is ignored; entries for which c_2.a(url) is true are skipped, and a later
        // entry with the same url overwrites an earlier one.
        if (home != null) {
            for (int i = 0; i < home.size(); i++) {
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(home.get(i).getUrl()))
                {
                    if (home.get(i).getUrl().equals("1"))
                    {
                        homePlace=home.get(i);
                        // The label shows getType of the chosen entry.
                        collectionHomeTv.setText(home.get(i).getType());
                    }else if(home.get(i).getUrl().equals("2"))
                    {companyPlace=home.get(i);
                        collectionCompanyTv.setText(home.get(i).getType());
                    }
                }
            }
        }
    }

    @Override
    protected int q() {
        return R.layout.activity_t_map_ccollection_list;
    }

    @Override
    protected String getTitleText() {
        return "收藏列表";
    }

}
