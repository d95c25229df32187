/*
 * Shows the message center: three rows (service, system and activity), each with a summary text, a
 * time and a read or unread icon. initView sets the header, shows the settings button and asks
 * MessageCenterPresenter to load messages. showMessageSummary fills all three rows at once. The
 * system and activity rows open SystemMessageCenterActivity with a type code and request code 204,
 * and onActivityResult reloads the summaries when that screen returns. The settings button opens
 * MessageSettingActivity and the back area finishes the activity.
 */
package com.allavan.crmclientapp.android.modules.xxzx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.sz.activity.MessageSettingActivity;
import com.allavan.crmclientapp.android.modules.xxzx.presenter.MessageCenterPresenter;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.subscriptions.CompositeSubscription;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseCopyActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;

    @BindView(R.id.navigation_user)
    ImageView navigationUser;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;

    @BindView(R.id.farm_input_save)
    TextView farmInputSave;

    @BindView(R.id.message_im)
    ImageView messageIm;
    @BindView(R.id.service_content_tv)
    TextView serviceContentTv;
    @BindView(R.id.service_message_time_tv)
    TextView serviceMessageTimeTv;
    @BindView(R.id.service_parent_ll)
    LinearLayout serviceParentLl;
    @BindView(R.id.system_message_im)
    ImageView systemMessageIm;
    @BindView(R.id.system_message_content_tv)
    TextView systemMessageContentTv;
    @BindView(R.id.system_message_time_tv)
    TextView systemMessageTimeTv;
    @BindView(R.id.system_message_ll)
    LinearLayout systemMessageLl;
    @BindView(R.id.activity_message_im)
    ImageView activityMessageIm;
    @BindView(R.id.message_activity_tv)
    TextView messageActivityTv;
    @BindView(R.id.activity_message_time_tv)
    TextView activityMessageTimeTv;
    @BindView(R.id.activity_message_ll)
    LinearLayout activityMessageLl;


    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected void initView() {
        tvLayerHead.setText("消息中心");
        // The header's right-hand button is made visible here because it leads to message
        // settings.
        navigationUserLayout.setVisibility(View.VISIBLE);
        navigationUser.setVisibility(View.VISIBLE);
        ((MessageCenterPresenter)getPresenter()).loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示最近消息的摘要
     */
    public void showMessageSummary(String serviceTime, String serviceContent, String systemTime , String systemContent, String activeTime, String activeContent,boolean serviceFlag,boolean systemFlag,boolean activeFlag) {
        // Texts are shown exactly as passed. Each flag chooses the unread icon when true and the
        // read icon when false, so systemFlag=true shows message_unread.
        serviceContentTv.setText(serviceContent);
        serviceMessageTimeTv.setText(serviceTime);
        systemMessageContentTv.setText(systemContent);
        systemMessageTimeTv.setText(systemTime);
        activityMessageTimeTv.setText(activeTime);
        messageActivityTv.setText(activeContent);
        messageIm.setImageResource(serviceFlag?R.mipmap.service_unread:R.mipmap.service_read);
        systemMessageIm.setImageResource(systemFlag?R.mipmap.message_unread:R.mipmap.message_read);
        activityMessageIm.setImageResource(activeFlag?R.mipmap.activity_unread:R.mipmap.activity_read);
    }

    protected MessageCenterPresenter newPresenter(CompositeSubscription presenterArgs) {
        return new MessageCenterPresenter(presenterArgs);
    }
    @OnClick({R.id.back_layout, R.id.navigation_user_layout, R.id.service_parent_ll, R.id.system_message_ll, R.id.activity_message_ll})
    public void onViewClicked(View view) {
        // Receives clicks for the five ids listed in @OnClick, which the generated binding
        // forwards here.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.navigation_user_layout:
                startActivity(new Intent(this,MessageSettingActivity.class));
                break;
            case R.id.service_parent_ll:
                T.showToastSafe("客服中心被点击了");
                break;
            case R.id.system_message_ll:
                // Both message kinds use the same screen and differ only in the "MessageValue"
                // extra: "0" for system messages and "3" for activity messages. Both use request
                // code 204, the code onActivityResult checks for.
                Intent intent=new Intent(this,SystemMessageCenterActivity.class);
                //消息类型：0 系统消息
                intent.putExtra("MessageValue","0");
                startActivityForResult(intent,204);
                break;
            case R.id.activity_message_ll:
                Intent intent1=new Intent(this,SystemMessageCenterActivity.class);
                //消息类型：3 活动消息
                intent1.putExtra("MessageValue","3");
                startActivityForResult(intent1,204);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, so leaving the list screen with back still refreshes the
        // read icons.
        if (requestCode==204){
            ((MessageCenterPresenter)getPresenter()).loadMessages();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }
}
