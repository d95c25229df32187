/*
 * Lets the user type a map search term and keeps a most-recent-first history of terms in
 * preferences as Gson JSON under "map_history_list_key". The chosen term goes back to the caller
 * as the "location" extra with result code 203. initData loads the stored history into
 * historyTexts, which the four-column HistoryAdapter displays directly, and wires a watcher that
 * strips disallowed characters as they are typed. The keyboard's search key and the search button
 * share one saving path in onViewClicked. Clearing and long-press removal edit historyTexts and
 * then call updateHistoryVisibility.
 */
package com.allavan.crmclientapp.android.modules.nearby.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.e.b_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.nearby.adapter.HistoryAdapter;
import com.allavan.crmclientapp.android.modules.nearby.bean.HistoryBean;
import com.allavan.crmclientapp.android.modules.nearby.b.SearchMapPresenter;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import rx.subscriptions.CompositeSubscription;

public class SearchMapActivity extends BaseCopyActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.history_rcv)
    RecyclerView historyRcv;
    @BindView(R.id.search_clear_ll)
    LinearLayout searchClearLl;
    @BindView(R.id.search_parent_ll)
    LinearLayout searchParentLl;
    /**
     * Reused when history is written back on a search; it is created on the first search if
     * nothing was stored.
     */
    private HistoryBean history;
    /**
     * Shared with HistoryAdapter, so every change here is followed by a notify call on that
     * adapter.
     */
    private List<String > historyTexts = new ArrayList<>();

    BaseQuickAdapter historyAdapter;
    /**
     * Scratch list rebuilt from historyTexts on every search, just before serializing.
     */
    List<HistoryBean.StringlistBean> historyBeans = new ArrayList<>();

    @Override
    protected void initData() {
        String historystr = PreferenceUtils.getInstance(this).getString("map_history_list_key");
        if (!b_2.c_2.a(historystr)) {
            // If the stored object has an empty or missing list, historyTexts stays empty.
            history = new Gson().fromJson(historystr, HistoryBean.class);
            if (history != null && history.getStringlistBeans() != null && history.getStringlistBeans().size() > 0) {
                for (int i = 0; i < history.getStringlistBeans().size(); i ++) {
                    historyTexts.add(history.getStringlistBeans().get(i).getHistoryText());
                }
            }

        }
        updateHistoryVisibility();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        historyRcv.setLayoutManager(gridLayoutManager);
        historyAdapter = new HistoryAdapter(historyTexts);
        historyRcv.setAdapter(historyAdapter);
        historyAdapter.bindToRecyclerView(historyRcv);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemLongClickListener(this);
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s. When filtering changes the text, setText
                // re-enters this callback, but the second pass finds nothing left to strip, so it
                // stops there.
                String  mChargeString = searchEdt.getText().toString();
                String mAfterChargeString = filterSpecialChars(mChargeString);
                if (!mChargeString.equals(mAfterChargeString)) {
                    T.showToastSafe("不支持特殊字符");
                    searchEdt.setText(mAfterChargeString);
                    Editable editable = searchEdt.getText();
                    if (editable != null) {
                        // After setText the cursor is not at the end, so it is put back at the end
                        // of the filtered text.
                        Selection.setSelection((Spannable) editable, editable.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same path as tapping searchTv and then hides
                // the soft keyboard. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTv.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return false;
            }
        });

    }

    @Override
    protected SearchMapPresenter createPresenter(CompositeSubscription args) {
        return new SearchMapPresenter();
    }



    /**
     * INVISIBLE rather than GONE keeps the history area's space in the layout when there are no
     * terms.
     */
    private void updateHistoryVisibility() {
        a_2.e(historyTexts == null ? "data为空" : historyTexts.size() + "data的长度");
        if (b_2.c_2.a(historyTexts) || historyTexts.size() == 0) {
            searchParentLl.setVisibility(View.INVISIBLE);
        } else {
            searchParentLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back_img, R.id.search_tv, R.id.search_clear_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.search_tv:
                String searchStr = searchEdt.getText().toString();
                // When b_2.c_2.a returns true for the text, a "search content cannot be empty"
                // prompt appears and nothing is saved or returned.
                if (b_2.c_2.a(searchStr)) {
                    T.showToastSafe("搜索内容不能为空");
                    return;
                }
                // 最近的搜索放在最前面
                if (!historyTexts.contains(searchStr)) {
                    historyTexts.add(0, searchStr);
                } else {
                    if (!searchStr.equals(historyTexts.get(0))) {
                        historyTexts.remove(searchStr);
                        historyTexts.add(0, searchStr);
                    }
                }

                if (history == null) {
                    history = new HistoryBean();
                }
                // The whole list is reserialized on each search. This is also when removals made
                // by long press reach storage.
                historyBeans.clear();
                for (String text : historyTexts) {
                    HistoryBean.StringlistBean stringlistBean = new HistoryBean.StringlistBean();
                    stringlistBean.setHistoryText(text);
                    historyBeans.add(stringlistBean);
                }
                history.setStringlistBeans(historyBeans);
                String data = new Gson().toJson(history);
                PreferenceUtils.getInstance(this).setString("map_history_list_key", data);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();
                // Saving is done before returnResult, because returnResult finishes the activity.
                returnResult(searchStr);
                break;
            case R.id.search_clear_ll:
                // Only a confirmed dialog clears both memory and storage; the dialog is dismissed
                // either way.
                DialogUtil.showBasicDialog(this, "清空历史", "确定清空历史记录?", (dialog, which) -> {
                    if (which) {
                        historyTexts.clear();
                        historyAdapter.notifyDataSetChanged();
                        PreferenceUtils.getInstance(this).setString("map_history_list_key", "");
                        updateHistoryVisibility();
                    }
                    dialog.dismiss();

                });

                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a term puts it in the field with the cursor at its end; nothing is searched
        // until the user confirms.
        if (!b_2.c_2.a(historyTexts.get(position))) {
            searchEdt.setText(historyTexts.get(position));
            searchEdt.setSelection(historyTexts.get(position).length());
        } else {
            searchEdt.setText("");
        }
    }

    // 只保留字母、数字、汉字和全角空格
    public static String filterSpecialChars(String input) throws PatternSyntaxException {
        // Removes every character outside ASCII letters, digits, CJK U+4E00–U+9FA5 and the
        // ideographic space U+3000. For example, "a b-1" becomes "ab1", because the ordinary space
        // is dropped too.
        Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5\\u3000]");
        Matcher m = p.matcher(input);
        return m.replaceAll("");
    }

    /**
     * Sends the term back as the "location" extra with result code 203 and closes the screen.
     */
    private void returnResult(String location) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        setResult(203, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchmap;
    }

    @Override
    protected String getTitleText() {
        return "地图搜索";
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DialogUtil.showBasicDialog(this, "提示", "确定清除出当前项?", (dialog, which) -> {
            if (which) {

                // Only historyTexts changes here; the stored copy is rewritten from it at the next
                // search.
                historyTexts.remove(position);
                adapter.notifyItemRemoved(position);
                updateHistoryVisibility();
            }
            dialog.dismiss();
        });
        return true;
    }
}
