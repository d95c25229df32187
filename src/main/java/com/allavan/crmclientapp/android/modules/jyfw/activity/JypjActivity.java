/*
 * Shows a list of rating items for one record and submits the user's ratings. The record id comes
 * from the launching intent. EvaluateInfoPresenter, with this activity as its view, delivers the
 * items to showEvaluateList and reports the submission result through submitEvaluate. Its load,
 * refresh, loadMore and cancel callbacks show and hide a loading dialog and a submitting dialog.
 * Each star change is written back into its NtspEvaluateInfo, and submitting is allowed only when
 * no item still holds "0".
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.contract.EvaluateContract;
import com.allavan.crmclientapp.android.modules.jyfw.presenter.EvaluateInfoPresenter;
import com.allavan.crmclientapp.android.modules.yy.adapter.EvaluateStarAdapter;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class JypjActivity extends BaseActivity implements EvaluateContract.EvaluatePresenter{
    private LinearLayout backLayout;
    private TextView titleView,submitButton;
    private ListView listView;

    private List<NtspEvaluateInfo> evaluateList;
    private EvaluateStarAdapter adapter;
    private String recordId;

    private EvaluateInfoPresenter presenter;
    private LoadingDialog loadingDialog;
    private LoadingDialog submitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jypj);

        // Two dialogs with separate lifetimes. loadingDialog is opened by loadEvaluates and closed
        // by refreshEvaluates. submitDialog is opened by loadMoreEvaluates and closed by
        // cancelEvaluate.
        loadingDialog = new LoadingDialog(this, R.style.basic_dialog,"正在加载...");
        submitDialog = new LoadingDialog(this, R.style.basic_dialog,"正在提交...");

        readIntentExtras();

        presenter = new EvaluateInfoPresenter(this);
        presenter.setView(this);
        presenter.attachView();

        initViews();

        // Called after initViews so that evaluateList and adapter exist when showEvaluateList
        // delivers the items.
        presenter.showEvaluateDone();
    }

    private void readIntentExtras() {
        // Passed unchanged to showEvaluates. It is null if the launching intent has no "id" extra.
        recordId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener((view) -> {
            finish();
        });

        titleView = (TextView) findViewById(R.id.tv_layer_head);
        titleView.setText("评价");

        submitButton = (TextView) findViewById(R.id.tv_tjpj);

        listView = (ListView) findViewById(R.id.lv_pj);

        evaluateList = new ArrayList<>();

        adapter = new EvaluateStarAdapter(this,evaluateList);

        listView.setAdapter(adapter);
        // The callback gives the new star value and the row position. Storing the value in the
        // matching list item makes evaluateList hold exactly what gets submitted.
        adapter.setListener((progress, position) -> {
            evaluateList.get(position).setDefaultValue(progress);
        });

        submitButton.setOnClickListener((v) -> {
            if (evaluateList == null | evaluateList.size() == 0) {
                return;
            }

            // "0" marks an item that has not been rated, and one such item blocks submission.
            // Example: values ["5","3","0"] leave selectAll false and show the "please rate
            // everything before submitting" toast.
            boolean selectAll = true;
            for (int i = 0; i < evaluateList.size(); i++) {
                if (evaluateList.get(i).getDefaultValue().equals("0")){
                    selectAll = false;
                }
            }

            if (selectAll){
                // Sends the whole list, including every item's stored value, together with the
                // record id.
                presenter.showEvaluates(evaluateList,recordId);
            }else {
                T.showToastSafe("请全部评价后再提交");
            }
        });
    }

    @Override
    public void showEvaluateList(List<NtspEvaluateInfo> evaluateList) {
        // Appends instead of replacing, so a second delivery adds rows after the existing ones.
        this.evaluateList.addAll(evaluateList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void submitEvaluate(String msg) {
        // Only "成功" (success) is handled. It shows a toast and sends a local broadcast with action
        // android.intent.action.CART_BROADCAST, which reaches receivers in this app registered for
        // that action, then closes the screen. Any other message leaves the screen open with no
        // feedback.
        if (msg.equals("成功")) {
            T.showToastSafe("评价成功");
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void setPresenter(EvaluateContract.EvaluateView view) {

    }

    @Override
    public void loadEvaluates() {
        loadingDialog.show();
    }

    @Override
    public void refreshEvaluates() {
        loadingDialog.dismiss();
    }

    @Override
    public void loadMoreEvaluates() {
        submitDialog.show();
    }

    @Override
    public void cancelEvaluate() {
        submitDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unhooks the presenter from this activity once the activity is being destroyed.
        presenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "评价";
    }
}
