/*
 * Shows a paged list of driving records for the account in MainApplicaton.userAccount, under a
 * header of today's totals. initData inflates the header and requests page 1, while refreshData
 * and loadMore build the same sorted map (vin, pageNo, pageSize) from the inherited page counter
 * and pass it to DrivingListPresenter.loadDrivingList. showResult takes a result, replaces or
 * appends rows in the records list that the adapter displays, fills the header text views and
 * stores hasNext. The next loadMore reads hasNext to choose between another request and ending the
 * load-more footer. The header views exist only after requestFirstPage, so showResult depends on
 * it having run first.
 */
package com.allavan.crmclientapp.android.modules.xcjl.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.modules.xcjl.adapter.DrivingRecordAdapter;
import com.allavan.crmclientapp.android.modules.xcjl.model.entity.DrivingDto;
import com.allavan.crmclientapp.android.modules.xcjl.presenter.DrivingListPresenter;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class XcjlFragment extends BaseListFragment {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.navigation_user)
    ImageView navigationUser;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    /**
     * Header text views, assigned only in initHeaderView; showResult writes to them without a null
     * check.
     */
    private TextView mileageText;
    private TextView fuelText;
    private TextView speedText;
    private TextView avgFuelText;
    private TextView timeText;
    private String pageNo = "1";
    private String initialPage = "0";
    /**
     * Set only at the end of showResult; its default of false means a loadMore before any result
     * just ends loading.
     */
    boolean hasNext;
    private boolean firstLoad = true;
    /**
     * Sent as the string "10" with every request.
     */
    private String pageSize = "10";

    /**
     * The same list instance is handed to the adapter in createAdapter, and showResult changes it
     * in place before notifying, so the field must not be reassigned.
     */
    List<DrivingDto.ResultBean.DrivingRecordsHistoryDtoBean> records = new ArrayList<>();

    /**
     * The header is inflated before the request so its views exist when the result arrives; the
     * page is always "1" here rather than the inherited counter.
     */
    private void requestFirstPage() {
        initHeaderView();
        // The TreeMap orders the keys as pageNo, pageSize, vin.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("vin", MainApplicaton.userAccount);
        map.put("pageNo", "1");
        map.put("pageSize", pageSize);
        ((DrivingListPresenter) getPresenter()).loadDrivingList(map);
    }

    private void initHeaderView() {

        // Inflated with no parent and added to the adapter as a header, above the record rows.
        View layout = LayoutInflater.from(context).inflate(R.layout.header_xcjl, null);
        adapter.addHeaderView(layout);
        mileageText = (TextView) layout.findViewById(R.id.tv_km);
        fuelText = (TextView) layout.findViewById(R.id.tv_youhao);
        speedText = (TextView) layout.findViewById(R.id.tv_shisu);
        avgFuelText = (TextView) layout.findViewById(R.id.tv_pjyouhao);
        timeText = (TextView) layout.findViewById(R.id.tv_usetime);
    }

    @Override
    protected h createPresenter(CompositeSubscription args) {
        // Delegates to newPresenter; the subscription argument is not used by the default
        // presenter.
        return newPresenter(args);
    }

    /**
     * Protected hook, so a subclass can supply another DrivingListPresenter.
     */
    protected DrivingListPresenter newPresenter(CompositeSubscription args) {
        return new DrivingListPresenter();
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return new DrivingRecordAdapter(records);
    }


    @Override
    public void refreshData() {
        // The inherited page counter becomes the page number, for example page 2 gives "2".
        pageNo = "" + page;

        SortedMap<String, Object> map = new TreeMap<>();
        map.put("vin", MainApplicaton.userAccount);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        ((DrivingListPresenter) getPresenter()).loadDrivingList(map);

    }

    @Override
    protected void loadMore() {

        // Without a further page no request is made and the footer shows that loading has ended.
        if (hasNext) {
            pageNo = "" + page;

            SortedMap<String, Object> map = new TreeMap<>();
            map.put("vin", MainApplicaton.userAccount);
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            ((DrivingListPresenter) getPresenter()).loadDrivingList(map);
        } else {

            adapter.loadMoreEnd();
        }


    }

    public void showResult(DrivingDto.ResultBean resultBean) {
        // A null list returns at once, leaving rows, header and hasNext as they were.
        if (resultBean.getDrivingRecordsHistoryDto() == null) {
            return;
        }
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(resultBean.getDrivingRecordsHistoryDto())) {
            // On this branch a refresh empties the list; either way loading ends and the header
            // and hasNext keep their old values.
            if (isRefresh) {
                records.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
            return;
        }

        // A refresh replaces all rows; otherwise rows are appended and loadMoreComplete readies
        // the footer for the next page.
        if (isRefresh) {
            records.clear();
            records.addAll(resultBean.getDrivingRecordsHistoryDto());
            adapter.notifyDataSetChanged();
        } else {
            records.addAll(resultBean.getDrivingRecordsHistoryDto());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        adapter.disableLoadMoreIfNotFullPage();
        if (resultBean.getTodayData() != null &&
                !resultBean.getTodayData().equals("")) {

            // Each metric falls back to "0" plus its unit when null or empty, for example mileage
            // "12.5" shows "12.5km" and a missing one shows "0km".
            if (resultBean.getTodayData().getProperties().getMileage() != null && !resultBean.getTodayData().getProperties().getMileage().equals("")) {
                mileageText.setText(resultBean.getTodayData().getProperties().getMileage() + "km");
            } else {
                mileageText.setText("0km");
            }

            if (resultBean.getTodayData().getProperties().getAllfuelConsumed() != null && !resultBean.getTodayData().getProperties().getAllfuelConsumed().equals("")) {
                fuelText.setText(resultBean.getTodayData().getProperties().getAllfuelConsumed() + "L");
            } else {
                fuelText.setText("0L");
            }
            if (resultBean.getTodayData().getProperties().getAverageSpeed() != null && !resultBean.getTodayData().getProperties().getAverageSpeed().equals("")) {
                speedText.setText(resultBean.getTodayData().getProperties().getAverageSpeed() + "km/h");
            } else {
                speedText.setText("0km/h");
            }
            // getFuelConsumed feeds the average-fuel view, while getAllfuelConsumed above feeds
            // the total-fuel view; both get an "L" suffix.
            if (resultBean.getTodayData().getProperties().getFuelConsumed() != null && !resultBean.getTodayData().getProperties().getFuelConsumed().equals("")) {
                avgFuelText.setText(resultBean.getTodayData().getProperties().getFuelConsumed() + "L");
            } else {
                avgFuelText.setText("0L");
            }

            if (resultBean.getTodayData().getProperties().getAlltime() != null && !resultBean.getTodayData().getProperties().getAlltime().equals("")) {
                timeText.setText(resultBean.getTodayData().getProperties().getAlltime() + "min");
            } else {
                timeText.setText("0min");
            }
        } else {

            // Without today's data every header value is reset to zero.
            mileageText.setText("0km");
            fuelText.setText("0L");
            speedText.setText("0km/h");
            avgFuelText.setText("0L");
            timeText.setText("0min");
        }

        if (resultBean.isHasNext()) {

            hasNext = true;
        } else {

            hasNext = false;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xcjl;
    }

    Intent intent;

    @Override
    protected void initData() {
        // The base setup runs first, then the header and the first page request.
        super.initData();
        requestFirstPage();
    }

}
