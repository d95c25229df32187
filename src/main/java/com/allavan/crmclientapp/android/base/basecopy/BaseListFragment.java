package com.allavan.crmclientapp.android.base.basecopy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import rx.subscriptions.CompositeSubscription;

/**
 * Paged list fragment: pull-to-refresh reloads page 1 through refreshData, and load-more asks
 * loadMore for the page in page. Presenters report a loaded page with showContent/onLoadSuccess,
 * which move page on by one.
 */
public abstract class BaseListFragment<XP extends h> extends BaseFragment<XP>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRvList;
    protected SwipeRefreshLayout mSrlList;

    /**
     * The adapter from createAdapter, under both names the subclasses read.
     */
    protected BaseQuickAdapter adapter;
    protected BaseQuickAdapter mAdapter;
    /**
     * The host activity, under the name some subclasses read beside the inherited context.
     */
    protected Activity mActivity;
    /**
     * The page to request next, under both names the subclasses read.
     */
    protected int page = 1;
    protected int currentPage = 1;
    /**
     * Tells the subclass whether the request in flight came from a refresh or from a load-more.
     */
    protected boolean isRefresh = true;

    @Override
    public void a(Bundle savedInstanceState) {
        mActivity = a;
        initView();
        super.a(savedInstanceState);
    }

    protected void initView() {
        mSrlList.setOnRefreshListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = adapter = createAdapter();
        adapter.bindToRecyclerView(mRvList);
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this);
        }
        if (getItemDecoration() != null) {
            mRvList.addItemDecoration(getItemDecoration());
        }
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected XP createPresenter(CompositeSubscription presenterArgs) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_booking;
    }

    @Override
    public void onRefresh() {
        page = currentPage = 1;
        isRefresh = true;
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        loadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void showContent() {
        currentPage = ++page;
    }

    public void onLoadSuccess() {
        showContent();
    }

    /**
     * A failed load-more is marked on the adapter; a failed refresh keeps what is shown.
     */
    public void showError() {
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }

    public void onLoadFailure() {
        showError();
    }

    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSrlList.setRefreshing(false);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * False leaves load-more off.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Loads page 1.
     */
    protected abstract void refreshData();

    /**
     * Loads the page in page.
     */
    protected abstract void loadMore();
}
