/*
 * Shows a paged list of rescue records, filtered by the "type" argument, and lets the user cancel,
 * delete, rate, call or open each one. The base list fragment drives paging: refreshData and
 * loadMore turn its page counter into a string and ask RescuePresenter for that page. The
 * presenter answers through showRescueList, showCancelResult and showDeleteResult. A successful
 * cancel or delete sends a local broadcast, and the receiver registered in onActivityCreated turns
 * it back into onRefresh.
 */
package com.allavan.crmclientapp.android.modules.jyfw.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment;
import com.allavan.crmclientapp.android.modules.jyfw.adapter.RescueAdapter;
import com.allavan.crmclientapp.android.modules.jyfw.activity.JyDetailActivity;
import com.allavan.crmclientapp.android.modules.jyfw.activity.JypjActivity;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.presenter.RescuePresenter;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class RescueListFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener{

    private String pageNumber = "1";

    private RescueAdapter adapter;

    LocalBroadcastManager localBroadcastManager;

    IntentFilter intentFilter;

    /**
     * Backing list handed to the adapter in createAdapter. showRescueList clears or appends to
     * this same instance, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<RescueInfo> rescueList = new ArrayList<>();

    BroadcastReceiver refreshReceiver;

    /**
     * List filter passed to the presenter on every load. It stays 0 when no arguments were set,
     * and the presenter then sends no status filter.
     */
    private int type;

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    public static RescueListFragment newInstance(int type) {
        RescueListFragment fragment = new RescueListFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        // showCancelResult and showDeleteResult send this action from any instance, so every
        // registered list reloads after a cancel or delete, whatever its type.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // reload the list whenever a rescue was cancelled or deleted
        refreshReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefresh();
            }
        };
        // Registered here and unregistered in onDestroy. The two must stay paired, or the manager
        // keeps holding a receiver that refers to this fragment.
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * A subclass can override this to supply a different presenter; createPresenter only forwards
     * the subscription container to it.
     */
    protected RescuePresenter newPresenter(CompositeSubscription presenterArgs){
        return new RescuePresenter(presenterArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_history_rescue;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle data = getArguments();
        // type must be read before the first onRefresh. Otherwise the first request goes out with
        // type 0 and loads the unfiltered list.
        if(data != null){
            type = data.getInt("type");
        }
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new RescueAdapter(rescueList, context);

        adapter.setListener(new RescueAdapter.RescueActionListener(){

            @Override
            public void onCancel(RescueInfo info) {
                // The presenter is called only when the user confirms, and the dialog is dismissed
                // in both cases. The list itself is reloaded later, through showCancelResult.
                DialogUtil.showBasicDialog(getActivity(), "取消", "确定要取消这条救援信息吗?", (dialog, isConfirm) -> {
                    if(isConfirm){
                        ((RescuePresenter) getPresenter()).cancelRescue(info.getId());
                    }
                    dialog.dismiss();
                });
            }

            @Override
            public void onDelete(RescueInfo info) {
                DialogUtil.showBasicDialog(getActivity(), "删除", "确定要删除这条救援信息吗?", (dialog, isConfirm) -> {
                    if(isConfirm){
                        ((RescuePresenter) getPresenter()).deleteRescue(info.getId());
                    }
                    dialog.dismiss();
                });
            }

            @Override
            public void onEvaluate(RescueInfo info) {
                Intent intent = new Intent(getActivity(), JypjActivity.class);
                intent.putExtra("id", info.getId());
                startActivity(intent);
            }

            @Override
            public void onDial(String phone) {
                if (phone != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in. No call is
                    // placed and no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }else {
                    T.showToastSafe("救援电话已失效");
                }
            }
        });
        return adapter;
    }

    @Override
    protected void refreshData() {
        // The page counter belongs to the base class, so page 1 is sent as "1". isFresh is true
        // here, so the presenter shows its loading indicator.
        pageNumber = "" + page;
        ((RescuePresenter) getPresenter()).loadRescueList(pageNumber, true, type);
    }

    @Override
    protected void loadMore() {
        // Same request with isFresh false, so the presenter shows no loading indicator.
        pageNumber = "" + page;
        ((RescuePresenter) getPresenter()).loadRescueList(pageNumber, false, type);
    }

    public void showRescueList(List<RescueInfo> rescues){
        if(rescues != null && rescues.size() != 0){
            // When this check on the received page returns true, load-more is ended and the list
            // is left untouched.
            if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(rescues)){
                adapter.loadMoreEnd();
                return;
            }
            // A refresh replaces the contents, so 10 old rows and a page of 5 leave 5 rows. A
            // load-more appends instead, giving 15, and tells the adapter the pending load has
            // finished.
            if(isRefresh){
                rescueList.clear();
                rescueList.addAll(rescues);
                adapter.notifyDataSetChanged();
            }else{
                rescueList.addAll(rescues);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
            // Turns load-more off when the rows do not fill the screen, so a short first page does
            // not trigger further loads.
            adapter.disableLoadMoreIfNotFullPage();
        }else {
            // An empty or null page on refresh clears the stale rows. On load-more it marks the
            // end of the data.
            if (isRefresh) {
                rescueList.clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    public void showCancelResult(String result){
        // Any result other than "成功" does nothing. On success the broadcast makes this fragment's
        // own receiver call onRefresh, so the list reloads.
        if("成功".equals(result)){
            T.showToastSafe("取消成功");
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    public void showDeleteResult(String result){
        // Same flow as showCancelResult, ending in the broadcast that reloads every registered
        // list.
        if("成功".equals(result)){
            T.showToastSafe("删除成功");
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(getActivity(), JyDetailActivity.class);
        // position is used directly as an index into rescueList, the list the adapter shows.
        intent.putExtra("id", rescueList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }
}
