/*
 * Connects SearchMapActivity's @BindView fields and its onViewClicked handler to the views in a
 * layout. The constructor looks up each id under the given root and casts it to the field's type.
 * For the back image, the search text and the clear row, it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept so unbind
 * can detach their listeners. unbind nulls every bound field and can succeed only once.
 */
package com.allavan.crmclientapp.android.modules.nearby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class SearchMapActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind call then throws IllegalStateException.
     */
    private SearchMapActivity target;

    private View backImgView;

    private View searchTvView;

    private View searchClearLlView;

    /**
     * Uses the window's decor view as the root, so the bound views must already be in the
     * activity's window.
     */
    @UiThread
    public SearchMapActivity_ViewBinding(SearchMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMapActivity_ViewBinding(final SearchMapActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the root, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
        target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
        searchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.historyRcv = Utils.findRequiredViewAsType(source, R.id.history_rcv, "field 'historyRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_clear_ll, "field 'searchClearLl' and method 'onViewClicked'");
        target.searchClearLl = Utils.castView(view, R.id.search_clear_ll, "field 'searchClearLl'", LinearLayout.class);
        searchClearLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchParentLl = Utils.findRequiredViewAsType(source, R.id.search_parent_ll, "field 'searchParentLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMapActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.searchEdt = null;
        target.searchTv = null;
        target.historyRcv = null;
        target.searchClearLl = null;
        target.searchParentLl = null;

        // The anonymous listeners capture target, so detaching them drops the views' hold on the
        // activity.
        backImgView.setOnClickListener(null);
        backImgView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
        searchClearLlView.setOnClickListener(null);
        searchClearLlView = null;
    }
}
