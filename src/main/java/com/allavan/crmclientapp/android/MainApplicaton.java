/*
 * Serves as the process-wide Application: it stores itself and its context statically and keeps
 * login, vehicle-service, client-id and network state in static fields that screens read.
 * Lifecycle callbacks add each created activity to the activities list and drop it on destruction,
 * which is the list finishAllActivities works on. The HTTP layer is configured with an empty
 * interceptor list, two equal 15000 values and an error handler that toasts the message. Incoming
 * push JSON passes through handlePushMessage, which bumps notifyId and hands the parsed message to
 * showNotification. That method picks a target screen from the content type and the login flag and
 * posts the notification under the same id.
 */
package com.allavan.crmclientapp.android;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import cn.droidlover.xdroidmvp.f.f;
import cn.droidlover.xdroidmvp.f.g;

import com.allavan.crmclientapp.android.base.basecopy.AppActivityManager;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.hy.activity.WelcomeActivity;
import com.allavan.crmclientapp.android.modules.jyfw.activity.JyDetailActivity;
import com.allavan.crmclientapp.android.modules.tqcx.utils.ScreenUtils;
import com.allavan.crmclientapp.android.modules.tqcx.utils.ToastUtils;
import com.allavan.crmclientapp.android.modules.xxzx.bean.ContentBean;
import com.allavan.crmclientapp.android.modules.xxzx.bean.NotifyMessageBean;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingDetailActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.NetUtil;
import com.allavan.crmclientapp.android.util.utils.SystemUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.google.gson.Gson;
import com.umeng.a.d_2;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 功能：应用全局入口，负责全局资源初始化、网络配置与生命周期状态记录
 */
public class MainApplicaton extends Application {
    // 静态主线程变量
    private static Thread mainThread;
    // 静态主线程ID
    private static int mainThreadId;
    // 静态主线程的消息处理器
    private static Handler mainHandler;
    // 存储 Activity 的集合
    public List<Activity> activities;

    // 静态本类对象
    private static MainApplicaton instance;
    // 静态Context对象
    private static Context applicationContext;
    public static String appState = "1";
    public static boolean isTestMode = false;

    public static boolean isOfflineMode = false;
    /**
     * Read by MainActivity to gate the mine and car tabs, and by showNotification to choose
     * between a detail page and the login screen.
     */
    public static boolean isLoggedIn = false;
    
    /**
     * Together with isLoggedIn, decides whether MainActivity shows the car tab.
     */
    public static boolean hasVehicleService = false; // 是否有车辆相关服务
    public static String userAccount; // 用户账号
    public static String userName; // 用户姓名
    
    // 存储 ClientId 变量
    public static String clientId = "";
    
    // 网络状态缓存
    public static int networkState;
    
    public static final String logTag = "MainApplicaton";
    
    // 推送通知ID
    private int notifyId = 1;

    //全局上下文
    public static Context globalContext;


    // 获取单例实例的方法
    public static MainApplicaton getInstance() {
        // Returns null until onCreate has run, because only onCreate assigns instance.
        return instance;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * Replaces the list that the lifecycle callbacks add to and remove from, so activities already
     * tracked in the old list are no longer finished by finishAllActivities.
     */
    public void setActivities(List<Activity> actrivitys) {
        this.activities = actrivitys;
    }

    public static String getClientId() {
        // Starts as "" rather than null, so isEmpty is always safe to call. An empty cache falls
        // back to the value stored under Constant.KEY_CLIENTID and adopts it only when the check
        // on it passes. Otherwise "" is returned, and the store is read again on the next call.
        if (clientId.isEmpty()) {
            String cid = PreferenceUtils.getInstance(MainApplicaton.getContext()).getString(Constant.KEY_CLIENTID);
            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(cid)) {
                clientId = cid;
            }
        }
        return clientId;
    }

