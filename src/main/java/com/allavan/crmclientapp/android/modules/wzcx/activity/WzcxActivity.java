/*
 * Lists traffic violations returned by WzcxPresenter, or shows an empty-state panel when there is
 * no bound car or no violation. onCreate binds the views and the back button, creates the
 * presenter and starts the first load. The presenter answers on the main thread with
 * showViolations or showNoCarView. Both callbacks toggle the same three views (the list, the empty
 * panel and the bind link), so any new state must set all three. onResume requests a fresh load,
 * so the screen refreshes when the user comes back, for example from AddMyCarActivity.
 */
package com.allavan.crmclientapp.android.modules.wzcx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wdac.activity.AddMyCarActivity;
import com.allavan.crmclientapp.android.modules.wzcx.adapter.ViolationAdapter;
import com.allavan.crmclientapp.android.modules.wzcx.contract.WzcxContract;
import com.allavan.crmclientapp.android.modules.wzcx.presenter.WzcxPresenter;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.ViloationEntry;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询
 */

public class WzcxActivity extends BaseActivity implements WzcxContract.View2 {
    private ListView listView;
    private WzcxPresenter presenter;
    /**
     * Backing list handed to ViolationAdapter. It is cleared and refilled on each showViolations
     * call that has data, so it only ever holds entries from one response.
     */
    private List<ViloationEntry> list = new ArrayList<>();
    private LinearLayout noCar;
    private ImageView imgNoCar;
    private TextView bindAdd;
    private ViolationAdapter adapter;
    private TextView title;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzcx);
        listView = (ListView) findViewById(R.id.lv_wzcx);
        noCar = (LinearLayout) findViewById(R.id.ll_wuaiche);
        imgNoCar = (ImageView) findViewById(R.id.img_wuaiche);
        bindAdd = (TextView) findViewById(R.id.tv_bangding);
        title = (TextView) findViewById(R.id.tv_layer_head);
        title.setText("违章查询");
        layout = (LinearLayout) findViewById(R.id.back_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new WzcxPresenter();
        presenter.setView(this);
        // attachView must follow setView, because the presenter copies its view reference only in
        // attachView. loadViolations must come last, otherwise the result handler has no view to
        // call.
        presenter.attachView();
        presenter.loadViolations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Empty state for the no-car response: hides the list and shows the unbound-car image with a
     * bind link that opens AddMyCarActivity. The click listener is set again on each call and
     * replaces the previous one.
     */
    @Override
    public void showNoCarView() {
        listView.setVisibility(View.GONE);
        noCar.setVisibility(View.VISIBLE);
        bindAdd.setVisibility(View.VISIBLE);
        imgNoCar.setImageResource(R.mipmap.weibangding);
        bindAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WzcxActivity.this, AddMyCarActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showViolations(List<WzcxEntity> results) {
        // vs ends up as the violation list of the last result whose list is non-empty, because the
        // inner loop assigns that same list on each pass. It is used only to choose the branch
        // below. For example, results [A with 2 entries, B with none] give vs = A's list, so the
        // list is shown.
        List<ViloationEntry> vs = null;
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                List<ViloationEntry> violationInfo = results.get(i).getViloationInfo();
                if (violationInfo != null && violationInfo.size() > 0) {
                    for (int j = 0; j < violationInfo.size(); j++) {
                        vs = results.get(i).getViloationInfo();
                    }
                }
            }
        }

        if (vs != null && vs.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            noCar.setVisibility(View.GONE);
            bindAdd.setVisibility(View.GONE);
            list.clear();
            // Entries from every result are merged in response order, and null lists are skipped.
            // For example, A with 2 entries and B with 3 gives 5 rows.
            for (WzcxEntity result : results) {
                List<ViloationEntry> violations = result.getViloationInfo();
                if (violations != null) {
                    list.addAll(violations);
                }
            }
            // A new adapter is built on every load rather than the old one being refreshed.
            adapter = new ViolationAdapter(list, this);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Reached when results are null or empty, or when every result's list is null or
            // empty. Shows the no-violation image and keeps the bind link hidden.
            listView.setVisibility(View.GONE);
            noCar.setVisibility(View.VISIBLE);
            bindAdd.setVisibility(View.GONE);
            imgNoCar.setImageResource(R.mipmap.no_peccancy);
        }
    }

    @Override
    public void setPresenter(WzcxContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first launch and again on every return to this screen, so each
        // resume sends a new query.
        presenter.loadViolations();
    }

    @Override
    protected String getPageTitle() {
        return "违章查询";
    }

}
