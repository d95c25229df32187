/*
 * Lets the user rate a finished booking item by item. onCreate reads the booking id and attaches a
 * presenter that loads the rating items, which arrive through showEvaluateInfos into a list shared
 * with the star adapter. Star changes are written back into that list. Submit sends the list with
 * the booking id only once every item has a value other than "0". A success result sends a local
 * broadcast and closes the screen.
 */
package com.allavan.crmclientapp.android.modules.yy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.yy.adapter.EvaluateStarAdapter;
import com.allavan.crmclientapp.android.modules.yy.contract.EvaluateContract;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;
import com.allavan.crmclientapp.android.modules.yy.presenter.EvaluatePresenter;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即评价
 */
public class LJPJActivity extends BaseActivity implements EvaluateContract.EvaluatePresenterContract {
    private TextView titleText,submitButton;
    private LinearLayout backLayout;
    /**
     * loadingDialog covers loading the rating items, and submitDialog covers submission.
     */
    private LoadingDialog loadingDialog,submitDialog;
    private String bookingId;
    private EvaluatePresenter presenter;
    private ListView evaluateList;
    private List<NtspEvaluateInfo> evaluateInfos;
    private EvaluateStarAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljpj);
        loadingDialog=new LoadingDialog(this,R.style.basic_dialog,"正在加载中...");
        submitDialog=new LoadingDialog(this,R.style.basic_dialog,"正在提交...");
        readIntentExtras();
        presenter=new EvaluatePresenter();
        presenter.setView(this);
        presenter.attachView();
        // Views and the adapter are set up before loadEvaluateTypes, so items delivered right away
        // already have a list and adapter to fill.
        initViews();
        presenter.loadEvaluateTypes();
    }

    private void readIntentExtras() {
        bookingId=getIntent().getStringExtra("id");
    }

    private void initViews() {
        backLayout= (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(view -> finish());
        titleText= (TextView) findViewById(R.id.tv_layer_head);
        titleText.setText("评价");
        //提交
        submitButton= (TextView) findViewById(R.id.tv_tjpj);
        //评价项列表
        evaluateList= (ListView) findViewById(R.id.lv_pj);
        evaluateInfos=new ArrayList<>();
        adapter=new EvaluateStarAdapter(this,evaluateInfos);
        evaluateList.setAdapter(adapter);
        // The adapter reports a value and a row position, and the value is stored on that item, so
        // the list always holds the current choices.
        adapter.setListener((s, position) -> {
            evaluateInfos.get(position).setDefaultValue(s);
        });
        submitButton.setOnClickListener(view -> {
            boolean isEmpty=evaluateInfos==null|evaluateInfos.size()==0;
            if (isEmpty){
                return;
            }
            // Any item still at "0" blocks submission. For example, values 5, 0 and 3 show the
            // toast and send nothing.
            boolean result=true;
            for (int i = 0; i <evaluateInfos.size() ; i++) {
                if (evaluateInfos.get(i).getDefaultValue().equals("0")){
                    result=false;
                }
            }
            if (result){
                presenter.submitEvaluate(evaluateInfos,bookingId);
            }else {
                T.showToastSafe("请评价后再提交");
            }
        });
    }

    @Override
    public void setPresenter(EvaluateContract.EvaluateView presenter) {

    }

    @Override
    public void showEvaluateInfos(List<NtspEvaluateInfo> infos) {
        // Refills the same list object the adapter holds instead of replacing it, so the adapter
        // sees the new items.
        evaluateInfos.clear();
        evaluateInfos.addAll(infos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitResult(String s) {
        if (s.equals("成功")){
            T.showToastSafe("提交成功");
            // Goes only to receivers in this app registered for this action; any non-success
            // result neither notifies nor closes the screen.
            Intent intent=new Intent("android.intent.action.BOOK_BROADCAST");
            LocalBroadcastManager
                    .getInstance(this)
                    .sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSubmitLoading() {
        submitDialog.show();
    }

    @Override
    public void showSubmitProgress() {
        // Dismisses the submit dialog opened by showSubmitLoading.
        submitDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "立即评价";
    }
}
