// Stand-in for Getui PushManager: keeps the registered intent service; deliverClientId / deliverMessageData hand a client id or a message to a new instance of it.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty in this stub, so no push connection starts. Getui's initialize launches its push
     * service.
     */
    public void initialize(Context context, Class<?> pushServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    /**
     * Sends nothing and always returns true here.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    public void deliverClientId(Context context, String clientId) {
        GTIntentService service = newService(context);
        if (service != null) {
            service.onReceiveClientId(context, clientId);
        }
    }

    public void deliverMessageData(Context context, GTTransmitMessage message) {
        GTIntentService service = newService(context);
        if (service != null) {
            service.onReceiveMessageData(context, message);
        }
    }

    private GTIntentService newService(Context context) {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            GTIntentService service = intentServiceClass.newInstance();
            service.attach(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            return service;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
