/*
 * Lets the user type a place, pick a preset category or reuse an earlier search, then passes the
 * chosen text on and closes. initData reads saved history from preferences as Gson JSON, fills the
 * tag layout from historyList, strips disallowed characters as the user types, and turns the
 * keyboard's search action into a click on searchTv. A search moves its text to the front of
 * historyList, rewrites the saved JSON and calls finishWithLocation. That method either returns
 * the text to the caller or opens Czdh2Activity, depending on the intent's type extra.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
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

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.czdh.activity.Czdh2Activity;
import com.allavan.crmclientapp.android.modules.nearby.bean.HistoryBean;
import com.allavan.crmclientapp.android.modules.nearby.b.SearchMapPresenter;
import com.allavan.crmclientapp.android.modules.t_nearby.adapter.TagAdapter;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.flowtaglayout.FlowTagLayout;
import com.allavan.crmclientapp.android.widget.flowtaglayout.OnTagClickListener;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TSearchMapActivity extends BaseCopyActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_tag_layout)
    FlowTagLayout searchTagLayout;
    @BindView(R.id.search_clear_ll)
    LinearLayout searchClearLl;
    @BindView(R.id.search_parent_ll)
    LinearLayout searchParentLl;
    @BindView(R.id.add_oil_rtv)
    RoundTextView addOilRtv;
    @BindView(R.id.parking_rtv)
    RoundTextView parkingRtv;
    @BindView(R.id.toilet_rtv)
    RoundTextView toiletRtv;
    @BindView(R.id.wash_car_rtv)
    RoundTextView washCarRtv;
    /**
     * Search texts with the most recent first; tag click positions are used directly as indexes
     * into this list.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Scratch list reused on every search to rebuild the bean that gets serialised; it is cleared
     * before each rebuild.
     */
    List<HistoryBean.StringlistBean> historyBeanList = new ArrayList<>();

    private TagAdapter historyAdapter;
    /**
     * Null until history is parsed from preferences or the first search creates it.
     */
    private HistoryBean historyBean;

    /**
     * The intent's type extra, which decides in finishWithLocation whether the text goes back to
     * the caller or on to Czdh2Activity.
     */
    private String searchType;



    @Override
    protected h createPresenter(CompositeSubscription args) {
        return createNearbyPresenter(args);
    }

    @Override
    protected void initData() {
        searchType = getIntent().getStringExtra("type");

        String historyStr = PreferenceUtils.getInstance(this).getString("map_t_history_list_key");
        // Parsing happens only when the c_2.a check on the stored string is false; a null bean or
        // list from Gson leaves historyList empty.
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(historyStr)) {
            historyBean = new Gson().fromJson(historyStr, HistoryBean.class);
            if (historyBean != null && historyBean.getStringlistBeans() != null && historyBean.getStringlistBeans().size() > 0) {
                for (HistoryBean.StringlistBean s : historyBean.getStringlistBeans()) {
                    historyList.add(s.getHistoryText());
                }
            }
        }
        // Can run before the adapter exists because it only sets the clear row's visibility from
        // historyList.
        refreshHistoryView();

        historyAdapter = new TagAdapter(this);
        searchTagLayout.setAdapter(historyAdapter);
        historyAdapter.addTags(historyList);

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String editText = searchEdt.getText().toString();
                String speChat = filterSpecialChars(editText);
                // A filtered text that differs from the input means a disallowed character was
                // typed, so the field is reset to the filtered text and the cursor is moved to its
                // end. setText fires this watcher again, but the second pass sees text that is
                // already filtered, so it does not loop.
                if (!editText.equals(speChat)) {
                    T.showToastSafe("不支持特殊字符");
                    searchEdt.setText(speChat);
                    Editable editable = searchEdt.getText();
                    if (editable != null) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //条目点击事件
        searchTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tag positions map one to one onto historyList, so position picks the text that
                // was shown.
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(historyList.get(position))) {
                    searchEdt.setText(historyList.get(position));
                    searchEdt.setSelection(historyList.get(position).length());
                } else {
                    searchEdt.setText("");
                }
            }
        });

        //搜索点击事件
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // performClick sends the keyboard's search action through the same search_tv
                    // case in onViewClicked.
                    searchTv.performClick();
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Returning false reports the editor action as not consumed.
                return false;
            }
        });
    }

    protected SearchMapPresenter createNearbyPresenter(CompositeSubscription args) {
        return new SearchMapPresenter();
    }

    private void refreshHistoryView() {
        a_2.e(historyList == null ? "data为空" : historyList.size() + "data的长度");
        // The clear-history row is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout when there is no history.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(historyList) || historyList.size() == 0) {
            searchClearLl.setVisibility(View.INVISIBLE);
        } else {
            searchClearLl.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected String getTitleText() {
        return "地图搜索";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t_searchmap;
    }

    @OnClick({R.id.back_img, R.id.search_tv, R.id.search_clear_ll, R.id.add_oil_rtv,
            R.id.parking_rtv, R.id.toilet_rtv, R.id.wash_car_rtv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.search_tv:
                String searchStr = searchEdt.getText().toString();
                if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchStr)) {
                    T.showToastSafe("搜索内容不能为空");
                    return;
                }
                //搜索的历史列表中不包含这个内容的时候, 添加
                if (!historyList.contains(searchStr)) {
                    historyList.add(0, searchStr);
                } else {
                    if (!searchStr.equals(historyList.get(0))) {
                        //先删除,再在0的位置添加
                        historyList.remove(searchStr);
                        historyList.add(0, searchStr);
                    }
                }

                if (historyBean == null) {
                    historyBean = new HistoryBean();
                }
                // The saved JSON is rebuilt from all of historyList on each search rather than
                // appended to.
                historyBeanList.clear();
                for (String s : historyList) {
                    HistoryBean.StringlistBean stringlistBean = new HistoryBean.StringlistBean();
                    stringlistBean.setHistoryText(s);
                    historyBeanList.add(stringlistBean);
                }
                historyBean.setStringlistBeans(historyBeanList);

                String historyStr = new Gson().toJson(historyBean);
                PreferenceUtils.getInstance(this).setString("map_t_history_list_key", historyStr);

                historyAdapter.notifyDataSetChanged();
                refreshHistoryView();

                //进入的界面是home/company的设定界面还是全局搜索界面
                finishWithLocation(searchStr);


                break;
            case R.id.search_clear_ll://清空历史
                // Only a confirmed dialog clears the list, the adapter's tags and the saved JSON;
                // the dialog is dismissed either way.
                DialogUtil.showBasicDialog(this, "清空历史", "确定清空历史记录?", (dialog, which) -> {
                    if (which) {
                        historyList.clear();
                        historyAdapter.clearTags();
                        historyAdapter.notifyDataSetChanged();
                        //存一个空字符进去
                        PreferenceUtils.getInstance(this).setString("map_t_history_list_key", "");

                        refreshHistoryView();
                    }
                    dialog.dismiss();
                });
                break;
            case R.id.add_oil_rtv://加油站
                // The preset category buttons skip the history and go straight to
                // finishWithLocation with a fixed search text.
                finishWithLocation("加油站");
                break;
            case R.id.parking_rtv://停车场
                finishWithLocation("停车场");
                break;
            case R.id.toilet_rtv://厕所
                finishWithLocation("厕所");
                break;
            case R.id.wash_car_rtv://洗车
                finishWithLocation("洗车");
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(historyList.get(position))) {
            searchEdt.setText(historyList.get(position));
            searchEdt.setSelection(historyList.get(position).length());
        } else {
            searchEdt.setText("");
        }
    }

    /**
     * Keeps only ASCII letters and digits, CJK ideographs from U+4E00 to U+9FA5 and the
     * ideographic space U+3000. Everything else, the ASCII space included, is removed, so "ab c!1"
     * becomes "abc1". A null str makes matcher throw NullPointerException.
     */
    public static String filterSpecialChars(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\u3000]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    private void finishWithLocation(String searchStr) {
        // When the c_2.a check on searchType is true, the text goes back to the calling activity
        // under the location extra with result code 218. Otherwise Czdh2Activity is started with
        // the text and a type of home, or company for any other searchType value.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchType)) {
            Intent intent = new Intent();
            intent.putExtra("location", searchStr);
            setResult(218, intent);
        } else {
            //直接启动导航页面
            Intent intent3 = new Intent(this, Czdh2Activity.class);
            intent3.putExtra("location", searchStr);
            if (searchType.equals("home")) {
                intent3.putExtra("type", "home");
            } else {
                intent3.putExtra("type", "company");
            }
            startActivity(intent3);
        }
        // Runs on both paths, so this screen always closes after a search or a preset pick.
        finish();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DialogUtil.showBasicDialog(this, "提示", "确定清除出当前项?", (dialog, which) -> {
            if (which) {
                historyList.remove(position);
                adapter.notifyItemRemoved(position);
            }
            dialog.dismiss();
        });
        return false;
    }
}
