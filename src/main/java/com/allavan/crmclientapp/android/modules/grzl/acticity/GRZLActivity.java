/*
 * Supplies a profile page to BaseActivity, which takes the page title from the getPageTitle
 * override, while onCreate sets the layout and keeps a reference to one text view.
 */
package com.allavan.crmclientapp.android.modules.grzl.acticity;

import android.os.Bundle;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.grzl.presenter.PersonalInfoPresenter;

/**
 * Profile screen. onCreate only inflates activity_grzl and binds edit_cc, and the title comes from
 * getPageTitle.
 */
public class GRZLActivity extends BaseActivity {

    PersonalInfoPresenter presenter;

    TextView editCc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grzl);
        editCc=(TextView)findViewById(R.id.edit_cc);
    }

    @Override
    protected String getPageTitle() {
        // Fixed title text handed to BaseActivity for this page.
        return "个人资料";
    }
}
