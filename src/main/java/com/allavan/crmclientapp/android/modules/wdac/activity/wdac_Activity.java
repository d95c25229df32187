/*
 * Shows the user's bound cars in a pull-to-refresh list, and one car's contract and
 * service-package details in a centered popup, as the view half of WdacContract for
 * VehicleListPresenter. The presenter is created and attached in initViews. It is asked to refresh
 * on every onResume and on each swipe, and it pushes results back through showList, showLoading,
 * hideLoading and showContract. Row button taps reach click through MyCarAdapter's callback, which
 * reads the row index from the view's tag and then calls the presenter or opens the detail screen.
 * onDestroy dismisses the popup and detaches the presenter.
 */
package com.allavan.crmclientapp.android.modules.wdac.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wdac.adapter.MyCarAdapter;
import com.allavan.crmclientapp.android.modules.wdac.contract.WdacContract;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;
import com.allavan.crmclientapp.android.modules.wdac.presenter.VehicleListPresenter;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.ArrayList;
import java.util.Map;

public class wdac_Activity extends BaseActivity implements AdapterView.OnItemClickListener,  MyCarAdapter.CarClickCallback, WdacContract.ContractView {
    private VehicleListPresenter presenter;
    private ListView listView;
    MyCarAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so showList refills it in place and then
     * notifies the adapter; assigning a new list to this field would leave the adapter on the old
     * one.
     */
    ArrayList<Map<String, Object>> carList=new ArrayList<>();
    private TextView addCarText;
    private TextView glLabel;//声明UI组件对象
    private LinearLayout unboundLayout;//未绑定车辆提示布局
    private LinearLayout backLayout;//返回按钮布局
    SwipeRefreshLayout refreshLayout;
    PopupWindow popupWindow;//合同弹出框
    View dialogView;
    LayoutInflater inflater;
    private ImageView closeImage;//关闭弹出框
    private TextView vinText;
    private TextView typeText;
    private TextView statusText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView dealerText;
    private TextView packageNameText;
    private TextView certText;
    private TextView expiryText;
    /**
     * VIN of the row last handled by the tv_jihuo branch of click; showContract prints it, and it
     * stays empty until that branch runs.
     */
    String currentVin="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局文件
        setContentView(R.layout.activity_wdac_layout);
        //初始化数据
        initViews();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }
    /**
     * 初始化
     */
    private void initViews() {
        //初始化列表项数据
        presenter = new VehicleListPresenter();
        presenter.setView(this);
        presenter.attachView();
        listView = (ListView) findViewById(R.id.lv);
        glLabel = (TextView) findViewById(R.id.tv_gl);//获取UI对象
        //添加车辆布局
        addCarText = (TextView) findViewById(R.id.tv_addcar);
        //未绑定车辆提示布局
        unboundLayout = (LinearLayout) findViewById(R.id.ll_weibangding);
        //返回按钮布局
        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        //返回事件
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.all_booking_swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(UIUtils.getColor(R.color.colorPrimary));
        // A swipe asks the presenter to reload, and the spinner is then driven by showLoading and
        // hideLoading.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        //创建适配器
        adapter = new MyCarAdapter(carList,wdac_Activity.this,this);
        //为列表绑定适配器
        listView.setAdapter(adapter);
        //为列表添加单击事件
        listView.setOnItemClickListener(this);
        addCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-car screen; on return, onResume triggers a refresh so a newly
                // added car appears.
                Intent intent = new Intent(wdac_Activity.this, AddMyCarActivity.class);
                startActivity(intent);
            }
        });
        inflater = LayoutInflater.from(this);
        // The contract popup is inflated once here and reused, so showContract only rewrites its
        // text fields before showing it.
        dialogView=inflater.inflate(R.layout.dialog_wdac_hetong,null);
        // Focusable popup sized to its content, so it takes key input and the back key can close
        // it.
        popupWindow=new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by the back key or the close button, restores full
                // window opacity after the 0.3 dim set in showContract.
                setWindowAlpha(1f,wdac_Activity.this);
            }
        });
        closeImage=(ImageView)dialogView.findViewById(R.id.img_close);
        vinText=(TextView)dialogView.findViewById(R.id.tv_vin);
        typeText=(TextView)dialogView.findViewById(R.id.tv_leixing);
        statusText=(TextView)dialogView.findViewById(R.id.tv_zhuangtai);
        startTimeText=(TextView)dialogView.findViewById(R.id.tv_starttime);
        endTimeText=(TextView)dialogView.findViewById(R.id.tv_endtime);
        dealerText=(TextView)dialogView.findViewById(R.id.tv_jingxiaoshang);
        packageNameText=(TextView)dialogView.findViewById(R.id.tv_mingcheng);
        certText=(TextView)dialogView.findViewById(R.id.tv_renzheng);
        expiryText=(TextView)dialogView.findViewById(R.id.tv_qixian);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f,wdac_Activity.this);
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 弹出弹框设置背景
     *
     * @param alpha
     * @param activity
     */
    public void setWindowAlpha(float alpha, Activity activity) {
        // Changes the whole window's alpha by reading its attributes, editing alpha and setting
        // them back, because the change only takes effect once the attributes are reapplied; 1f is
        // opaque and 0.3f is the dim used behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed is dismissed first, so its window
        // does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();

        // Pairs with attachView in initViews.
        presenter.detachView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void showList(ArrayList<Map<String, Object>> list) {
        // An empty result hides the list and shows the unbound-car prompt, and in that case
        // carList and the adapter are left untouched; only a non-empty result replaces the rows.
        if (list.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            unboundLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            unboundLayout.setVisibility(View.GONE);
            carList.clear();
            carList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner doubles as the loading indicator for both swipe reloads and
        // onResume reloads.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void click(View v) {
        // Each clicked view's tag must hold its row position as an Integer, because every branch
        // casts it to index carList; a null tag or a tag of another type would throw.
        switch (v.getId()){
            case R.id.tv_jihuo:
                // Only this branch records the VIN in currentVin before calling deleteVin, so a
                // later showContract can print it.
                currentVin=carList.get((int)v.getTag()).get("vin").toString();
                presenter.deleteVin(currentVin);
                break;
            case R.id.tv_delete:
                presenter.activateVin( carList.get((int)v.getTag()).get("vin").toString());
                break;
            case R.id.tv_set_moren:
                presenter.loadVin(carList.get((int)v.getTag()).get("vin").toString());
                break;
            case R.id.ll_item_msg_content:
                /**
                 * 通过Intent传递参数，跳转到车辆详情界面
                 */
                Intent intent= new Intent(wdac_Activity.this,MyCarDetailActivity.class);
                // Each extra is the row map's value as a string, or "" when the key is absent or
                // null; for example, a row without plateNumber sends an empty plateNumber rather
                // than "null".
                intent.putExtra("plateNumber",carList.get((int)v.getTag()).get("plateNumber")==null?"":""+carList.get((int)v.getTag()).get("plateNumber").toString());
                intent.putExtra("vin",carList.get((int)v.getTag()).get("vin")==null?"":""+carList.get((int)v.getTag()).get("vin").toString());
                intent.putExtra("carBasicName",carList.get((int)v.getTag()).get("carBasicName")==null?"":""+carList.get((int)v.getTag()).get("carBasicName").toString());
                intent.putExtra("carSysName",carList.get((int)v.getTag()).get("carSysName")==null?"":""+carList.get((int)v.getTag()).get("carSysName").toString());
                intent.putExtra("interiorName",carList.get((int)v.getTag()).get("interiorName")==null?"":""+carList.get((int)v.getTag()).get("interiorName").toString());
                intent.putExtra("exteriorName",carList.get((int)v.getTag()).get("exteriorName")==null?"":""+carList.get((int)v.getTag()).get("exteriorName").toString());
                intent.putExtra("identify",carList.get((int)v.getTag()).get("identify")==null?"":""+carList.get((int)v.getTag()).get("identify").toString());
                intent.putExtra("pic",carList.get((int)v.getTag()).get("pic")==null?"":""+carList.get((int)v.getTag()).get("pic").toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showContract(ContractVO contractVO) {
        vinText.setText(currentVin);
        // Contract type "1" and "2" map to their labels, and a null or empty type clears the
        // field. Any other value leaves whatever text the previous popup showed.
        if (contractVO.getContractInfo().getContractType()!=null&&!contractVO.getContractInfo().getContractType().equals("")){
            if (contractVO.getContractInfo().getContractType().equals("1")){
                typeText.setText("客户合同");
            }else if(contractVO.getContractInfo().getContractType().equals("2")){
                typeText.setText("测试合同");
            }
        }else {
            typeText.setText("");
        }
        // Status follows the same pattern: "0" and "1" get labels, a null or empty status clears
        // the field, and other values keep the old text.
        if (contractVO.getContractInfo().getContractStatus()!=null&&!contractVO.getContractInfo().getContractStatus().equals("")){
            if (contractVO.getContractInfo().getContractStatus().equals("0")){
                statusText.setText("无效");
            }else if(contractVO.getContractInfo().getContractStatus().equals("1")){
                statusText.setText("有效");
            }
        }else {
            statusText.setText("");
        }

        // The remaining fields show the raw strings, with null shown as empty. getContractInfo and
        // getServicePackageInfo are dereferenced without checks, so both must be non-null.
        startTimeText.setText(contractVO.getContractInfo().getContractBeginTime()==null?"":contractVO.getContractInfo().getContractBeginTime());
        endTimeText.setText(contractVO.getContractInfo().getContractEndTime()==null?"":contractVO.getContractInfo().getContractEndTime());
        dealerText.setText(contractVO.getContractInfo().getSiteName()==null?"":contractVO.getContractInfo().getSiteName());
        packageNameText.setText(contractVO.getServicePackageInfo().getName()==null?"":contractVO.getServicePackageInfo().getName());
        certText.setText(contractVO.getServicePackageInfo().getIsValid()==null?"":contractVO.getServicePackageInfo().getIsValid());
        expiryText.setText(contractVO.getServicePackageInfo().getPackNum()==null?"":contractVO.getServicePackageInfo().getPackNum());
        // The window is dimmed before the popup appears, centered over the list's window and
        // shifted 100 pixels down; dismissal restores the alpha.
        setWindowAlpha(0.3f,this);
        popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 100);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, which also performs the first load after
        // onCreate.
        presenter.refresh();
    }
    @Override
    protected String getPageTitle() {
        return "我的爱车";
    }

    @Override
    public void setPresenter(WdacContract.ContractPresenter contractPresenter) {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }
}
