/*
 * Edits a car's plate number as two parts: a province abbreviation chosen from a popup and the
 * remaining characters typed into a masked field. initViews wires the views, creates
 * PlateModifyPresenter and attaches this activity as its view, and reads the current plate and VIN
 * from the launching Intent. It also inflates the province popup, whose 31 items all report to
 * onClick. On save, onClick joins and uppercases the parts and checks them with
 * isValidPlateNumber. It then records result code 1 carrying the new plate and asks the presenter
 * to bind the VIN to it. The presenter's showLoading callback closes the screen, and onDestroy
 * detaches the presenter.
 */
package com.allavan.crmclientapp.android.modules.wdac.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.adapter.AddCarGridAdapter;
import com.allavan.crmclientapp.android.modules.wdac.contract.BindContract;
import com.allavan.crmclientapp.android.modules.wdac.presenter.PlateModifyPresenter;
import com.allavan.crmclientapp.android.modules.wdac.utils.MaskTransformation;
import com.allavan.crmclientapp.android.util.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdateMyCarActivity extends AppCompatActivity implements View.OnClickListener,BindContract.BindView2{
    //title
    private TextView titleText;
    private LinearLayout backLayout;
    //首部有Text的导航
    private LinearLayout navigationUserLayout;
    //保存
    private TextView saveText;
    //省份
    private TextView provinceText;
    /**
     * Holds the characters after the province. Letters are uppercased only when joined on save,
     * not as they are typed.
     */
    private EditText plateEdit;
    /**
     * Created and attached in initViews and detached in onDestroy; setPresenter plays no part in
     * supplying it.
     */
    PlateModifyPresenter presenter;
    //传入
    String plateNumber;
    String vin;
    /**
     * Set only when save is pressed: the province text plus the uppercased field text.
     */
    String newPlateNumber;

    /**
     * The launching Intent, kept so that save can reuse it as the result data. Its plateNumber
     * extra is overwritten with the new plate, while its vin extra stays.
     */
    Intent intent;
    //车牌前省份
    String[] provinces = new String[]{"京", "沪", "浙", "苏", "鄂", "粤", "鲁", "晋", "冀", "川", "豫", "渝", "辽", "吉",
            "黑", "皖", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};
    //包含车牌前省份的弹窗
    PopupWindow provincePopup;
    //弹窗内容布局
    View popupView;
    //弹窗布局填充器
    LayoutInflater inflater;
    //省份
    TextView provinceItem1, provinceItem2, provinceItem3, provinceItem4, provinceItem5, provinceItem6, provinceItem7,
            provinceItem8, provinceItem9,provinceItem10, provinceItem11, provinceItem12, provinceItem13, provinceItem14, provinceItem15, provinceItem16,
            provinceItem17,provinceItem18, provinceItem19,
            provinceItem20,provinceItem21,provinceItem22,provinceItem23,provinceItem24,provinceItem25,
            provinceItem26,provinceItem27,provinceItem28,provinceItem29,provinceItem30,provinceItem31;

    /**
     * Filled only by initProvinceList.
     */
    List<Map<String, Object>> dataList;
    AddCarGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_udate_mycar);
        initViews();
    }

    private void initViews() {
        //返回
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        //title
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        //首部有Text的导航
        navigationUserLayout = (LinearLayout) findViewById(R.id.navigation_user_layout);
        //保存
        saveText = (TextView) findViewById(R.id.farm_input_save);
        //省份
        provinceText = (TextView) findViewById(R.id.tv_province);
        //车牌号
        plateEdit = (EditText) findViewById(R.id.et_number);
        // The mask only changes how the field is drawn; getText in onClick still reads what was
        // typed.
        plateEdit.setTransformationMethod(new MaskTransformation());//掩码显示
        //按钮监听
        backLayout.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        //设置title
        titleText.setText("车牌号码");
        saveText.setText("保存");
        navigationUserLayout.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
        presenter = new PlateModifyPresenter();
        // setView comes before attachView, and onDestroy undoes them through detachView.
        presenter.setView(this);
        presenter.attachView();

        //传入
        intent = getIntent();
        plateNumber = intent.getStringExtra("plateNumber");
        vin = intent.getStringExtra("vin");
        //判断是否传入车牌号，有则以原车牌号作为编辑框提示
        if(plateNumber!=null&&!plateNumber.equals("")){
            // The old plate is shown as a hint, not as text, so the field starts empty and saving
            // without typing hits the empty check. For example, a passed "鄂A12345" gives the hint
            // "A12345" and the province "鄂". With no plate, the province defaults to 鄂.
            plateEdit.setHint(plateNumber.substring(1));
            provinceText.setText(plateNumber.substring(0, 1));
        }else {
            plateEdit.setHint("");
            provinceText.setText("鄂");
        }
        //弹窗内容布局
        inflater = LayoutInflater.from(this);
        // initProvinceViews must run after this inflate because it looks the tv_jc items up in
        // popupView, not in the activity's content view.
        popupView = inflater.inflate(R.layout.popopwindow_province2, null);
        //设置弹窗背景
        popupView.setBackgroundColor(Color.WHITE);
        //创建弹窗，填入内容布局，宽度填满、高度自适应，获取焦点
        provincePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initProvinceViews();
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so clicks from any other view do nothing.
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_province://车牌省简称
                // provinceText only supplies the window to attach to; the popup sits at the bottom
                // edge with no offset.
                provincePopup.showAtLocation(provinceText, Gravity.BOTTOM, 0, 0);
                break;
            // Each province case writes its own hard-coded character into provinceText and closes
            // the popup. The cases follow the order of the provinces array, but they do not read
            // it. Adding a province therefore needs a new array entry, a field, a lookup and
            // listener in initProvinceViews, and a case here.
            case R.id.tv_jc1:
                provinceText.setText("京");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc2:
                provinceText.setText("沪");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc3:
                provinceText.setText("浙");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc4:
                provinceText.setText("苏");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc5:
                provinceText.setText("鄂");
                provincePopup.dismiss();
                break;

            case R.id.tv_jc6:
                provinceText.setText("粤");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc7:
                provinceText.setText("鲁");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc8:
                provinceText.setText("晋");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc9:
                provinceText.setText("冀");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc10:
                provinceText.setText("川");
                provincePopup.dismiss();
                break;

            case R.id.tv_jc11:
                provinceText.setText("豫");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc12:
                provinceText.setText("渝");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc13:
                provinceText.setText("辽");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc14:
                provinceText.setText("吉");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc15:
                provinceText.setText("黑");
                provincePopup.dismiss();
                break;

            case R.id.tv_jc16:
                provinceText.setText("皖");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc17:
                provinceText.setText("湘");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc18:
                provinceText.setText("赣");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc19:
                provinceText.setText("闽");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc20:
                provinceText.setText("陕");
                provincePopup.dismiss();
                break;

            case R.id.tv_jc21:
                provinceText.setText("甘");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc22:
                provinceText.setText("宁");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc23:
                provinceText.setText("蒙");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc24:
                provinceText.setText("津");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc25:
                provinceText.setText("贵");
                provincePopup.dismiss();
                break;

            case R.id.tv_jc26:
                provinceText.setText("云");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc27:
                provinceText.setText("桂");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc28:
                provinceText.setText("琼");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc29:
                provinceText.setText("青");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc30:
                provinceText.setText("新");
                provincePopup.dismiss();
                break;
            case R.id.tv_jc31:
                provinceText.setText("藏");
                provincePopup.dismiss();
                break;
            case R.id.farm_input_save://保存车牌号
                // Example: province 鄂 and typed "a12345" give "鄂A12345". toUpperCase changes only
                // the Latin letters.
                newPlateNumber = provinceText.getText().toString() + plateEdit.getText().toString().toUpperCase();
                Log.e("1111", plateEdit.getText().toString().toUpperCase());
                // Only the typed part is tested for emptiness. provinceText always holds a
                // character, so the joined string would never be empty.
                if (!plateEdit.getText().toString().isEmpty()) {//判断非空
                    // A value that fails stays on screen with a toast, and no result is set.
                    if (!isValidPlateNumber(newPlateNumber)) {//判断是否为车牌号
                        T.showToastSafe("请输入正确的车牌号");
                    } else {
                        // The result is recorded before bindVin runs, so it stands whatever the
                        // presenter does. The caller receives it when this activity finishes, for
                        // example through showLoading.
                        intent.putExtra("plateNumber", newPlateNumber);
                        setResult(1, intent);
                        presenter.bindVin(vin, newPlateNumber);
                    }
                } else {
                    T.showToastSafe("车牌号不能为空");
                }
        }
    }



    //车牌号前省份简称赋值
    public void initProvinceList() {

        // Builds a new list on each call: one HashMap per provinces entry, in array order, with
        // the character under "text", 31 in all.
        dataList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < provinces.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("text", provinces[i]);
            dataList.add(map);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the popup here keeps it from staying attached to the window of an activity that
        // is being destroyed.
        provincePopup.dismiss();
        presenter.detachView();
        presenter.detachView();
    }

    /**
     * The province items live in the popup layout, so they are found through popupView. Each gets
     * this activity as its listener, so onClick handles them alongside the screen's own buttons.
     */
    private void initProvinceViews() {
        provinceItem1 = (TextView) popupView.findViewById(R.id.tv_jc1);
        provinceItem2 = (TextView) popupView.findViewById(R.id.tv_jc2);
        provinceItem3 = (TextView) popupView.findViewById(R.id.tv_jc3);
        provinceItem4 = (TextView) popupView.findViewById(R.id.tv_jc4);
        provinceItem5 = (TextView) popupView.findViewById(R.id.tv_jc5);
        provinceItem6 = (TextView) popupView.findViewById(R.id.tv_jc6);
        provinceItem7 = (TextView) popupView.findViewById(R.id.tv_jc7);
        provinceItem8 = (TextView) popupView.findViewById(R.id.tv_jc8);
        provinceItem9 = (TextView) popupView.findViewById(R.id.tv_jc9);
        provinceItem10 = (TextView) popupView.findViewById(R.id.tv_jc10);
        provinceItem11 = (TextView) popupView.findViewById(R.id.tv_jc11);
        provinceItem12 = (TextView) popupView.findViewById(R.id.tv_jc12);
        provinceItem13 = (TextView) popupView.findViewById(R.id.tv_jc13);
        provinceItem14 = (TextView) popupView.findViewById(R.id.tv_jc14);
        provinceItem15 = (TextView) popupView.findViewById(R.id.tv_jc15);
        provinceItem16 = (TextView) popupView.findViewById(R.id.tv_jc16);
        provinceItem17 = (TextView) popupView.findViewById(R.id.tv_jc17);
        provinceItem18 = (TextView) popupView.findViewById(R.id.tv_jc18);
        provinceItem19 = (TextView) popupView.findViewById(R.id.tv_jc19);
        provinceItem20 = (TextView) popupView.findViewById(R.id.tv_jc20);
        provinceItem21 = (TextView) popupView.findViewById(R.id.tv_jc21);
        provinceItem22 = (TextView) popupView.findViewById(R.id.tv_jc22);
        provinceItem23 = (TextView) popupView.findViewById(R.id.tv_jc23);
        provinceItem24 = (TextView) popupView.findViewById(R.id.tv_jc24);
        provinceItem25 = (TextView) popupView.findViewById(R.id.tv_jc25);
        provinceItem26 = (TextView) popupView.findViewById(R.id.tv_jc26);
        provinceItem27 = (TextView) popupView.findViewById(R.id.tv_jc27);
        provinceItem28 = (TextView) popupView.findViewById(R.id.tv_jc28);
        provinceItem29 = (TextView) popupView.findViewById(R.id.tv_jc29);
        provinceItem30 = (TextView) popupView.findViewById(R.id.tv_jc30);
        provinceItem31 = (TextView) popupView.findViewById(R.id.tv_jc31);

        provinceItem1.setOnClickListener(this);
        provinceItem2.setOnClickListener(this);
        provinceItem3.setOnClickListener(this);
        provinceItem4.setOnClickListener(this);
        provinceItem5.setOnClickListener(this);

        provinceItem6.setOnClickListener(this);
        provinceItem7.setOnClickListener(this);
        provinceItem8.setOnClickListener(this);
        provinceItem9.setOnClickListener(this);
        provinceItem10.setOnClickListener(this);

        provinceItem11.setOnClickListener(this);
        provinceItem12.setOnClickListener(this);
        provinceItem13.setOnClickListener(this);
        provinceItem14.setOnClickListener(this);
        provinceItem15.setOnClickListener(this);

        provinceItem16.setOnClickListener(this);
        provinceItem17.setOnClickListener(this);
        provinceItem18.setOnClickListener(this);
        provinceItem19.setOnClickListener(this);
        provinceItem20.setOnClickListener(this);

        provinceItem21.setOnClickListener(this);
        provinceItem22.setOnClickListener(this);
        provinceItem23.setOnClickListener(this);
        provinceItem24.setOnClickListener(this);
        provinceItem25.setOnClickListener(this);

        provinceItem26.setOnClickListener(this);
        provinceItem27.setOnClickListener(this);
        provinceItem28.setOnClickListener(this);
        provinceItem29.setOnClickListener(this);
        provinceItem30.setOnClickListener(this);
        provinceItem31.setOnClickListener(this);
    }

    // 正则表达式：验证车牌号
    public static boolean isValidPlateNumber(String plateNumber) {
        // A null or empty string gives false before the regex runs.
        if (TextUtils.isEmpty(plateNumber))
            return false;
        // Accepts 7 or 8 characters in this order: a province, 使, 领 or a letter; one letter; an
        // optional 警 or province; four letters or digits; and a final letter, digit or one of
        // 挂学警港澳. Example: "鄂A12345" matches with the optional part empty, while "鄂A1234" fails
        // because it is one character short.
        String regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}"
                + "[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}"
                + "[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        // String.matches must match the whole string, so the ^ and $ anchors add nothing beyond
        // that.
        return plateNumber.matches(regex);
    }

    @Override
    public void showLoading() {
        // This view answers the presenter's showLoading callback by closing the screen. That hands
        // the result already set on save back to the caller.
        finish();
    }

    /**
     * Left empty because the presenter is created and attached directly in initViews.
     */
    @Override
    public void setPresenter(BindContract.BindPresenter bindPresenter) {

    }

    @Override
    public Context getContext() {
        // The activity itself is the Context this view exposes.
        return this;
    }
}
