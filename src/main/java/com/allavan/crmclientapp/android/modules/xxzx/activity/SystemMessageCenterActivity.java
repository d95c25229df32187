/*
 * Shows one paged list of messages, titled either system messages or promotions according to the
 * "MessageValue" intent extra, and lets the user mark an item read, open what it points to, or
 * delete it. The extra picks the title, the row adapter and the query type sent to
 * SystemMessagePresenter. The presenter fetches pages and hands them back through showMessageList,
 * while read and delete requests come back through markRead and onDeleteSucceed with the row
 * position that was sent out. The adapter renders the systemMessages list, which these callbacks
 * change in place by index, each followed by an adapter notification.
 */
package com.allavan.crmclientapp.android.modules.xxzx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.jyfw.activity.JyDetailActivity;
import com.allavan.crmclientapp.android.modules.xxzx.adapter.ActiveMessageAdapter;
import com.allavan.crmclientapp.android.modules.xxzx.adapter.SystemMessageAdapter;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;
import com.allavan.crmclientapp.android.modules.xxzx.presenter.SystemMessagePresenter;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingDetailActivity;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the child click and long-click listeners so that bindUI can register the activity
 * itself on the adapter.
 */
public class SystemMessageCenterActivity extends BaseListActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    /**
     * Backing list handed to the adapter in createAdapter; it is changed in place and never
     * reassigned, so the adapter always renders this same instance.
     */
    private List<MessageNewsBean> systemMessages = new ArrayList<>();
    /**
     * Page number sent to the server as a string; it is copied from the base class page field
     * before each refresh or empty-view request.
     */
    private String pageNum = "1";
    /**
     * Overwritten in onCreate from the intent extra; "0" selects the system message title and
     * adapter, and "3" makes item taps open the item link.
     */
    private String messageType = "0";
    // 判断是已读动作还是删除动作 true：消息已读 false：删除消息
    private boolean isReadAction = true;

    // 请求列表时使用的类型，系统消息时为 -1
    private String queryType = "3";

    /**
     * Delegates to buildPresenter, which is protected and can be overridden to return a different
     * SystemMessagePresenter.
     */
    @Override
    protected h createPresenter(CompositeSubscription lifecycle) {
        return buildPresenter(lifecycle);
    }

    @Override
    protected void initView() {
        // super.initView runs first, then the query type is derived and the first page is
        // requested with the loading indicator shown.
        super.initView();
        // Example: "0" becomes "-1", while "3" is passed through unchanged as "3".
        queryType = messageType.equals("0") ? "-1" : messageType;
        ((SystemMessagePresenter) getPresenter()).loadSystemMessages(pageNum, queryType, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate because createAdapter, bindUI and initView all read
        // messageType. The "MessageValue" extra must be present, or the equals checks throw on
        // null.
        messageType = getIntent().getStringExtra("MessageValue");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        a_2.e(messageType + "type");
        // Same check as in getTitleText and createAdapter, so the title and the row layout agree
        // with the query type.
        if (messageType.equals("0")) {
            tvLayerHead.setText("系统消息");
        } else {
            tvLayerHead.setText("优惠活动");
        }
        srlList.setBackgroundResource(R.color.regis_bg);
        // The activity registers itself here; without these lines onItemChildClick would never be
        // called.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }

    @Override
    protected String getTitleText() {
        if (messageType.equals("0")) {
            return "系统消息";
        } else {
            return "优惠活动";
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        a_2.e(messageType + "type");
        if (messageType.equals("0")) {
            return new SystemMessageAdapter(systemMessages);
        } else {
            return new ActiveMessageAdapter(systemMessages);
        }
    }

    @Override
    public void refreshData() {
        // Same presenter call as initView, passing true, so the loading indicator is shown again.
        pageNum = page + "";
        ((SystemMessagePresenter) getPresenter()).loadSystemMessages(pageNum, queryType, true);
    }

    @Override
    protected void initEmptyView() {
        // Same request as refreshData, but it passes false, so no loading indicator is shown.
        pageNum = page + "";
        ((SystemMessagePresenter) getPresenter()).loadSystemMessages(pageNum, queryType, false);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Null means no item decoration is supplied for the list.
        return null;
    }

    protected SystemMessagePresenter buildPresenter(CompositeSubscription lifecycle) {
        return new SystemMessagePresenter(lifecycle);
    }

    public void showMessageList(List<MessageNewsBean> systemMessageBeanList) {
        // A null list changes nothing, not even the load-more state.
        if (systemMessageBeanList == null) return;
        // When this check on the page passes, load-more is ended and the current rows are kept;
        // otherwise the page is added.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(systemMessageBeanList)) {
            adapter.loadMoreEnd();
        } else {
            // isRefresh comes from the base class: a refresh replaces every row, while a later
            // page is appended and the load-more footer is completed.
            if (isRefresh) {
                systemMessages.clear();
                systemMessages.addAll(systemMessageBeanList);
                adapter.notifyDataSetChanged();
            } else {
                systemMessages.addAll(systemMessageBeanList);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
            adapter.disableLoadMoreIfNotFullPage();
        }
    }

    /**
     * Called after the server accepts a delete; position is the index captured when the request
     * was sent, so the list must not have shifted since then.
     */
    public void onDeleteSucceed(int position) {
        T.showToastSafe(R.string.toast_delete_succeed);
        systemMessages.remove(position);
        adapter.notifyItemRemoved(position);

        // Keeps the base class total in step with the removed row.
        totalCount--;
    }


    /**
     * Sets read state "1", the same value the read request sends as readState, and redraws only
     * that row.
     */
    public void markRead(int position) {
        systemMessages.get(position).setReadState("1");
        adapter.notifyItemChanged(position);
    }

    /**
     * Whole-row clicks do nothing; taps are handled through the child views instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the tapped child view id: the content area marks the item read and
        // navigates, and the delete view requests deletion.
        int i = view.getId();
        if (i == R.id.ll_item_msg_content) {
            isReadAction = true;
            // The read request is sent when this check on the read state passes or the state is
            // "0", so an item already at "1" sends nothing; the navigation below does not wait for
            // the reply.
            if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(systemMessages.get(position).getReadState()) || systemMessages.get(position).getReadState().equals("0")) {
                ((SystemMessagePresenter) getPresenter()).updateMessage("1", isReadAction, "1", systemMessages.get(position).getMessageId(), position);
            }
            // 公告
            String url = systemMessages.get(position).getLink();
            // When MessageValue is "3" the link decides: if the check on it passes a toast is
            // shown, otherwise the link goes to WebViewActivity in a Bundle under "url_tag",
            // inside the intent extra "bundle".
            if(messageType.equals("3")) {
                if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(url)) {
                    T.showToastSafe("跳转到详情");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url_tag", url);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }else{
                // Other message types route by item type: "1" opens BookingDetailActivity and "2"
                // opens JyDetailActivity, both given the message id; any other type opens nothing.
                if ("1".equals(systemMessages.get(position).getType())) {// 预约详情
                    Intent bookingDetialIntent = new Intent(this, BookingDetailActivity.class);
                    bookingDetialIntent.putExtra("BespeakInfoHistoryVO", systemMessages.get(position).getMessageId());
                    startActivity(bookingDetialIntent);
                } else if ("2".equals(systemMessages.get(position).getType())) {// 交易详情
                    Intent jiaoYiDeatilIntent = new Intent(this, JyDetailActivity.class);
                    jiaoYiDeatilIntent.putExtra("id", systemMessages.get(position).getMessageId());
                    startActivity(jiaoYiDeatilIntent);
                } else {
                    a_2.e("文本消息");
                }
            }
        } else if (i == R.id.tv_item_msg_delet) {
            // Sends delFlag "0" with the message id; the row is removed only in onDeleteSucceed,
            // once the server replies with success.
            isReadAction = false;
            T.showToastSafe("删除");
            ((SystemMessagePresenter) getPresenter()).updateMessage("0", isReadAction, "0", systemMessages.get(position).getMessageId(), position);

        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns false, so long clicks are reported as not handled.
        return false;
    }
}
