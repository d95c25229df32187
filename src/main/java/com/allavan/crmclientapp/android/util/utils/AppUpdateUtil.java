/*
 * Checks the server for a newer app version and, if one is offered, shows an update dialog, asks
 * for storage write permission and starts DownloadService to fetch the APK. Control runs in order:
 * checkVersion, then showNewVersion, then checkPermission, then downloadAppByService. checkVersion
 * sends the request on an io thread and handles the reply on the main thread. showNewVersion
 * stores the force flag in the static forceUpdate field, which the dialog callback and
 * checkPermission read later. The loading indicator and "already newest" toasts appear only when
 * the caller is a BaseCopyActivity.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.baronzhang.android.library.a.d_2;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.api.CheckUpdateApi;
import com.allavan.crmclientapp.android.modules.sz.bean.CheckUpdateAppVO;
import com.allavan.crmclientapp.android.modules.sz.service.DownloadService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import java.util.TreeMap;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 应用升级
 */
public class AppUpdateUtil {
    private static final String TAG = AppUpdateUtil.class.getSimpleName();
    private static final int APP_TYPE = 2;
    /**
     * Shared by every call: each showNewVersion overwrites it, and the lambdas read the current
     * value when they run, not the value at the time the dialog was built.
     */
    private static boolean forceUpdate;


    /**
     * 检查版本更新
     *
     * @param activity
     * @param checkInitiative true:用户主动检查, false:系统自动检查
     */
    public static void checkVersion(final AppCompatActivity activity,  final boolean checkInitiative) {
        // Stays null for any activity that is not a BaseCopyActivity, so no loading indicator is
        // shown or dismissed and no "already newest" toast appears. It is final so the anonymous
        // subscriber can capture it.
        final BaseCopyActivity finalBaseCopyActivity;
        if(activity instanceof  BaseCopyActivity){
            finalBaseCopyActivity = (BaseCopyActivity) activity;
        }else{
            finalBaseCopyActivity = null;
        }

        // Loading is shown only for user-started checks, but onCompleted and onError dismiss it
        // for any BaseCopyActivity either way.
        if(checkInitiative && finalBaseCopyActivity != null){
            finalBaseCopyActivity.showLoading("");
        }

        CompositeSubscription subscriptions = new CompositeSubscription();
        // The map stays empty, so this call passes no request parameters.
        TreeMap<String, String> map = new TreeMap<String, String>();
        subscriptions.add(CheckUpdateApi.getInstance().checkUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<CheckUpdateAppVO>>() {
                    @Override
                    public void onCompleted() {
                        if(finalBaseCopyActivity!=null){
                            finalBaseCopyActivity.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        a_2.e(e.toString());

                        if(finalBaseCopyActivity!=null){
                            finalBaseCopyActivity.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(CuscResult<CheckUpdateAppVO> result) {
                        // "00000" is the success code. Any other code shows the server's message
                        // as a toast, even for automatic checks.
                        if (result.getCode().equals("00000")) {
                            // If either the check on the result or the check on its URL passes,
                            // the user gets only the "already newest" toast, and only from a
                            // BaseCopyActivity. Otherwise the update dialog path starts.
                            if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult())){
                                if(finalBaseCopyActivity!=null){
                                    T.showToastSafe(R.string.toast_already_new_version);
                                }
                            }else if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult().getUrl())){
                                if(finalBaseCopyActivity!=null){
                                    T.showToastSafe(R.string.toast_already_new_version);
                                }
                            }else {
                                showNewVersion(activity,checkInitiative,result.getResult());
                            }
                        } else {
                            T.showToastSafe(result.getMessage() );
                        }
                    }
                }));
    }

    /**
     * 版本更新对话框
     *
     * @param activity
     * @param result
     */
    private static void showNewVersion(AppCompatActivity activity,boolean checkInitiative, CheckUpdateAppVO result) {
        forceUpdate = result.getForceFlag();
        final String url = result.getUrl();
        final String versDes = result.getVersDes();
        final String versCode = result.getVersCode();
        /* 对话框标题 */
        String title = UIUtils.getString(R.string.dialog_new_version);
        /* 对话框内容 */
        String content;
        /* 取消按钮 */
        String cancel;
        /* 确认按钮 */
        String confirm;
        /* 下载文件重命名，防止重复 */
        String fileName = cn.droidlover.xdroidmvp.e.b_2.g.c(activity) + "_" + versCode + ".apk";

        // A forced update uses fixed Chinese text and turns the cancel button into "退出" (exit). An
        // optional update takes its text from string resources.
        if (forceUpdate) {
            content = "重要版本更新" + "\n" + "版本号: " + versCode + "\n" + "更新说明:" + "\n" + versDes + ",请更新后使用.";
            cancel = "退出";
            confirm = "更新";
        } else {
            content = "版本号: " + versCode + "\n" + "更新说明:" + "\n" + versDes + "\n" + UIUtils.getString(R.string.dialog_if_update);
            cancel = UIUtils.getString(R.string.dialog_cancel);
            confirm = UIUtils.getString(R.string.dialog_confirm);
        }

        long newCheckTime = System.currentTimeMillis();

        a_2.b(TAG, "是否用户主动检查更新: " + checkInitiative + ", 是否强制更新: " + forceUpdate);
        // An automatic check with an optional update shows nothing. With checkInitiative false and
        // forceUpdate true, the dialog still appears, and it cannot be cancelled.
        if (checkInitiative || forceUpdate) {
            //用户主动检查更新或强制检查更新, 可弹出新版本对话框
            DialogUtil.showBasicDialog(activity, title, content, cancel, confirm,
                    (dialog, which) -> {
                        // which is true for the confirm button. Confirm closes the dialog before
                        // asking for permission. Cancel on a forced update closes every activity
                        // through MainApplicaton.
                        if (which) {
                            dialog.dismiss();
                            // 检查权限后执行更新
                            checkPermission(activity, url, fileName);
                        } else {
                            if (forceUpdate) {
                                MainApplicaton.getInstance().finishAllActivities();
                            }
                        }
                    }).setCancelable(!forceUpdate);
        }

    }

    /**
     * 检查权限
     *
     * @param activity
     * @param url
     * @param fileName
     */
    private static void checkPermission(Activity activity, String url, String fileName) {
        /* 检查存储读写权限 */
        RxPermissions permissions = new RxPermissions(activity);
        // The request emits whether WRITE_EXTERNAL_STORAGE was granted. Only a grant starts the
        // download. A denial shows the permission-settings dialog, and no download begins.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(hasPermission -> {
                    if (hasPermission) {
                        downloadAppByService(activity, url, fileName);
                        // The download service is started first. A forced update then covers the
                        // screen with a "正在下载" loading dialog.
                        if (forceUpdate) {
                            /* 开始下载任务, 强制更新则显示进度条 */
                            DialogUtil.loading(activity, "正在下载");
                        }
                    } else {
                        /* 没有存储读写权限 */
                        DialogUtil.showPermissionSettingDialog(activity,
                                UIUtils.getString(R.string.dialog_warning_title),
                                UIUtils.getString(R.string.permission_storage_error), true);
                    }
                });
    }

    /**
     * 通过Service下载应用
     *
     * @param context
     * @param url
     * @param fileName
     */
    private static void downloadAppByService(final Activity context, String url, String fileName) {
        // The URL and file name travel as intent extras. startService returns at once, so the
        // download runs in DownloadService, not on this call path.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("intent_download_url", url);
        intent.putExtra("intent_download_file_name", fileName);
        context.startService(intent);
    }
}
