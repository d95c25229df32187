/*
 * Shows a fixed list of bookable hours for one date that was already chosen, and returns the
 * tapped hour to the hosting activity. newInstance stores the hour list and the date on the
 * fragment. createAdapter clears every hour's check flag and hands the list to PickTimeAdapter. A
 * tap marks that hour, puts the hour and the date into a result Intent and finishes the activity.
 * Refresh and load-more do nothing, so the list never changes after creation.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment;
import com.allavan.crmclientapp.android.modules.wxby.adpter.PickTimeAdapter;
import com.allavan.crmclientapp.android.modules.wxby.bean.DateListBean;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;

import java.util.List;

public class PickTimeFragment extends BaseListFragment {
    List<DateListBean.RsourceDatesBean> dates;   //维修预订的日期与小时的实体
    /**
     * Date chosen before this screen; it is sent back unchanged along with the picked hour.
     */
    private String pickedDate;


    public static PickTimeFragment newInstance(List<DateListBean.RsourceDatesBean> dates, String pickedDate) {
        PickTimeFragment fragment = new PickTimeFragment();
        fragment.dates = dates;
        fragment.pickedDate = pickedDate;
        return fragment;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // The whole hour list arrives through newInstance, so there is no further page to load.
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The 5dp gap is converted to pixels and drawn in the regis_bg colour.
        return new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL,
                UIUtils.dip2px(5), getResources().getColor(R.color.regis_bg));
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh is off because the list comes only from newInstance and refreshData
        // does nothing.
        mSrlList.setEnabled(false);
        // Registers this fragment so that taps on rows reach onItemClick.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Resets every flag so that no hour shows as picked when the list is bound; a null or
        // empty list skips the loop.
        if (dates!=null&&dates.size()>0){
            for (DateListBean.RsourceDatesBean date:dates){
                date.setCheckStatus(false);
            }
        }
        PickTimeAdapter pickTimeAdapter = new PickTimeAdapter(dates);
        return pickTimeAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Result code 22 carries the tapped row's hour and pickedDate; finishing right after
        // allows only one pick per visit.
        dates.get(position).setCheckStatus(true);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.PICK_HOUR_KEY, dates.get(position).getHour());
        intent.putExtra(Constant.PICK_DATE_KEY, pickedDate);
        mActivity.setResult(22, intent);
        mActivity.finish();
    }
}
