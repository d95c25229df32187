/*
 * Shows a paged list of HomeFindBean items and opens an item's link in WebViewActivity when it is
 * tapped. initView sets the header text and the status-bar spacer height, then calls refreshData.
 * refreshData and loadMore both turn the inherited currentPage into text and ask FindPresenter for
 * that page; the only difference is the boolean they pass, true for a refresh and false for a
 * further page. onFindsLoaded takes a loaded page and writes it into homeFinds, the same list the
 * adapter was built on, so a notify call is enough to redraw. The presenter casts rely on
 * createPresenter returning newPresenter's FindPresenter.
 */
package com.allavan.crmclientapp.android.modules.xxzx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.xxzx.adapter.HomeFindAdapter;
import com.allavan.crmclientapp.android.modules.xxzx.presenter.FindPresenter;
import com.allavan.crmclientapp.android.modules.xxzx.bean.HomeFindBean;
import com.allavan.crmclientapp.android.util.utils.StatusBarUtil;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现的列表
 */
public class FindFragment  extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Backing list shared with the adapter, since createAdapter hands over this exact instance; it
     * must be changed in place, because assigning a new list here would leave the adapter showing
     * the old one.
     */
    List<HomeFindBean> homeFinds  = new ArrayList<>();
    /**
     * Page number sent to the presenter as text, rewritten from currentPage before every request.
     */
    private String pageNumber="1";

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;

    @BindView(R.id.navigation_user)
    ImageView navigationUser;

    @BindView(R.id.farm_input_save)
    TextView farmInputSave;

    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;

    @BindView(R.id.status_view)
    View statusView;

    @Override
    protected void initView() {
        super.initView();

        tvLayerHead.setText("发现");
        // The spacer view takes the device status bar height, so the header is drawn below the
        // status bar.
        ViewGroup.LayoutParams params1 = statusView.getLayoutParams();
        params1.height= StatusBarUtil.getStatusHeight(context);
        statusView.setLayoutParams(params1);
        backLayout.setVisibility(View.INVISIBLE);
        refreshData();

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new HomeFindAdapter(homeFinds,context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_list;
    }

    @Override
    public void refreshData() {
        pageNumber=(currentPage)+"";
        ((FindPresenter)getPresenter()).loadFindList(pageNumber,true);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected void loadMore() {
        pageNumber=(currentPage)+"";
        ((FindPresenter)getPresenter()).loadFindList(pageNumber,false);
    }

    /**
     * A null list returns without touching the adapter. When c_2.a returns true for the list,
     * load-more is ended and the rows are kept. Otherwise the inherited isRefresh chooses the
     * branch: with 10 rows shown and 10 arriving, a refresh leaves 10 rows, while an append gives
     * 20 and also completes the load-more spinner.
     */
    public void onFindsLoaded(List<HomeFindBean> repairInspects) {
        if (repairInspects==null){
            return;
        }
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(repairInspects)) {
            adapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            homeFinds.clear();
            homeFinds.addAll(repairInspects);
            adapter.notifyDataSetChanged();
        } else {
            homeFinds.addAll(repairInspects);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        // Runs after either branch, so a page too short to fill the screen turns load-more off.
        adapter.disableLoadMoreIfNotFullPage();
    }

    protected FindPresenter newPresenter(CompositeSubscription presenterArgs) {
        return new FindPresenter(presenterArgs);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing opens when c_2.a returns true for the link. Otherwise the link goes to
        // WebViewActivity under the key "url_tag" inside a Bundle, which is stored as the extra
        // "bundle"; both keys must match what the receiving screen reads.
        HomeFindBean homeFindBean=homeFinds.get(position);
        String link=homeFindBean.getLink();
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(link)){
            return ;
        }
        Bundle bundle=new Bundle();
        bundle.putSerializable("url_tag", link);
        Intent intent=new Intent(context, WebViewActivity.class);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }
}
