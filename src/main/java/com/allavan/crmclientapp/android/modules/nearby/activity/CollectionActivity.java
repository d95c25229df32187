/*
 * Shows the user's saved map places as a paged list, measured from the position passed in as the
 * "lat"/"lng" extras. A tapped place goes back to the caller as a serialized LocationBean under
 * result code 206. The header button toggles an edit mode: in that mode taps check rows, and the
 * button deletes the checked rows through CollectionPresenter.cancelCollections. The "complete"
 * text and the back key both leave edit mode. Pages are requested with loadPage, and
 * setCollections replaces or appends rows in the shared collections list that CollectionAdapter
 * draws, so each change to that list is followed by an adapter notify call.
 */
package com.allavan.crmclientapp.android.modules.nearby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.e.b_2;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.nearby.adapter.CollectionAdapter;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.LocationBean;
import com.allavan.crmclientapp.android.modules.nearby.b.CollectionPresenter;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.DistanceUtil;
import com.allavan.crmclientapp.android.util.utils.NavigationUtils;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import rx.subscriptions.CompositeSubscription;

public class CollectionActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private CollectionAdapter collectionAdapter;
    /**
     * Backing list handed to CollectionAdapter in createAdapter. It is only cleared and refilled
     * in place, never reassigned, so the adapter keeps reading the same list instance.
     */
    private List<CollectionBean.ResultBean> collections = new ArrayList<>();
    Double latitude;
    Double longitude;
    private LatLng currentLatLng;
    private TextView completeTv;
    LocationBean selectedLocation;
    /**
     * True while rows are checkable. Each change goes through updateEditMode so the adapter and
     * the header button stay in step.
     */
    private boolean editMode = false;

    @Override
    public void initView() {
        // Missing extras fall back to 0.0, which still builds a LatLng, so distances are then
        // measured from that point.
        latitude = getIntent().getDoubleExtra("lat", 0.0);
        longitude = getIntent().getDoubleExtra("lng", 0.0);
        a_2.e("mlat" + latitude + "-----mlng" + longitude);
        // createAdapter passes currentLatLng into CollectionAdapter, so it is set here, ahead of
        // super.initView().
        currentLatLng = new LatLng(latitude, longitude);
        super.initView();
        completeTv = findViewById(R.id.compete_collection_tv);
        // The "complete" text is visible only in edit mode; tapping it leaves edit mode without
        // deleting anything.
        completeTv.setOnClickListener(view -> {
            editMode = false;
            updateEditMode();
        });
    }

    /**
     * Pushes editMode to the adapter and redraws every row, then relabels the header button "删除"
     * (delete) in edit mode and "管理" (manage) otherwise, and shows completeTv only in edit mode.
     */
    private void updateEditMode() {
        collectionAdapter.setEditMode(editMode);
        collectionAdapter.notifyDataSetChanged();
        farmInputSave.setText(editMode ? "删除" : "管理");
        completeTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        tvLayerHead.setText("我的收藏");
        farmInputSave.setText("管理");

        navigationUserLayout.setVisibility(View.VISIBLE);
        farmInputSave.setVisibility(View.VISIBLE);
        // Gives the list an 8dp top margin. If srlList already holds MarginLayoutParams, mp2 is
        // that same object and setMargins edits it in place; otherwise mp2 is a new copy built
        // from the current params.
        ViewGroup.LayoutParams layoutParams2 = srlList.getLayoutParams();
        ViewGroup.MarginLayoutParams mp2 = null;
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {

            mp2 = (ViewGroup.MarginLayoutParams) layoutParams2;
        } else {

            mp2 = new ViewGroup.MarginLayoutParams(layoutParams2);
        }
        mp2.setMargins(0, UIUtils.dip2px(8), 0, 0);


        // One button with two roles: in edit mode it deletes the checked rows, otherwise it enters
        // edit mode.
        navigationUserLayout.setOnClickListener(view -> {
            if (editMode) {
                // 删除勾选的收藏
                List<DeleteCollectionBean.AppMapCollectionBean> ids = new ArrayList<>();
                // count ends equal to ids.size(). With no checked rows nothing is sent, and a
                // prompt asks the user to check outlets to delete; otherwise the batch goes out
                // with -1 in place of a row position.
                int count = 0;
                for (int i = 0; i < collections.size(); i ++) {
                    if (collections.get(i).isChecked()) {
                        DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
                        bean.setId(collections.get(i).getId());
                        ids.add(bean);
                        count ++;
                    }
                }
                if (count <= 0) {
                    T.showToastSafe("请勾选删除网点");
                } else {
                    ((CollectionPresenter) getPresenter()).cancelCollections(ids, -1);
                }
            } else {
                // When b_2.c_2.a returns true for the list, edit mode is refused with a "no data
                // to manage" prompt.
                if (b_2.c_2.a(collections)) {
                    T.showToastSafe("暂无数据可管理");
                    return;
                }
                editMode = true;
                // Checks left from an earlier edit session are cleared before updateEditMode
                // redraws the rows, so edit mode opens with nothing selected.
                uncheckAll();
                updateEditMode();
            }
        });
        ((CollectionPresenter) getPresenter()).loadPage(page + "");
        // Taps on child views inside a row, the cancel and navigate icons, arrive through
        // onItemChildClick.
        collectionAdapter.setOnItemChildClickListener(this);
    }

    private void uncheckAll() {
        for (CollectionBean.ResultBean collection : collections) {
            if (collection.isChecked()) {
                collection.setChecked(false);
            }
        }
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter shares the collections list instance and receives currentLatLng.
        collectionAdapter = new CollectionAdapter(collections, currentLatLng);
        return collectionAdapter;
    }

    /**
     * Reloads the current page, sending the page number as a string. Whether the rows are replaced
     * or appended is decided in setCollections by isRefresh.
     */
    @Override
    protected void refreshData() {

        ((CollectionPresenter) getPresenter()).loadPage(page + "");

    }

    /**
     * The empty view triggers the same page load as refreshData.
     */
    @Override
    protected void initEmptyView() {

        ((CollectionPresenter) getPresenter()).loadPage(page + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap only flips that row's check and redraws that single row.
        if (editMode) {
            // 切换勾选状态
            collections.get(position).setChecked(!collections.get(position).isChecked());
            adapter.notifyItemChanged(position);
        } else {

            try {
                // The coordinate is read as "latitude,longitude". For example, "31.23,121.47"
                // gives LatLng(31.23, 121.47), and DistanceUtil formats its straight-line distance
                // from currentLatLng.
                String locaiton = collections.get(position).getPoiCoordinate();
                String[] split = locaiton.split(",");
                LatLng endLatLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                String distance = DistanceUtil.formateDistance(AMapUtils.calculateLineDistance(currentLatLng, endLatLng));
                // The coordinate parts go into the builder as the original strings, together with
                // the collection id, name, address and category.
                LocationBean.Builder builder = new LocationBean.Builder(split[0], split[1], collections.get(position).getId())
                        .distance(distance)
                        .locationName(collections.get(position).getPoiAddress())
                        .shopName(collections.get(position).getPoiName())
                        .typeTag(collections.get(position).getPoiCategoryName())
                        .poiCategory(collections.get(position).getPoiCategory());
                selectedLocation = new LocationBean(builder);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("map_collection_key", selectedLocation);
                intent.putExtras(bundle);
                // The caller reads the bean back under "map_collection_key" with result code 206.
                setResult(206, intent);
                finish();
            } catch (Exception e) {
                a_2.e(e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a press made outside edit mode closes the screen.
        if (editMode) {
            editMode = false;
            updateEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both branches ignore taps that ClickUtils.isFastDoubleClick reports as repeats.
        switch (view.getId()) {
            case R.id.collection_collection_tv:
                // 取消收藏
                if (!ClickUtils.isFastDoubleClick()) {
                    List<DeleteCollectionBean.AppMapCollectionBean> ids = new ArrayList<>();
                    DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
                    // A single-item cancel passes the row's position, unlike the bulk delete,
                    // which passes -1.
                    bean.setId(collections.get(position).getId());
                    ids.add(bean);
                    ((CollectionPresenter) getPresenter()).cancelCollections(ids, position);
                }
                break;
            case R.id.collection_navigation_im:
                // 导航
                if (!ClickUtils.isFastDoubleClick()) {
                    String locaiton = collections.get(position).getPoiCoordinate();
                    // When b_2.c_2.a returns true for the coordinate string, navigation is skipped
                    // with a "could not get latitude and longitude" prompt.
                    if (b_2.c_2.a(locaiton)) {
                        T.showToastSafe("未能获取到经纬度");
                        return;
                    }
                    // Uses the same latitude-first format as onItemClick. A parse failure shows
                    // "导航失败" (navigation failed) and leaves the screen open.
                    try {
                        String[] split = locaiton.split(",");
                        LatLng locationLatLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                        NavigationUtils.gotoMap(this, locationLatLng, collections.get(position).getPoiName());
                    } catch (Exception e) {
                        T.showToastSafe("导航失败");
                        a_2.e(e.toString());
                    }

                }
            default:
                break;
        }
    }

    /**
     * Clears the bean's collection flag before dropping it from the list. It then animates the
     * single removal and lowers the base class's totalCount by one.
     */
    public void removeItem(int position) {
        collections.get(position).setCollectionChecked(false);
        collections.remove(position);
        collectionAdapter.notifyItemRemoved(position);
        totalCount -= 1;

    }

    @Override
    protected CollectionPresenter createPresenter(CompositeSubscription args) {
        return new CollectionPresenter();
    }
    /**
     * With isRefresh set, the incoming page replaces the list; when b_2.c_2.a returns true for the
     * page, the list is just emptied. Otherwise the page is appended, or load-more is ended for
     * such a page. Only calls that don't return early reach disableLoadMoreIfNotFullPage.
     */
    public void setCollections(List<CollectionBean.ResultBean> collections) {
        if (isRefresh) {
            if (b_2.c_2.a(collections)) {

                this.collections.clear();
                listAdapter.notifyDataSetChanged();
                return;
            }
            this.collections.clear();
            this.collections.addAll(collections);
            listAdapter.notifyDataSetChanged();

        } else {
            if (b_2.c_2.a(collections)) {
                listAdapter.loadMoreEnd();
                return;
            }
            this.collections.addAll(collections);
            listAdapter.notifyDataSetChanged();
            listAdapter.loadMoreComplete();

        }
        listAdapter.disableLoadMoreIfNotFullPage();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_ccollection_list;
    }

    @Override
    protected String getTitleText() {
        return "收藏列表";
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
