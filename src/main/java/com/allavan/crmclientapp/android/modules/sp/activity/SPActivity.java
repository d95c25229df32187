/*
 * Shows a splash ad screen with a skip button that counts down once per second before moving to
 * the main screen. SplashPresenter is wired up in onCreate and fetches the ad; loadAd fills the
 * image and routes a tap to presenter.showAd. A Timer thread runs skipTask, which lowers countdown
 * and posts a message to SkipHandler, so button text and navigation happen on the main thread. The
 * skip button, an ad tap or the countdown reaching zero ends the splash through the presenter, and
 * onDestroy stops the timer and drops pending messages.
 */
package com.allavan.crmclientapp.android.modules.sp.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.sp.contract.SplashContract;
import com.allavan.crmclientapp.android.modules.sp.presenter.SplashPresenter;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动广告页
 */
public class SPActivity extends BaseActivity implements SplashContract.Presenter {

    /**
     * Created while the activity is constructed on the main thread, so the handler binds to the
     * main looper and handleMessage may update views.
     */
    private final Handler handler = new SkipHandler(this);

    private ImageView adImage;

    private SplashPresenter presenter;

    /**
     * Seconds left; the first tick, one second in, makes it 3, so the button reads 3, 2, 1 and
     * then 0 before leaving.
     */
    private int countdown = 4;

    private Button skipButton;
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp);
        skipButton = (Button) findViewById(R.id.jump_bt);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the task stops further ticks; the Timer itself is cancelled only by
                // the handler at zero or in onDestroy.
                skipTask.cancel();
                presenter.skipToMain();
            }
        });
        adImage = (ImageView) this.findViewById(R.id.im);
        // First run after 1000 ms, then every 1000 ms, on the Timer's background thread.
        timer.schedule(skipTask, 1000, 1000);
        presenter = new SplashPresenter();
        // setView must come before attachView, which reads the view back, and both must come
        // before finishSplash, which calls view.getContext().
        presenter.setView(this);
        presenter.attachView();
        presenter.finishSplash();
    }


    @Override
    public void setPresenter(SplashContract.View2 view) {

    }

    @Override
    public void start() {

    }

    @Override
    public void onSplashFinished() {
        finish();
    }

    @Override
    public void loadAd(String url,  String link) {
        // The link is captured here, so a tap on the image stops the countdown and opens this ad's
        // link.
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipTask.cancel();
                presenter.showAd(link);
            }
        });
        e.a().c(adImage,url);
    }

    @Override
    public void onAdClicked(String link) {

    }

     TimerTask skipTask = new TimerTask() {
        @Override
        public void run() {
            if(countdown == 0){
                presenter.skipToMain();
            }
            countdown--;
            if (countdown == 0) {
                // The last tick stops the task here so a late handler cannot meet another tick.
                cancel();
            }
            // what = 1 is the only message kind SkipHandler acts on.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    private class SkipHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a destroyed activity reachable; a cleared
         * reference turns the message into a no-op.
         */
        private final WeakReference<SPActivity> activityRef;

        public SkipHandler(SPActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            SPActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                skipButton.setText(countdown + "跳过");
                // At zero the whole Timer is cancelled and the presenter starts the main screen;
                // skipToMain also calls onSplashFinished, which finishes this activity.
                if (countdown < 1){
                    timer.cancel();
                    presenter.skipToMain();
                    finish();
                }

            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so no tick is handled after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
    }

    @Override
    protected String getPageTitle() {
        return "广告页";
    }
}
