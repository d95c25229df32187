/*
 * Singleton that drives two popups for the vehicle screen. _show builds a full-screen menu window
 * each time, slides six item rows in with keyframed translationY animations and shows an optional
 * background view. Tapping an item starts its screen, using the vin stored by _show for two of
 * them, then slides the rows out and closes the window 300 ms later. top_show builds a centred
 * vehicle list popup that dims the activity, marks the tapped vehicle as the only checked one,
 * reports its position through OnItemCheckedChange and closes itself. The menu's animation offsets
 * are computed once, by whichever popup is built first.
 */
package com.allavan.crmclientapp.android.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.acbd.CarCareActivity;
import com.allavan.crmclientapp.android.modules.czdh.activity.Czdh2Activity;
import com.allavan.crmclientapp.android.modules.czwifi.VehicleWiFiActivity;
import com.allavan.crmclientapp.android.modules.dczz.activity.DczzActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.adapter.VehicleAdapter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.HomeCarDataBean;
import com.allavan.crmclientapp.android.modules.llcx.activity.LlcxActivity;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;

import java.util.List;

/**
 * 创建悬浮按钮工具类
 *
 */
public class PopupMenuUtil {
    /**
     * Callback for the vehicle list; it receives the list index of a row that has just become
     * checked, not one that was already checked.
     */
    public interface OnItemCheckedChange {
        void OnItemCheckedLister(int position);
    }

    public OnItemCheckedChange onItemCheckedChange;

    private static final String TAG = "PopupMenuUtil";

    private RelativeLayout rlClick;
    private ImageView ivBtn;
    private RecyclerView recyclerView;
    private LinearLayout carWifiLl, carSaveLl, carCallLl;
    private LinearLayout carRecordLl, carCollectionLl, carQueryLl;
    private PopupWindow popupWindow;
    private PopupWindow topPopuWindow;
    View bgView;
    private View rootVew, topRootVew;

    /**
     * Keyframes for the opening slide; they stay null until the first popup is built, after which
     * neither builder replaces them.
     */
    float[] animatorProperty = null;
    /**
     * Closing offsets in pixels: top for the wifi, save and call items, bottom for the other three
     * and for the opening start point.
     */
    int top = 0;
    int bottom = 0;
    Toast toast = null;
    /**
     * Set by _show and read when the collection and query items start their screens.
     */
    String vin;

    /**
     * Holder idiom: the class loader creates INSTANCE on first access to MenuUtilHolder, so there
     * is one shared instance without locking.
     */
    public static PopupMenuUtil getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    private static class MenuUtilHolder {
        public static PopupMenuUtil INSTANCE = new PopupMenuUtil();
    }

