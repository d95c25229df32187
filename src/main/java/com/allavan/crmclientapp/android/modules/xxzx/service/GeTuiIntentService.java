/*
 * Receives callbacks from the push SDK by extending its GTIntentService, and mostly logs them. A
 * pass-through message is acknowledged to the SDK with a feedback call, decoded to text and
 * test-parsed with Gson. The raw text is then given to MainApplicaton.handlePushMessage. A new
 * client id is stored on MainApplicaton and bound to the account only while a user is logged in.
 * Command results are dispatched by action code to private helpers that turn the SDK's result code
 * into a string resource and log it. Notification arrivals and clicks are only logged.
 */
package com.allavan.crmclientapp.android.modules.xxzx.service;

import android.content.Context;
import android.util.Log;

import com.d.b.a_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xxzx.bean.NotifyMessageBean;
import com.allavan.crmclientapp.android.util.utils.RegisterClientIdUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

public class GeTuiIntentService extends GTIntentService {

    /**
     * Tag used by every Log call here; it combines a fixed prefix with the fully qualified class
     * name.
     */
    private static final String logTag = "crmclientapp____" + GeTuiIntentService.class.getName();
    private static int serviceState;

    /**
     * Android instantiates services reflectively, so a public no-argument constructor is required.
     */
    public GeTuiIntentService() {
    }

    /**
     * 接收服务进程Pid
     *
     * @param pid     服务进程Pid
     */

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(logTag, "onReceiveServicePid -> " + pid);
    }

    /**
     * GetuiSdk接收透传消息
     *
     * @param message 透传消息对象
     */

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // 获取消息的appid、taskId、messageId及payload，payload即推送消息的消息内容
        String appid = message.getAppid();                          // 获取appid
        String taskId = message.getTaskId();                        // 获取任务id
        String messageId = message.getMessageId();                  // 获取消息id
        byte[] payload = message.getPayload();                      // 获取消息内容
        String packageName = message.getPkgName();                  // 获取消息来源包名
        String clientId = message.getClientId();                    // 获取clientId

        // feedback receiver payload
        boolean ret = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        // The feedback call runs before the payload is examined, so the acknowledgement is sent
        // even when the payload is null.
        Log.d(logTag, "call sendFeedbackMessage = " + (ret ? "success" : "failed"));
        Log.d(logTag, "onReceiveMessageData -> " + "appid = " + appid
                + "\ntaskid = " + taskId + "\nmessageid = " + messageId
                + "\npkg = " + packageName + "\ncid = " + clientId);

        // With no payload, the error is logged and nothing reaches the application.
        if (payload == null) {
            Log.e(logTag, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.d(logTag, "receiver payload = " + data);
            a_2.e(data + "收到数据");
            Gson gson = new Gson();
            // A malformed payload makes Gson throw here. The exception is caught and logged, so
            // handlePushMessage still runs and the payload still reaches the application.
            try {
                NotifyMessageBean message1 = gson.fromJson(data, NotifyMessageBean.class);
            } catch (JsonParseException e) {
                Log.e(logTag, "receiver payload parse failed", e);
            }
            // The raw string is forwarded, not the parsed bean, so handlePushMessage receives the
            // text whether or not Gson accepted it.
            MainApplicaton.getInstance().handlePushMessage(data);
        }
    }

    /**
     * 接收 cid
     */

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(logTag, "onReceiveClientId -> " + "clientid = " + clientId);
        // The id is stored before the login check, so it is kept even when nobody is logged in.
        MainApplicaton.setClientId(clientId);
        // When logged out, binding is skipped here.
        if (!MainApplicaton.isLoggedIn) {
            return;
        }
        // 已登录时将CID与当前用户帐号关联
        RegisterClientIdUtils.bindingClient(clientId);

    }

    /**
     * cid 离线上线通知
     */

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(logTag, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * 各种事件处理回执
     */

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(logTag, "onReceiveCommandResult -> " + cmdMessage);

        // The action code decides which subclass cmdMessage is, and each cast below depends on
        // that pairing.
        int action = cmdMessage.getAction();

        // 10009 设置标签, 10010 绑定别名, 10011 解绑别名, 10006 回执
        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            // Any other action code gets only the log line above.
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    /**
     * 通知到达
     */

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // 获取消息的appid、taskId、messageId、title、content等参数
        Log.d(logTag, "onNotificationMessageArrived -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }

    /**
     * 通知被点击
     */

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // 获取消息的appid、taskId、messageId、title、content等参数
        Log.d(logTag, "onNotificationMessageClicked -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }

    /**
     * Integer.valueOf throws NumberFormatException for a null or non-numeric code, and that
     * exception leaves this callback. The resource starts as the unknown-exception text, so an
     * unlisted code such as "20007" keeps it. "20003" gives add_tag_error_repeat. 20005 is listed
     * but maps to the same text as the default.
     */
    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        // 获取操作返回码，operationCode, code等参数
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int textId = R.string.add_tag_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                textId = R.string.add_tag_success;
                break;

            case 20001:
                textId = R.string.add_tag_error_count;
                break;

            case 20002:
                textId = R.string.add_tag_error_frequency;
                break;

            case 20003:
                textId = R.string.add_tag_error_repeat;
                break;

            case 20004:
                textId = R.string.add_tag_error_unbind;
                break;

            case 20005:
                textId = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                textId = R.string.add_tag_error_null;
                break;

            case 20008:
                textId = R.string.add_tag_error_not_online;
                break;

            case 20009:
                textId = R.string.add_tag_error_black_list;
                break;
            case 20010:
                textId = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }
        // getResources comes from the service's own Context; resolving the id to text here puts
        // the readable message in the log line.
        Log.d(logTag, "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    /**
     * Maps the SDK's alias-binding result code to a string resource before logging it. A code with
     * no case, such as "30004", keeps bind_alias_unknown_exception, and "0" gives
     * bind_alias_success. A null or non-numeric code makes Integer.valueOf throw.
     */
    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }
        Log.d(logTag, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));

    }

    /**
     * Works like the binding helper, with the same code set mapped to the unbind_alias strings. An
     * unmatched code such as "30004" leaves unbind_alias_unknown_exception, and a non-numeric code
     * throws from Integer.valueOf.
     */
    private void logUnbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;

        }
        Log.d(logTag, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
        // The same text goes to a_2.e as well as to Log.d.
        a_2.e(logTag, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Only logs the feedback receipt's fields; nothing is stored or forwarded.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {

        String appid = feedbackCmdMsg.getAppid();
        String taskId = feedbackCmdMsg.getTaskId();
        // The value read is the action id, and it is logged under the label actionid.
        String messageId = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(logTag, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + messageId + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);

    }

}
