/*
 * Lets the user attach the photos passed in by the launching screen to one rescue order and upload
 * them. This activity serves as the view of a RescueInfoPresenter. The presenter's callbacks
 * control the refresh spinner (loadProcessList and onNoteSaved), fill the order list
 * (showProcessList) and report the upload result (submitProcessNote). Only orders with status "1"
 * or "4" are listed, and one row is tracked as the upload target. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.adapter.RescueListAdapter;
import com.allavan.crmclientapp.android.modules.jyfw.contract.RescueProcessContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.presenter.RescueInfoPresenter;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class JyListActivity extends BaseActivity implements RescueProcessContract.RescueProcessPresenter {
    private TextView titleView;
    private LinearLayout backLayout;
    private TextView uploadView;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    private RescueListAdapter adapter;
    private RescueInfoPresenter presenter;
    private LoadingDialog loadingDialog;
    private List<RescueInfo> rescueList;
    private List<PicInfo> picInfoList;
    /**
     * Position in rescueList of the order that will receive the upload. It goes back to 0 whenever
     * a new list arrives, so the first order is the default target.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jy_list);

        // The cast assumes the sender stored a serializable List<PicInfo> under "picInfoList". The
        // upload handler reads that list, so it must be set before the button can be tapped.
        readIntentExtras();

        initViews();

        // The presenter is created after initViews because its callbacks use refreshLayout,
        // rescueList and adapter, which must already exist.
        presenter = new RescueInfoPresenter();
        presenter.setView(this);
        presenter.attachView();

        // This is the same call that swipe-to-refresh makes, so the order list loads once when the
        // screen opens.
        presenter.showProcessDone();
    }

    private void readIntentExtras() {
        picInfoList = (List<PicInfo>) getIntent().getSerializableExtra("picInfoList");
    }

    private void initViews() {
        // Shown when an upload starts and dismissed in submitProcessNote, whatever the result.
        loadingDialog = new LoadingDialog(this,R.style.basic_dialog,"正在上传...");

        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener((v) -> {
            finish();
        });

        titleView = (TextView) findViewById(R.id.tv_layer_head);
        titleView.setText("上传救援照片");

        uploadView = (TextView) findViewById(R.id.tv_sc);
        uploadView.setOnClickListener((v) -> {
            // An entry with a non-zero index holds at least one photo, since PzActivity stores the
            // photo count there. One such entry is enough to allow the upload.
            boolean isSelected = false;
            for (int i = 0; i < picInfoList.size(); i++) {
                if (picInfoList.get(i).getIndex() != 0){
                    isSelected = true;
                    break;
                }
            }
            if (isSelected){
                // The upload needs the id of the order at selectedIndex. With no listed orders
                // there is no id to send, so a "no rescue order" toast is shown instead.
                if (rescueList.size() > 0){
                    loadingDialog.show();
                    presenter.showProcessPics(picInfoList,rescueList.get(selectedIndex).getId());
                }else {
                    T.showToastSafe("没有救援单");
                }
            }else {
                // Toast meaning "no photos": every entry still has index 0.
                T.showToastSafe("没有照片");
            }
        });

        listView = (ListView) findViewById(R.id.lv_jylist);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swl_jylist);
        refreshLayout.setOnRefreshListener(() -> presenter.showProcessDone());

        refreshLayout.setOnRefreshListener(() -> presenter.showProcessDone());

        // This list is handed to the adapter and afterwards only cleared and refilled in place,
        // never reassigned.
        rescueList = new ArrayList<>();

        adapter = new RescueListAdapter(rescueList,JyListActivity.this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter highlights the tapped row, and selectedIndex records the same position
            // for the upload handler.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            selectedIndex = position;
        });
    }

    @Override
    public void loadProcessList() {
        // Turns the spinner on. onNoteSaved turns it off again.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showProcessList(List<RescueInfo> rescueInfos) {
        // Replaces the list contents and resets the selection to the first row. Example: statuses
        // ["1","2","4"] give two rows, and the status "1" order is selected.
        rescueList.clear();
        selectedIndex = 0;
        adapter.setSelectedPosition(0);
        for (int i = 0; i < rescueInfos.size(); i++) {
            if (rescueInfos.get(i).getRescueStatus().equals("1") | rescueInfos.get(i).getRescueStatus().equals("4")){
                rescueList.add(rescueInfos.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoteSaved() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setPresenter(RescueProcessContract.RescueProcessView view) {

    }

    @Override
    public void submitProcessNote(String msg) {
        loadingDialog.dismiss();
        // The dialog closes for every message. Only "失败" (failure) and "成功" (success) produce a
        // toast, and success also closes the screen. Any other message is ignored.
        switch (msg) {
            case "失败":
                T.showToastSafe("上传失败");
                break;
            case "成功":
                T.showToastSafe("上传成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "上传救援照片";
    }

    @Override
    public Context getContext() {
        return this;
    }
}
