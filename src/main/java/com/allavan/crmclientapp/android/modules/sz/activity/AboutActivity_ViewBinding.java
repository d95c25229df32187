/*
 * Connects AboutActivity's @BindView fields and its back-button handler to the views of an
 * inflated layout, and undoes this in unbind. The constructor looks up each id under the given
 * root and writes the view straight into the activity's package-visible fields. unbind nulls those
 * fields and removes the click listener, so the activity's view fields are null afterwards.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View backLayoutView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root, so it works only after the content view is
        // set; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.iconDongfeng = Utils.findRequiredViewAsType(source, R.id.icon_dongfeng, "field 'iconDongfeng'", ImageView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        // back_layout is both a field and a click target, so the raw view is also kept in
        // backLayoutView, which lets unbind detach its listener.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
        target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
        target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
        target.aboutRl = Utils.findRequiredViewAsType(source, R.id.about_rl, "field 'aboutRl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_v, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconDongfeng = null;
        target.versionTv = null;
        target.backLayout = null;
        target.tvLayerHead = null;
        target.navigationUserLayout = null;
        target.farmInputSave = null;
        target.aboutRl = null;
        target.recyclerView = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
    }
}
