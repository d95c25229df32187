/*
 * Binds MessageSettingActivity's fields to the views under a root and wires its click handler,
 * then reverses both in unbind. Five views are clickable: the four setting rows and the back
 * layout. Each gets its own DebouncingOnClickListener that forwards the clicked view to
 * onViewClicked, where the view id picks the action. The other three fields are plain lookups.
 * Each clickable view is also kept in a private field so that unbind can detach its listener after
 * the activity's fields are nulled.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.SettingItemView;

public class MessageSettingActivity_ViewBinding implements Unbinder {
    private MessageSettingActivity target;

    /**
     * Kept only so unbind can remove the listeners. These point at the same views as the
     * activity's fields but are still set after those fields have been nulled.
     */
    private View onlineServiceView;
    private View subscribeMessageView;
    private View systemNotifyView;
    private View preferentialActivitiesView;
    private View backLayoutView;

    @UiThread
    public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
        // Takes the decor view as the root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, when the id
        // is missing, so every id here must exist in the activity's layout. castView then fails if
        // online_service_si is not a SettingItemView.
        view = Utils.findRequiredView(source, R.id.online_service_si, "field 'onlineServiceSi' and method 'onViewClicked'");
        target.onlineServiceSi = Utils.castView(view, R.id.online_service_si, "field 'onlineServiceSi'", SettingItemView.class);
        onlineServiceView = view;
        // The debounce drops a click that arrives before the previous one has been dispatched, so
        // a rapid double tap flips a switch once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribemessage_si, "field 'subscribemessageSi' and method 'onViewClicked'");
        target.subscribemessageSi = Utils.castView(view, R.id.subscribemessage_si, "field 'subscribemessageSi'", SettingItemView.class);
        subscribeMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.systemnotify_si, "field 'systemnotifySi' and method 'onViewClicked'");
        target.systemnotifySi = Utils.castView(view, R.id.systemnotify_si, "field 'systemnotifySi'", SettingItemView.class);
        systemNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.preferentialactivities_si, "field 'preferentialactivitiesSi' and method 'onViewClicked'");
        target.preferentialactivitiesSi = Utils.castView(view, R.id.preferentialactivities_si, "field 'preferentialactivitiesSi'", SettingItemView.class);
        preferentialActivitiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back_layout goes through the same onViewClicked as the rows, and its id selects finish()
        // there.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
        target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
        target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSettingActivity target = this.target;
        // Rejects a second unbind with IllegalStateException before it reaches the view fields,
        // which the first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.onlineServiceSi = null;
        target.subscribemessageSi = null;
        target.systemnotifySi = null;
        target.preferentialactivitiesSi = null;
        target.backLayout = null;
        target.tvLayerHead = null;
        target.navigationUserLayout = null;
        target.farmInputSave = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target; nulling the fields then releases this binding's references to the views.
        onlineServiceView.setOnClickListener(null);
        onlineServiceView = null;
        subscribeMessageView.setOnClickListener(null);
        subscribeMessageView = null;
        systemNotifyView.setOnClickListener(null);
        systemNotifyView = null;
        preferentialActivitiesView.setOnClickListener(null);
        preferentialActivitiesView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
    }
}