    /**
     * Inflates a new menu layout and window on each call, replacing any earlier references. The
     * window fills the screen, does not take focus and ignores outside touches.
     */
    private void _createView(Context context) {
        rootVew = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(rootVew);
        popupWindow.setFocusable(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setClippingEnabled(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);

        /**
         * 属性动画参数没有传值，则使用内置默认动画参数
         * 第一个值为打开动画距离，单位像素
         */
        if (animatorProperty == null) {
            // With density 3.0, 310 dp gives 930 px and 210 dp gives 630 px. The opening keyframes
            // then run 630, 90, -50, -30, 0, so the items start 630 px low, overshoot and settle
            // at their layout place.
            top = dip2px(context, 310.0f);
            bottom = dip2px(context, 210.0f);
            animatorProperty = new float[]{bottom, 90.0f, -50.0f, -30.0f, 0.0f};
        }

        initLayout(context);
    }

    private void creatTopPopuWindow(Context context, List<HomeCarDataBean.ResultBean.VehinfosBean> carNums, OnItemCheckedChange onItemCheckedChange) {
        topRootVew = LayoutInflater.from(context).inflate(R.layout.popup_car_top, null);
        topPopuWindow = new PopupWindow(topRootVew, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topPopuWindow.setFocusable(true);
        topPopuWindow.setOutsideTouchable(true);

        // If this runs before _createView ever has, the menu's later opening uses these milder
        // keyframes, 60 and -30, instead.
        if (animatorProperty == null) {
            top = dip2px(context, 310.0f);
            bottom = dip2px(context, 210.0f);
            animatorProperty = new float[]{bottom, 60.0f, -30.0f, -30.0f, 0.0f};
        }

        initTopLayout(context, carNums, onItemCheckedChange);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating; for example 10 dp at density 1.5 gives
     * 15.5 and then 15.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initLayout(Context context) {
        rlClick = rootVew.findViewById(R.id.pop_rl_click);
        ivBtn = rootVew.findViewById(R.id.pop_iv_img);

        carWifiLl = rootVew.findViewById(R.id.car_wifi_ll);
        carSaveLl = rootVew.findViewById(R.id.car_save_ll);
        carCallLl = rootVew.findViewById(R.id.car_call_ll);
        carRecordLl = rootVew.findViewById(R.id.car_record_ll);
        carCollectionLl = rootVew.findViewById(R.id.car_collection_ll);
        carQueryLl = rootVew.findViewById(R.id.car_query_ll);

        // Index 0 is the click area that closes the menu; indexes 1 to 6 are the six items handled
        // in MViewClick.
        rlClick.setOnClickListener(new MViewClick(0, context));
        carWifiLl.setOnClickListener(new MViewClick(1, context));
        carSaveLl.setOnClickListener(new MViewClick(2, context));
        carCallLl.setOnClickListener(new MViewClick(3, context));
        carRecordLl.setOnClickListener(new MViewClick(4, context));
        carCollectionLl.setOnClickListener(new MViewClick(5, context));
        carQueryLl.setOnClickListener(new MViewClick(6, context));

    }


    /**
     * The click listener changes checked flags in the caller's own list, so the caller sees the
     * new selection.
     */
    private void initTopLayout(Context context, List<HomeCarDataBean.ResultBean.VehinfosBean> carNums, OnItemCheckedChange onItemCheckedChange) {

        recyclerView = topRootVew.findViewById(R.id.pop_recyclevew);

        VehicleAdapter carAdapter = new VehicleAdapter(carNums);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //设置适配器
        carAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(carAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1), context.getResources().getColor(R.color.regis_bg)));

        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reselecting the checked row skips the callback. Otherwise all flags are cleared
                // and the tapped one set, so exactly one stays checked before the list is redrawn
                // and the position reported.
                if (!carNums.get(position).isChecked()) {
                    for (HomeCarDataBean.ResultBean.VehinfosBean bean : carNums) {
                        bean.setChecked(false);  // 全部设为false
                    }
                    carNums.get(position).setChecked(true);
                    adapter.notifyDataSetChanged();
                    onItemCheckedChange.OnItemCheckedLister(position);
                }
                for (HomeCarDataBean.ResultBean.VehinfosBean bean : carNums){
                    a_2.e(bean.isChecked()+"是否选中");
                }

                // Every tap closes the popup and drops the reference, so top_isShowing then
                // returns false and top_close does nothing.
                if (topPopuWindow != null) {
                    topPopuWindow.dismiss();
                    topPopuWindow = null;
                }
            }
        });

    }

    private void showToast(Context context, String content) {
        if (null == toast) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }

        toast.show();
    }


    /**
     * One listener per view, told apart by index. Items 1 to 6 all close the menu afterwards, even
     * item 3, whose dialog stays open on top.
     */
    private class MViewClick implements View.OnClickListener {
        public int index = 0;
        public Context context;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (index == 0) {
                _rlClickAction();
            } else {
                switch (index) {
                    case 1://WIFI
                        Intent intentWifi = new Intent(context, VehicleWiFiActivity.class);
                        context.startActivity(intentWifi);
                        break;
                    case 2://收藏
                        Intent intentSave = new Intent(context, DczzActivity.class);
                        context.startActivity(intentSave);
                        break;
                    case 3://呼叫
                        // The dialog's sure button opens the dialer prefilled with the fixed
                        // number, which still needs the user to place the call, and either button
                        // dismisses the dialog.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        View vieww = View.inflate(context, R.layout.dialog_dczz, null);
                        TextView text_close = vieww.findViewById(R.id.tv_sure);
                        TextView text_no = vieww.findViewById(R.id.tv_cancle);
                        dialog.setView(vieww).create();
                        AlertDialog show = dialog.show();
                        text_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "00000000000");
                                intent.setData(data);
                                context.startActivity(intent);
                                show.dismiss();
                            }
                        });

                        text_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                            }
                        });
                        break;
                    case 4:
                        Intent intentRecord = new Intent(context, CarCareActivity.class);
                        context.startActivity(intentRecord);
                        break;
                    case 5:
                        Intent intentCollection = new Intent(context, Czdh2Activity.class);
                        // vin comes from the last _show call and is null if none passed one.
                        intentCollection.putExtra("vin", vin);
                        context.startActivity(intentCollection);
                        break;
                    case 6://查询
                        Intent intentQuery = new Intent(context, LlcxActivity.class);
                        intentQuery.putExtra("vin", vin);
                        context.startActivity(intentQuery);
                        break;
                }
                _rlClickAction();
            }
        }
    }

    /**
     * The wifi, save and call items animate over 600 ms and the other three over 900 ms, giving a
     * staggered entry.
     */
    private void _openPopupWindowAction() {
        _startAnimation(carWifiLl, 600, animatorProperty);
        _startAnimation(carSaveLl, 600, animatorProperty);
        _startAnimation(carCallLl, 600, animatorProperty);
        _startAnimation(carRecordLl, 900, animatorProperty);
        _startAnimation(carCollectionLl, 900, animatorProperty);
        _startAnimation(carQueryLl, 900, animatorProperty);
    }

    /**
     * Does nothing until _createView has bound the views. Otherwise it slides the items down, the
     * first three by top over 400 ms and the rest by bottom over 300 ms.
     */
    public void _rlClickAction() {
        if (ivBtn == null || rlClick == null) {
            return;
        }

        _closeAnimation(carWifiLl, 400, top);
        _closeAnimation(carSaveLl, 400, top);
        _closeAnimation(carCallLl, 400, top);
        _closeAnimation(carRecordLl, 300, bottom);
        _closeAnimation(carCollectionLl, 300, bottom);
        _closeAnimation(carQueryLl, 300, bottom);

        // The window is closed after 300 ms, when the shorter slides have finished and the 400 ms
        // ones are still moving.
        rlClick.postDelayed(new Runnable() {
            @Override
            public void run() {
                _close();
            }
        }, 300L);
    }

    /**
     * Because _createView has just made a new window, the isShowing check always passes. vin and
     * bgView are stored for the item clicks and for _close.
     */
    public void _show(Context context, View root, String vin, View bgView) {
        _createView(context);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
            _openPopupWindowAction();
        }
        this.vin = vin;
        this.bgView = bgView;
        if (bgView != null) {
            bgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides and forgets the background view, then dismisses and drops the menu window; calling it
     * again does nothing since both are nulled.
     */
    public void _close() {
        if (bgView != null) {
            bgView.setVisibility(View.GONE);
            bgView = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean _isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    /**
     * context must be an Activity because it is cast for the dimming. The window goes to 0.3 alpha
     * while the list is open and back to 1 on any dismiss.
     */
    public void top_show(Context context, View root, List<HomeCarDataBean.ResultBean.VehinfosBean> carNums, OnItemCheckedChange onItemCheckedChange) {
        creatTopPopuWindow(context, carNums, onItemCheckedChange);
        if (topPopuWindow != null && !topPopuWindow.isShowing()) {
            topPopuWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            topPopuWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.3f, (Activity) context);
            topPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f, (Activity) context);
                }
            });
        }
    }

    /**
     * Dismisses only a window that is showing; a row tap already dismisses and nulls it.
     */
    public void top_close() {
        if (topPopuWindow != null && topPopuWindow.isShowing()) {
            topPopuWindow.dismiss();
            topPopuWindow = null;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        // The new alpha, from 0.0 to 1.0, takes effect only when the edited attributes are written
        // back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public boolean top_isShowing() {
        return topPopuWindow == null ? false : topPopuWindow.isShowing();
    }

    /**
     * 属性动画 关闭
     */
    private void _closeAnimation(View v, int duration, int property) {
        // Slides from 0 to the given offset. The end value stays as the view's translation until
        // the next opening animation starts from its first keyframe.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", 0.0f, property);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 启动动画效果
     */
    private void _startAnimation(View v, int duration, float[] property) {
        // The array is used as keyframes spread evenly over the duration, so five values give four
        // equal steps.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", property);
        animator.setDuration(duration);
        animator.start();
    }

}
