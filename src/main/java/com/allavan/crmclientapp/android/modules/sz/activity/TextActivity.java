/*
 * Shows a title and a body of text that the caller passes as Intent extras. start stores them
 * under the keys "title" and "content". bindUI reads them back, fills the header and body, and
 * makes the back row finish the screen. There is no presenter, and initView does nothing.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;

import rx.subscriptions.CompositeSubscription;

public class TextActivity extends BaseCopyActivity {

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    /**
     * The empty defaults only last until bindUI replaces them with whatever the extras hold.
     */
    String title = "";
    String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // These keys must match the ones start writes, or the views get no text.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        contentTv.setText(content);
        tvLayerHead.setText(title);
        backLayout.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * The title and content are carried to bindUI in the launching Intent.
     */
    public static void start(Activity activity, String title, String content) {
        a_2.a(activity).a("title", title).a("content", content).a(TextActivity.class).a();
    }

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return null;
    }

}
