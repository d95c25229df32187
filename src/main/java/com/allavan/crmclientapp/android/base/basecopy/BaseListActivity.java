/*
 * Base for screens that show a paged list in a RecyclerView inside a SwipeRefreshLayout. a() wires
 * refresh, load-more, item clicks, a divider and an empty view onto the adapter from
 * createAdapter. Pull-to-refresh resets paging and calls refreshData, while load-more sets
 * isRefresh false and calls initEmptyView. a(String) and l() start and stop the spinner and switch
 * the empty view between loading and empty text. showErrorView uses isRefresh and the list size to
 * show either a retry text or a load-more failure.
 */
package com.allavan.crmclientapp.android.base.basecopy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.util.utils.KeyboardUtil;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseListActivity<XPI extends h> extends BaseCopyActivity<XPI>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "BaseListActivity";

    @BindView(R.id.back_layout)
    public LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    public TextView tvLayerHead;
    @BindView(R.id.navigation_user_layout)
    public LinearLayout navigationUserLayout;
    @BindView(R.id.farm_input_save)
    public TextView farmInputSave;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.srl_list)
    public SwipeRefreshLayout srlList;

    protected BaseQuickAdapter adapter;
    /**
     * The names the subclasses read: listAdapter is the adapter and page the page number. The
     * counts are kept by the subclasses, and customSetup and isNeedSticky are set where hideBack
     * is.
     */
    protected BaseQuickAdapter listAdapter;
    protected int page = 1, totalCount, itemCount;
    protected boolean customSetup, isNeedSticky;
    /**
     * Step by which nextPage moves offset.
     */
    protected static final int PAGE_SIZE = 20;
    /**
     * Tells l() and showErrorView whether the request in flight came from a refresh or from a
     * load-more.
     */
    protected boolean isRefresh = true;

    /**
     * Worked example: after onRefresh, pageNum is 1 and offset is 0. Two nextPage calls then give
     * pageNum 3, offset 40 and page 3.
     */
    protected int pageNum = 1;
    protected int offset = 0;

    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * Read once in a(), so it must be set before a() runs for the back click to be skipped.
     */
    public boolean hideBack = false;

    @Override
    protected XPI a(CompositeSubscription presenterArgs) {
        return null;
    }

    @Override
    protected void p() {

    }

    @Override
    protected int q() {
        // The layout must hold every id bound with BindView, or binding throws.
        return R.layout.activity_list;
    }

    @Override
    public void a() {
        super.a();
        KeyboardUtil.init(this.b);
        if (!hideBack) {
            backLayout.setOnClickListener(v -> finish());
        }
        srlList.setColorSchemeColors(UIUtils.getColor(R.color.colorPrimary));
        srlList.setOnRefreshListener(this);
        rvList.setLayoutManager(getLayoutManager());
        adapter = createAdapter();
        listAdapter = adapter;
        rvList.setAdapter(adapter);
        adapter.bindToRecyclerView(rvList);

        if (isRefreshEnabled()) {
            // Despite its name, isRefreshEnabled switches load-more on or off.
            adapter.setOnLoadMoreListener(this);
        }

        // createItemDecoration is called twice. The first result is only checked for null, and the
        // second, separate instance is the one added.
        if (createItemDecoration() != null) {
            rvList.addItemDecoration(createItemDecoration());
        }
        // getEmptyView is called twice, and each call inflates a new layout and reassigns
        // emptyText and emptyImage. Those fields therefore end up pointing at the second view,
        // which is the one attached.
        if (getEmptyView() != null) {
            adapter.setEmptyView(getEmptyView());
        }
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void a(String message) {
        // Skips setRefreshing when the spinner is already running, as on a user pull.
        if (!srlList.isRefreshing()) {
            srlList.setRefreshing(true);
        }
        if (emptyText != null) {
            emptyText.setText(R.string.base_load_loading);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void l() {
        srlList.setRefreshing(false);
        // Load-more is closed only for a load-more request the adapter still reports as loading. A
        // refresh response leaves the load-more state alone.
        if (!isRefresh && adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (emptyText != null) {
            emptyText.setText(UIUtils.getString(R.string.base_load_empty));
            emptyText.setVisibility(View.INVISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页码指向下一页
     */
    public void nextPage() {
        pageNum++;
        offset += PAGE_SIZE;
        page = pageNum;
    }

    /**
     * 加载失败后的回调
     */
    public void showErrorView() {
        // Example: a failed refresh with 0 items shows the retry text. A failed refresh while
        // items are listed, or any failed load-more, goes to loadMoreFail.
        if (isRefresh && adapter.getData().size() == 0) {
            com.d.b.a_2.e(TAG, "onLoadFail refresh Fail");
            if (emptyText != null) {
                emptyText.setText(UIUtils.getString(R.string.base_load_error_and_retry));
                emptyText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.INVISIBLE);
            }
        } else {
            adapter.loadMoreFail();
            com.d.b.a_2.e(TAG, "onLoadFail loadMore Fail");
        }
    }

    @Override
    public void onRefresh() {
        // Paging is reset before refreshData, so the subclass reads page 1 and offset 0.
        pageNum = 1;
        offset = 0;
        isRefresh = true;
        page = pageNum;
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the subclass loads, so that l() and showErrorView treat the response as a
        // load-more.
        isRefresh = false;
        initEmptyView();
    }


    /**
     * 创建RecyclerView.ItemDecoration 列表分割线
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider(this, 0);
    }

    /**
     * 创建RecyclerView.LayoutManager 可以自定义效果
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }


    /**
     * 创建Adapter
     */
    protected abstract BaseQuickAdapter createAdapter();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 下拉刷新时调用,由子类加载第一页数据
     */
    protected abstract void refreshData();

    /**
     * 设置是否支持加载更多 默认支持
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 设置emptyView(没有数据的展示界面和错误的重试界面)
     */
    protected View getEmptyView() {
        // Inflated without a parent, so the root's layout params from XML are not applied. It also
        // stores the text and image views that the loading, empty and error states update.
        View emptyView = LayoutInflater.from(b).inflate(R.layout.layout_empty, null);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage = emptyView.findViewById(R.id.empty_im);
        return emptyView;
    }

    /**
     * 设置尾部view
     */
    protected void addFooterView() {
        // Not called by this class. A subclass must call it only after a() has created adapter.
        View footerView = LayoutInflater.from(b).inflate(R.layout.foot_base_layout, null);
        adapter.addFooterView(footerView);
    }

    /**
     * 加载更多时调用,由子类加载下一页数据
     */
    protected abstract void initEmptyView();
}