    // 设置 ClientId 的方法
    public static void setClientId(String clientIds) {
        // Writes to memory and to preferences, so getClientId returns the value after a restart.
        // This needs getContext, so it only works once init has run.
        clientId = clientIds;
        PreferenceUtils.getInstance(MainApplicaton.getContext()).setString(Constant.KEY_CLIENTID, clientId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load before any of the app's initialization code runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = this.getApplicationContext();
        // instance and globalContext are set before init, so code reached from init can already
        // use getInstance.
        instance = this;
        init();
    }

    /**
     * 注册Activity生命周期回调
     */
    private void registerLifecycleCallbacks() {
        //监听生命周期
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                com.d.b.a_2.b(logTag,new Object[]{activity + " onCreated"});
                // Each created activity is appended, so the list keeps creation order.
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                com.d.b.a_2.b(logTag,new Object[]{activity + " onStarted"});
            }

            @Override
            public void onActivityResumed(Activity activity) {
                //每次Activity恢复时同步更新栈顶Activity
                AppActivityManager.getInstance().setTopActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //do nothing
            }

            @Override
            public void onActivityStopped(Activity activity) {
                //do nothing
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                //do nothing
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Matches the add in onActivityCreated, so the list only holds activities that are
                // not yet destroyed.
                activities.remove(activity);
            }
        });
    }

    private void init() {//上下文
        applicationContext = this.getApplicationContext();
        // The no-argument Handler binds to the current thread's Looper, and onCreate runs on the
        // main thread, so this handler posts to the UI thread.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();

        // The list must exist before the callbacks are registered, because the first
        // onActivityCreated adds to it.
        activities = new ArrayList<>();

        registerLifecycleCallbacks();

        com.d.b.a_2.a(false);
        // HTTP settings are installed during Application startup, before any activity can send a
        // request.
        initHttpConfig();
        //友盟统计
        com.umeng.b.b_2.a(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
        com.umeng.b.b_2.a(true);
        //此处获取友盟分享
        UMShareAPI.get(this);
        d_2.d(false);

        ToastUtils.init(this);
        ScreenUtils.init(this);

    }

    private void initHttpConfig() {
        g.a(new cn.droidlover.xdroidmvp.f.e() {
            @Override
            public Interceptor[] a() {
                // Supplies an empty interceptor array.
                return new Interceptor[0];
            }

            @Override
            public boolean a(cn.droidlover.xdroidmvp.f.d_2 error) {
                // 网络错误时记录日志并提示
                String message = error.getMessage();
                // On a network error the message, code and a further value are recorded, then the
                // message is toasted, and the method returns true.
                int code = error.b();
                com.d.b.a_2.b(logTag, new Object[]{message + "  " + code + "  " + error.a()});
                T.showToastSafe(message);
                return true;
            }

            @Override
            public void a(OkHttpClient.Builder builder) {
            }

            @Override
            public CookieJar b() {
                return null;
            }

            @Override
            public f c() {
                return null;
            }

            //超时时间
            @Override
            public long d() {
                // The two timeout hooks return the same 15000 value.
                return 15000L;
            }

            @Override
            public long e() {
                return 15000L;
            }

            @Override
            public boolean f() {
                return true;
            }
        });
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    // 添加Activity到栈中
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 从栈中移除Activity
    public void removeActivity(Activity activity) {
        // Also finishes the activity, but only if it is still listed, so a second call on the same
        // activity does nothing.
        if (activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    // 结束栈中的所有Activity
    public void finishAllActivities() {
        // Each tracked activity gets finish() and the list is then cleared. onActivityDestroyed
        // later finds nothing to remove, which is harmless.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 处理推送消息
     * @param data_message 推送消息
     */
    public synchronized void handlePushMessage(String data_message) {
        // Incremented before use, so the first push uses id 2. The method is synchronized, so two
        // pushes at once cannot get the same id.
        notifyId++;
        com.d.b.a_2.e(data_message+"ManiApplication-------推送消息---notifyId"+notifyId);
        // Any parse or notification failure, including one inside showNotification, is caught
        // here, so a bad payload produces no notification.
        try {
            Gson gson = new Gson();
            NotifyMessageBean message = gson.fromJson(data_message, NotifyMessageBean.class);
            showNotification(R.mipmap.desktop_launcher, new Intent(this, WelcomeActivity.class),message);
        }catch (Exception e){
            com.d.b.a_2.e(e.toString()+"-----ManiApplication");
        }
    }

    /**
     * 显示推送消息通知
     *
     * @param iconDrawableId        大图标资源
     * @param message 推送消息
     */
    public void showNotification(@DrawableRes int iconDrawableId, @Nullable Intent intent_m, NotifyMessageBean message) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // With no NotificationManager, nothing is posted and no channel is created.
        if (nm == null) {
            return;
        }
        Notification.Builder notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 针对8.0版本
            String id = Constant.NOTIFICATION_CHANNEL_ID;
            String name = Constant.NOTIFICATION_CHANNEL_NAME;
            // The channel is created only when it is missing, so its settings are fixed after the
            // first creation. A channel the user deleted is created again on the next push.
            if (nm.getNotificationChannel(id) == null) { // 没有创建过才创建通道（用户可以到设置中去删除这个通道）
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH); // 最后这个参数表示这个通道的优先级
                channel.setDescription(Constant.NOTIFICATION_CHANNEL_DESCRIPTION);
                channel.enableLights(true); // 锁屏灯亮
                channel.enableVibration(true); // 锁屏震动
                channel.setShowBadge(true); // 在桌面icon右上角显示小红点
                channel.setLightColor(Color.GREEN);
                nm.createNotificationChannel(channel); // 创建通道
            }
            notification = new Notification.Builder(this, id); // 绑定通道
        } else {
            notification = new Notification.Builder(this);
            notification.setPriority(Notification.PRIORITY_HIGH);
        }

        Intent intent = null;
        Gson gson = new Gson();
        // The content field is itself JSON, so parsing happens a second time. If the check on the
        // parsed bean passes, the method returns before building any intent.
        ContentBean contentBean = gson.fromJson(message.getContent(), ContentBean.class);

        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(contentBean)) {
            return;
        }

        // Type "0" opens the web page in link, or WelcomeActivity when link fails the check. Types
        // "1" and "2" open booking or education details for the id, or LoginActivity without a
        // login. Any other type relaunches WelcomeActivity.
        switch (contentBean.getType()) {
            case "0":// 0:h5页面	1：预约详情	2：教育服务详情
                if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(contentBean.getLink())) {// 链接为空，打开APP
                    // In the foreground, the intent is built like a launcher start with NEW_TASK
                    // and RESET_TASK_IF_NEEDED. In the background, a plain intent to
                    // WelcomeActivity is used.
                    if (!SystemUtil.isAppIsInBackground(MainApplicaton.getContext())) {// 是否处于前台
                        com.d.b.a_2.e("在前台");
                        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        launchIntent.setClass(applicationContext, WelcomeActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent = launchIntent;
                    } else {
                        com.d.b.a_2.e("在后台");
                        intent = new Intent(this, WelcomeActivity.class);
                    }
                } else {// 跳转网页
                    Bundle bundle6 = new Bundle();
                    bundle6.putSerializable("url_tag", contentBean.getLink());
                    Intent toWeb = new Intent(applicationContext, WebViewActivity.class);
                    toWeb.putExtra("bundle", bundle6);

                    intent = toWeb;
                }
                break;
            case "1":// 预约
                // The login state is read when the notification is built, not when it is tapped.
                if (isLoggedIn) {
                    Intent toYy_m = new Intent(MainApplicaton.getContext(), BookingDetailActivity.class);
                    toYy_m.putExtra("BespeakInfoHistoryVO", contentBean.getId());
                    intent = toYy_m;
                } else {
                    Intent toLogin = new Intent(MainApplicaton.getContext(), LoginActivity.class);
                    intent = toLogin;
                }
                break;
            case "2":// 教育服务
                if (isLoggedIn) {
                    Intent toJyDetailActivity = new Intent(MainApplicaton.getContext(), JyDetailActivity.class);
                    toJyDetailActivity.putExtra("id", contentBean.getId());
                    intent = toJyDetailActivity;
                } else {
                    Intent toLogin = new Intent(MainApplicaton.getContext(), LoginActivity.class);
                    intent = toLogin;
                }
                break;
            // Unknown or future types still open the app, so a tap always has a target.
            default:
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setClass(applicationContext, WelcomeActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent = launchIntent;
                break;
        }

        // Using notifyId as the request code gives every push its own PendingIntent.
        // FLAG_UPDATE_CURRENT only refreshes extras when a code repeats.
        PendingIntent p_intent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT); // 请求码与notify使用同一个notifyId
        notification.setDefaults(Notification.DEFAULT_ALL);
        notification.setSmallIcon(R.mipmap.desktop_launcher)// 设置小icon
                .setAutoCancel(true)// 点击后自动消失
                .setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), iconDrawableId))  // 设置大icon
                .setContentTitle(message.getTitle()) // 标题
                .setContentText(contentBean.getContent()) // 内容
                .setContentIntent(p_intent); // 内容的点击事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setColor(getResources().getColor(R.color.colorPrimary));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            notification.setGroupSummary(true);
        }

        Notification noti = notification.build();
        // FLAG_AUTO_CANCEL is also set directly on the built Notification, matching
        // setAutoCancel(true) above.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(notifyId, noti);
    }
    
    /**
     * 更新网络状态
     */
    public void updateNetworkState() {
        // Refreshes the cached value only when called. It is not updated anywhere else in this
        // class.
        networkState = NetUtil.getNetworkState(this);
    }
    
    // 静态LoginResultVO对象
    public static LoginResultVO loginResult = new LoginResultVO();


    // 初始化 PlatformConfig
    {
        // Instance initializer that runs while the Application object is constructed, before
        // attachBaseContext and onCreate, so the share platform keys are set before init calls
        // UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


}
