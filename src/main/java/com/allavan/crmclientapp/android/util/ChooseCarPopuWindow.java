/*
 * Lets the user pick one of their vehicles and reports its VIN to the caller's SelectVin callback.
 * An empty result list reports nothing, and a single vehicle is reported at once with no popup.
 * Several vehicles are listed in a focusable, centred popup that dims the activity window while
 * open. Tapping a row checks only that row, reports its VIN if it was not already checked, and
 * dismisses the popup, whose dismiss listener restores full brightness. The popup and the last VIN
 * sit in static fields, so they are shared by every call and the VIN outlasts it.
 */
package com.allavan.crmclientapp.android.util;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.droidlover.xdroidmvp.e.b_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.certification.adapter.PopupCarAdapter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;

import java.util.List;

public class ChooseCarPopuWindow {

    /**
     * Only one popup reference is kept; the row click nulls it after dismissing, so a later
     * showData builds a fresh one.
     */
    private static PopupWindow topPopuWindow;
    private static String vin = "";
    private static SelectVin selectVin;

    public interface SelectVin {

        public void getSelectVin(String vin);
    }

    /**
     * The callback runs synchronously in the single-car case, but only later from the row click in
     * the popup case.
     */
    public static void showData(TCarBean tCarBean, Activity activity, View v, SelectVin mySelectVin) {
        if (b_2.c_2.a(tCarBean) || b_2.c_2.a(tCarBean.getResult()) || tCarBean.getResult().size() == 0) {
            T.showToastSafe("暂无爱车,请先绑定爱车");
        } else {
            if (tCarBean.getResult().size() == 1) {
                vin = tCarBean.getResult().get(0).getVin();
                mySelectVin.getSelectVin(vin);
            } else {
                //弹框
                View topRootVew = LayoutInflater.from(activity).inflate(R.layout.select_car_top, null);
                topPopuWindow = new PopupWindow(topRootVew, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                topPopuWindow.setFocusable(true);
                topPopuWindow.setOutsideTouchable(true);
                RecyclerView recyclerView = topRootVew.findViewById(R.id.pop_recyclevew);
                List<TCarBean.ResultBean> carNums = tCarBean.getResult();
                PopupCarAdapter adapter = new PopupCarAdapter(carNums);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                adapter.bindToRecyclerView(recyclerView);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1), activity.getResources().getColor(R.color.regis_bg)));
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping the already-checked row skips the callback and just closes the
                        // popup. Otherwise every checked flag is cleared and the tapped one set,
                        // so exactly one row stays checked, and the list is redrawn.
                        if (!carNums.get(position).isChecked()) {
                            for (TCarBean.ResultBean bean : carNums) {
                                bean.setChecked(false);  // 全部设为false
                            }
                            carNums.get(position).setChecked(true);
                            adapter.notifyDataSetChanged();
                            vin = carNums.get(position).getVin();
                            mySelectVin.getSelectVin(vin);
                        }
                        if (topPopuWindow != null) {
                            topPopuWindow.dismiss();
                            topPopuWindow = null;
                        }
                    }
                });
                if (topPopuWindow != null && !topPopuWindow.isShowing()) {
                    topPopuWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    topPopuWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                    // Alpha 0.3 dims the whole activity window behind the popup; the dismiss
                    // listener below sets it back to 1, whether the popup is closed by a row tap
                    // or an outside touch.
                    backgroundAlpha(0.3f, activity);
                    topPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f, activity);
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        // The window alpha, from 0.0 to 1.0, is changed by reading the attributes, editing alpha
        // and writing them back, since the change only applies once setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
