/*
 * Shows one tab of the booking list, chosen by the type argument, and pages through it with
 * BookingListPresenterImpl, which calls back into showBookings, onCancelResult and onDeleteResult.
 * page, isRefresh and context are inherited from BaseListFragment; refreshData and loadMore turn
 * page into the pageIndex string for each request. Row actions open the evaluation or detail
 * screen, or confirm a cancel or delete through a dialog. A successful cancel or delete sends a
 * local broadcast that every BookingListFragment registers for, so each list reloads, the sender
 * included.
 */
package com.allavan.crmclientapp.android.modules.yy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingDetailActivity;
import com.allavan.crmclientapp.android.modules.yy.activity.LJPJActivity;
import com.allavan.crmclientapp.android.modules.yy.adapter.BookingAdapter;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookInfo;
import com.allavan.crmclientapp.android.modules.yy.presenter.BookingListPresenterImpl;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class BookingListFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Built in createAdapter over bookings, so adapter and fragment share one backing list.
     */
    private BookingAdapter adapter;
    /**
     * Read from the arguments in initData; 2 and 3 narrow the query by deal status, other values
     * do not.
     */
    private int type;
    /**
     * Rewritten from page before each request.
     */
    private String pageIndex = "1";
    /**
     * Cleared and refilled on refresh, appended to on load more; onItemClick indexes into it.
     */
    private List<BookInfo> bookings = new ArrayList<>();
    /**
     * Broadcast fields set in onActivityCreated; receiver is needed again in onDestroy to
     * unregister.
     */
    LocalBroadcastManager localBroadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver receiver;

    /**
     * Passes the given CompositeSubscription through, so the presenter's requests are added to it.
     */
    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return buildPresenter(presenterArgs);
    }

    /**
     * Stores type in the arguments so the fragment's arguments carry it and initData can read it
     * back.
     */
    public static BookingListFragment newInstance(int type) {
        BookingListFragment fragment = new BookingListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BOOK_BROADCAST");
        // reload the list whenever a booking changes
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs the same reload that initData starts with.
                onRefresh();
            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        // Without arguments type stays 0, which adds no dealStatus to the query.
        if (args != null) {
            type = args.getInt("type");
        }
        // type is set just above so the first request already uses it.
        onRefresh();
    }

    protected BookingListPresenterImpl buildPresenter(CompositeSubscription presenterArgs) {
        return new BookingListPresenterImpl(presenterArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_booking;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Each listener action works on the tapped BookInfo's getBespeakID().
        adapter = new BookingAdapter(bookings, context);
        adapter.setListener(new BookingAdapter.OnBookingActionListener() {
            @Override
            public void onEvaluate(BookInfo info) {
                // The evaluation screen receives the booking id under the extra "id".
                Intent intent = new Intent(getActivity(), LJPJActivity.class);
                intent.putExtra("id", info.getBespeakID());
                startActivity(intent);
            }

            @Override
            public void onDelete(BookInfo info) {
                // deleteBooking runs only when s is true; d.dismiss() runs in both cases.
                DialogUtil.showBasicDialog(getActivity(), "删除", "确定要删除这条预约信息吗?", (d, s) -> {
                    if (s) {
                        ((BookingListPresenterImpl) getPresenter()).deleteBooking(info.getBespeakID());
                    }
                    d.dismiss();
                });
            }

            @Override
            public void onCancel(BookInfo info) {
                // Same dialog pattern as delete, calling cancelBooking instead.
                DialogUtil.showBasicDialog(getActivity(), "取消预约", "确定要取消这条预约单吗?", (d, s) -> {
                    if (s) {
                        ((BookingListPresenterImpl) getPresenter()).cancelBooking(info.getBespeakID());
                    }
                    d.dismiss();
                });
            }
        });
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into bookings; the detail screen gets the id under
        // the extra "BespeakInfoHistoryVO".
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(getActivity(), BookingDetailActivity.class);
        intent.putExtra("BespeakInfoHistoryVO", bookings.get(position).getBespeakID());
        startActivity(intent);
    }

    @Override
    protected void refreshData() {
        // Example: page 1 gives pageIndex "1"; passing true shows the loading indicator for a
        // refresh.
        pageIndex = "" + page;
        ((BookingListPresenterImpl) getPresenter()).loadBookings(pageIndex, true, type);
    }


    @Override
    protected void loadMore() {
        // Same as refreshData but passes false, so no loading indicator is shown for the next
        // page.
        pageIndex = "" + page;
        ((BookingListPresenterImpl) getPresenter()).loadBookings(pageIndex, false, type);
    }

    /**
     * Merges one page into the list, with isRefresh deciding replace or append. Example: a refresh
     * with 10 items clears the list and holds those 10; a load more with 3 items appends them for
     * 13 and marks loading complete. A null or empty page empties the list on refresh and ends
     * paging on load more.
     */
    public void showBookings(List<BookInfo> result) {
        if (result == null || result.size() == 0) {
            if (isRefresh) {
                bookings.clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd();
            }
            return;
        }
        // When cn.droidlover.xdroidmvp.e.b_2.c_2.a(result) is true, the non-empty page is not
        // added and paging is ended.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(result)) {
            adapter.loadMoreEnd();
        } else {
            if (isRefresh) {
                bookings.clear();
                bookings.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                bookings.addAll(result);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
            adapter.disableLoadMoreIfNotFullPage();
        }
    }

    public void onCancelResult(String result) {
        // Only the exact message "成功" counts; a "00000" reply with any other message shows nothing
        // and sends no broadcast.
        if ("成功".equals(result)) {
            T.showToastSafe("取消成功");
            // The broadcast reaches every registered list fragment, this one included, so each
            // reloads.
            Intent intent = new Intent("android.intent.action.BOOK_BROADCAST");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    /**
     * Same check and broadcast as onCancelResult, with the delete toast.
     */
    public void onDeleteResult(String result) {
        if ("成功".equals(result)) {
            T.showToastSafe("删除成功");
            Intent intent = new Intent("android.intent.action.BOOK_BROADCAST");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onActivityCreated so broadcasts stop reaching this
        // fragment.
        localBroadcastManager.unregisterReceiver(receiver);
    }
}
