/*
 * Static helpers that build, show and return dialogs and pop-ups for an Activity: a loading
 * dialog, a titled confirm dialog, a permission prompt that opens the app's system settings page,
 * and a centred pop-up list. Each helper shows its window before returning it, so callers keep the
 * reference only to dismiss it later. The permission prompt is built on the confirm dialog, and
 * the list pop-up routes the adapter's item clicks to the caller's listener and then to its own
 * dismissal.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.BasicDialog;
import com.allavan.crmclientapp.android.widget.LoadingDialog;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;

/**
 * *****************************************************************
 * <p>
 * 文件描述 : dialog管理类
 */
public class DialogUtil {

    /**
     * Throwing here blocks instantiation even through reflection, so the class stays a holder of
     * static methods.
     */
    private DialogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static Dialog loading(Activity activity) {
        return loading(activity, "");
    }

    /**
     * The no-text and string-resource overloads both end here, the first passing an empty string;
     * all use the shared basic_dialog style.
     */
    public static Dialog loading(Activity activity, String content) {
        Dialog mLoadingDialog = new LoadingDialog(activity, R.style.basic_dialog, content);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static Dialog loading(Activity activity, int strId) {
        return loading(activity, UIUtils.getString(strId));
    }


    public static Dialog showBasicDialog(Activity activity, String title, String content, BasicDialog.OnCloseListener listener) {
        Dialog dialog = new BasicDialog(activity, R.style.basic_dialog, listener);
        ((BasicDialog) dialog).setTitle(title)
                .setContent(content)
                .show();
        return dialog;
    }

    /**
     * The left label becomes the negative button and the right label the positive one.
     */
    public static Dialog showBasicDialog(Activity activity, String title, String content, String left,
                                         String right, BasicDialog.OnCloseListener listener) {
        Dialog dialog = new BasicDialog(activity, R.style.basic_dialog, listener);
        ((BasicDialog) dialog).setTitle(title)
                .setContent(content)
                .setPositiveButton(right)
                .setNegativeButton(left)
                .show();
        return dialog;
    }

    /**
     * Confirming opens the app's details page in system settings and closes the dialog; declining
     * finishes the activity only when exitApp is true, and otherwise does nothing here.
     */
    public static Dialog showPermissionSettingDialog(Activity activity, String title, String content, boolean exitApp) {
        return showBasicDialog(activity, title, content, (dialog, confirm) -> {
            if (confirm) {
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // The result comes back to this activity's onActivityResult under request code
                // 201, so any handler there must check that same code.
                activity.startActivityForResult(intent, 201);
                dialog.dismiss();
            } else {
                if (exitApp) {
                    activity.finish();
                }
            }
        });
    }

    public static PopupWindow showListPop(Activity activity, View anchorView, BaseQuickAdapter adapter,
                                          OnPopListItemClickListener listener) {

        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_base_list, null);
        RecyclerView recyclerView = popView.findViewById(R.id.lv_pop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Separates rows with 1dp lines in the regis_bg colour, converted to pixels through
        // UIUtils.dip2px.
        recyclerView
                .addItemDecoration(new RecyclerViewDivider(activity, 0, UIUtils.dip2px(1),
                        activity.getResources().getColor(R.color.regis_bg)));

        PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Set after the PopupWindow exists because the handler captures it, both to pass to the
        // listener and to close it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before dismissal, so it receives a popup that is still open.
                listener.onItemClick(popupWindow, position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true); // 加上这个popupwindow中的ListView才可以接收点击事件
        popupWindow.setOutsideTouchable(true);// 设置點擊外部消失
        popupWindow.update();
        // Shown centred in the window with no offset; the anchor view supplies only the window to
        // attach to, not a position.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        return popupWindow;
    }


    /**
     * 列表的item的点击事件
     */
    public interface OnPopListItemClickListener {
        /**
         * Receives the popup holding the list and the adapter position of the clicked row.
         */
        void onItemClick(PopupWindow popupWindow, int position);
    }

    /**
     * item的点击事件
     */
    public interface OnDialogItemClickListener {
        void onClick(View view);
    }

    /**
     * item的点击事件
     */
    public interface OnSinglePickerSelectListener {
        void onSelect(int position);
    }
}
