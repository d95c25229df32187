/*
 * Edits one profile field: the caption passed in the "title" extra picks an input mode, an
 * InputFilter blocks symbols and caps the length, and the save button checks the text before
 * handing it to SingleFieldEditPresenter.updateField under the key from the "name" extra. The
 * presenter reports back through the EditFieldContract.View2 methods, where onSuccess just
 * finishes the activity; the back button reuses that same onSuccess. editType, set only by
 * configureEditor, decides whether the nickname check runs on save.
 */
package com.allavan.crmclientapp.android.modules.grzl.acticity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.grzl.contract.EditFieldContract;
import com.allavan.crmclientapp.android.modules.grzl.presenter.SingleFieldEditPresenter;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 个人中心资料编辑
 */
public class GRZLEditActivity extends BaseActivity implements EditFieldContract.View2 {

    private TextView titleView;
    private LinearLayout backLayout;
    private LinearLayout saveLayout;
    private EditText editText;
    private SingleFieldEditPresenter presenter;
    /**
     * Set by configureEditor from the title: "昵称" gives 0, "真实姓名" gives 1 and any other title
     * gives 2; only 2 skips RegUtil.checkNickName on save.
     */
    int  editType; //0 昵称  1 真实姓名  2 其他

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grzledit);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(v -> onSuccess());
        editText = (EditText) findViewById(R.id.edit_text);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        titleView.setText("信息修改");
        saveLayout = (LinearLayout) findViewById(R.id.navigation_user_layout);
        presenter = new SingleFieldEditPresenter();
        // setView comes before attachView because attachView fills the presenter's view field from
        // getView().
        presenter.setView(this);
        presenter.attachView();
        saveLayout.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // Replaces the fixed caption set above with the caller's title; the same string goes to
        // configureEditor, which calls equals on it, so the "title" extra must be present.
        titleView.setText(title);
        charFilter = new InputFilter() {
            // Matches any one character that is not an ASCII letter, digit, underscore or CJK
            // ideograph in U+4E00 to U+9FA5.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // Returning null keeps the insertion as typed; returning "" drops all of it, so
                // pasting "ab!" inserts nothing rather than "ab".
                if (!matcher.find()) return null;
                else {
                    T.showToastSafe("只能输入汉字,英文，数字");
                    return "";
                }

            }
        };

        // Runs after charFilter is assigned, because configureEditor puts charFilter into every
        // filter array it builds.
        configureEditor(title);

        saveLayout.setOnClickListener(v -> {
            String name = editText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                T.showToastSafe("修改信息不能为空");
                return;
            }
            // Empty input was rejected above; the nickname and real-name modes also require
            // RegUtil.checkNickName to return true.
            if (editType!=2){
                if (!RegUtil.checkNickName(name)){
                    T.showToastSafe("修改信息输入错误");
                    return;
                }
            }


            presenter.updateField(getIntent().getStringExtra("name"), editText.getText().toString());
        });
    }

    /**
     * Description: 根据修改的类型，配置输入框
     * @param type
     */
    private void configureEditor(String type) {
        if (type.equals("昵称")) {
            editType=0;
            editText.setHint("请填写修改信息(最多10个字)");
            // charFilter runs before the length filter, so rejected characters never count toward
            // the 10-character limit.
            InputFilter[] filters = {charFilter, new InputFilter.LengthFilter(10)};
            editText.setFilters(filters);
        }
        else if(type.equals("真实姓名")){
            editType=1;
            editText.setHint("请填写修改信息(最多10个字)");
            InputFilter[] filters = {charFilter, new InputFilter.LengthFilter(10)};
            editText.setFilters(filters);
        }
        else {
            editType=2;
            editText.setHint("请填写修改信息(最多20个字)");
            InputFilter[] filters = {charFilter, new InputFilter.LengthFilter(20)};
            editText.setFilters(filters);
        }
    }


    private InputFilter charFilter;

    public static boolean containsInvalidChar(String input) {
        for (int i = 0, n = input.length(); i < n; i++) {
            if (!isValidXmlChar(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidXmlChar(char c) {
        // Accepts 0x0, tab, line feed, carriage return and the ranges 0x20 to 0xD7FF and 0xE000 to
        // 0xFFFD; surrogate halves, 0xFFFE and 0xFFFF fail.
        return (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF));
    }

    @Override
    protected String getPageTitle() {
        return "信息修改";
    }

    @Override
    public void showMessage(String message) {
        T.showToastSafe(message);
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public String getInputText() {
        return editText.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setPresenter(EditFieldContract.Presenter presenter) {

    }
}
