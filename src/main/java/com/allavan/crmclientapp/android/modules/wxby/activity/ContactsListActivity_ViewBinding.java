/*
 * Binds the two view fields that ContactsListActivity declares, on top of the fields bound by
 * BaseListActivity_ViewBinding, and clears them again on unbind.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class ContactsListActivity_ViewBinding extends BaseListActivity_ViewBinding {

    private ContactsListActivity target;

    @UiThread
    public ContactsListActivity_ViewBinding(ContactsListActivity target) {

        // With no root view given, the window's decor view is used to find the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {

        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
        target.footRtv = Utils.findRequiredViewAsType(source, R.id.foot_rtv, "field 'footRtv'", RoundTextView.class);
    }

    @Override
    public void unbind() {

        ContactsListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navigationUserLayout = null;
        target.footRtv = null;
        // This class clears its own fields first, then the base class clears the fields it bound.
        super.unbind();
    }
}
