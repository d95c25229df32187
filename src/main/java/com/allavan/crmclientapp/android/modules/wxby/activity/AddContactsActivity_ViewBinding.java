/*
 * Connects the contact form's views to their fields in AddContactsActivity and routes taps on the
 * save button to onViewClicked. The constructor looks up every view by id in a source view and
 * fails if one is missing or of another type. unbind reverses this once, clearing the fields and
 * the save listener.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.flyco.roundview.RoundTextView;

public class AddContactsActivity_ViewBinding implements Unbinder {
    private AddContactsActivity target;

    private View saveContactsView;

    @UiThread
    public AddContactsActivity_ViewBinding(AddContactsActivity target) {
        // With no source given, views are looked up in the activity's window decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
        this.target = target;

        View view;
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
        target.navigationUser = Utils.findRequiredViewAsType(source, R.id.navigation_user, "field 'navigationUser'", ImageView.class);
        target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
        target.contactsNameEdt = Utils.findRequiredViewAsType(source, R.id.contacts_name_edt, "field 'contactsNameEdt'", EditText.class);
        target.contactsPhoneEdt = Utils.findRequiredViewAsType(source, R.id.contacts_phone_edt, "field 'contactsPhoneEdt'", EditText.class);
        // The save view is fetched once, cast for the field, and kept so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.save_contacts_rtv, "field 'saveContactsRtv' and method 'onViewClicked'");
        target.saveContactsRtv = Utils.castView(view, R.id.save_contacts_rtv, "field 'saveContactsRtv'", RoundTextView.class);
        saveContactsView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddContactsActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.tvLayerHead = null;
        target.navigationUser = null;
        target.farmInputSave = null;
        target.contactsNameEdt = null;
        target.contactsPhoneEdt = null;
        target.saveContactsRtv = null;

        saveContactsView.setOnClickListener(null);
        saveContactsView = null;

    }
}
