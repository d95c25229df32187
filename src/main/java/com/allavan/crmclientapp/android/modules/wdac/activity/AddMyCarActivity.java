/*
 * Lets the user bind a vehicle by VIN, with an optional plate number and owner ID, and passes
 * valid input to an AddVehiclePresenter through bindCar. The plate is built from a province
 * character picked in a bottom popup plus the typed remainder. Each popup cell is routed through
 * onClick, which maps tv_jcN to provinces[N-1]. The scan icon first asks for any missing camera
 * and storage permissions with request code 1, then opens the zxing CaptureActivity with request
 * code 1122, and the decoded text fills the VIN field. When the presenter calls showLoading, the
 * screen returns result code 30 and closes.
 */
package com.allavan.crmclientapp.android.modules.wdac.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wdac.adapter.AddCarGridAdapter;
import com.allavan.crmclientapp.android.modules.wdac.contract.CarBindContract;
import com.allavan.crmclientapp.android.modules.wdac.presenter.AddVehiclePresenter;
import com.allavan.crmclientapp.android.modules.wdac.util.UpperCaseTransformation;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.yzq.zxinglibrary.a.a_2;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加爱车
 */

public class AddMyCarActivity extends BaseActivity implements View.OnClickListener,CarBindContract.CarBindPresenter {
    /**
     * Created in initViews, registered with this activity as its view and attached there, and
     * receives bindCar calls from the add button.
     */
    AddVehiclePresenter carPresenter;
    private LinearLayout backLayout;
    private TextView titleView;
    private EditText vinInput;
    private EditText plateInput;
    private EditText ownerIdInput;
    private TextView addButton;
    /**
     * 省份弹窗
     */
    PopupWindow provincePopup;
    /**
     * Inflated from popopwindow_province2 in initViews; initProvinceViews looks up the 31 province
     * cells inside it, so it must be inflated first.
     */
    View popupView;
    LayoutInflater inflater;
    AddCarGridAdapter provinceGridAdapter;
    /**
     * Filled only by buildProvinceItems, with one map per province under the key text.
     */
    List<Map<String, Object>> provinceItems;
    /**
     * Holds the chosen province character; its text becomes the prefix of plateNumber when the add
     * button is pressed.
     */
    TextView provinceText;
    private ImageView scanButton;
    /**
     * One TextView per popup cell, tv_jc1 to tv_jc31; they are used only to attach this activity
     * as the click listener.
     */
    private TextView provinceButton1, provinceButton2, provinceButton3, provinceButton4, provinceButton5, provinceButton6,
            provinceButton7, provinceButton8, provinceButton9, provinceButton10, provinceButton11, provinceButton12, provinceButton13,
            provinceButton14, provinceButton15,provinceButton16,provinceButton17;
    TextView provinceButton18,provinceButton19,provinceButton20,
            provinceButton21,provinceButton22,provinceButton23,provinceButton24,provinceButton25,provinceButton26,provinceButton27,
            provinceButton28,provinceButton29,provinceButton30,provinceButton31;
    /**
     * Order matters: entry N-1 is the character for cell tv_jcN in onClick, so the 31 entries must
     * stay aligned with the popup layout, e.g. tapping tv_jc4 sets 苏.
     */
    String[] provinces = {"京", "沪", "浙", "苏", "鄂", "粤", "鲁", "晋", "冀", "川",
            "豫", "渝", "辽", "吉", "黑", "皖", "湘", "赣", "闽", "陕",
            "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新","藏"};

    /**
     * Full plate as validated and sent: the province text plus the upper-cased typed part, e.g. 京
     * + a12345 gives 京A12345.
     */
    String plateNumber;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_add_mycar);

        // The layout must be set before initViews, because every findViewById there reads from it.
        initViews();
    }

    private void initViews() {
        // All these views come from activity_add_mycar; the popup cells are looked up separately
        // in initProvinceViews.
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        titleView = (TextView)findViewById(R.id.tv_layer_head);
        provinceText = (TextView)findViewById(R.id.tv_province);
        plateInput = (EditText)findViewById(R.id.et_number);
        scanButton = (ImageView)findViewById(R.id.img_saoyisao);
        vinInput = (EditText)findViewById(R.id.et_vin);
        ownerIdInput = (EditText)findViewById(R.id.et_userCarID);
        addButton = (TextView)findViewById(R.id.tv_add);

        // A transformation method only changes how text is displayed; getText still returns what
        // was typed, so the add handler upper-cases each value again.
        vinInput.setTransformationMethod(new UpperCaseTransformation());
        plateInput.setTransformationMethod(new UpperCaseTransformation());
        ownerIdInput.setTransformationMethod(new UpperCaseTransformation());

        // Scanning is not started directly; startScan first checks permissions.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });

        titleView.setText("添加爱车");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // provincePopup is assigned at the end of initViews, so it already exists by the time a
        // click is handled.
        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity.BOTTOM places the popup at the bottom of the window that holds
                // provinceText, with zero offsets.
                provincePopup.showAtLocation(provinceText, Gravity.BOTTOM, 0, 0);
            }
        });

        // The presenter is given this view and attached before the add button can call bindCar.
        carPresenter = new AddVehiclePresenter();
        carPresenter.setView(this);
        carPresenter.attachView();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String owerId = ownerIdInput.getText().toString().toUpperCase();
                String vinStr = vinInput.getText().toString().toUpperCase();
                // plateNumber includes the province prefix and is what gets validated and sent,
                // while plate is only the typed part and decides which branch runs.
                plateNumber = provinceText.getText().toString() + plateInput.getText().toString().toUpperCase();
                String plate = plateInput.getText().toString().toUpperCase();
                Log.e("1111",plateInput.getText().toString().toUpperCase());

                // VIN is required; plate and owner ID are each optional, and absent ones are sent
                // as empty strings. Neither given binds by VIN alone; ID only must pass
                // RegUtil.checkIdCard; plate only, or plate and ID, requires the full plate to
                // pass isValidPlate.
                if (!vinStr.isEmpty()) {
                    if (plate.isEmpty() && owerId.isEmpty()) {
                        carPresenter.bindCar(vinStr, "", "");
                    } else if (!owerId.isEmpty() && plate.isEmpty()) {
                        // An invalid ID only shows a toast; nothing is sent and the screen stays
                        // open.
                        if (!RegUtil.checkIdCard(owerId)) {
                            T.showToastSafe("请输入正确的身份证号");

                        } else {
                            carPresenter.bindCar(vinStr, "", owerId);
                        }

                    }else if (!plate.isEmpty() && owerId.isEmpty()){
                        // Validation runs on plateNumber, so the province prefix counts toward the
                        // match, e.g. 京 + A12345 passes.
                        if (!isValidPlate(plateNumber)){
                            T.showToastSafe("请输入正确的车牌号");
                        }else {
                            carPresenter.bindCar(vinStr,plateNumber,"");
                        }
                    } else if (!plate.isEmpty() && !owerId.isEmpty()) {
                        // The full plate is checked before plate and owner ID are sent together.
                        if (!isValidPlate(plateNumber)){
                            T.showToastSafe("请输入正确的车牌号");
                        }else {
                            carPresenter.bindCar(vinStr, plateNumber, owerId);
                        }

                    }

                } else {

                    // An empty VIN stops here with a toast, and no other field is examined.
                    T.showToastSafe("车架号不能为空");
                }
            }
        });


        //省份选择
        inflater = LayoutInflater.from(this);
        // The popup is built once per activity; the focusable flag passed below lets it take focus
        // while shown, and initProvinceViews must run after this inflate because it searches
        // popupView.
        popupView = inflater.inflate(R.layout.popopwindow_province2, null);
        popupView.setBackgroundColor(Color.WHITE);

        provincePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initProvinceViews();

    }

    /**
     * Sets result code 30 for the activity that started this one and closes the screen, rather
     * than showing a spinner; the presenter decides when it runs.
     */
    @Override
    public void showLoading() {

        setResult(30);
        finish();
    }

    /**
     * Builds one map per entry of provinces, keyed text, in the same order; each call replaces
     * provinceItems, so repeated calls do not append duplicates.
     */
    public void buildProvinceItems() {
        provinceItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < provinces.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("text", provinces[i]);
            provinceItems.add(map);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so its window does not outlive the activity, and the presenter is
        // detached from this view.
        provincePopup.dismiss();
        carPresenter.detachView();
        carPresenter.detachView();
    }

    /**
     * Only the 31 popup cells reach here, since the other buttons have their own anonymous
     * listeners; unknown ids fall to default and do nothing. Each case writes provinces[N-1] for
     * tv_jcN into provinceText and closes the popup, e.g. tv_jc1 gives 京 and tv_jc31 gives 藏.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jc1:
                provinceText.setText(provinces[0]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc2:
                provinceText.setText(provinces[1]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc3:
                provinceText.setText(provinces[2]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc4:
                provinceText.setText(provinces[3]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc5:
                provinceText.setText(provinces[4]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc6:
                provinceText.setText(provinces[5]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc7:
                provinceText.setText(provinces[6]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc8:
                provinceText.setText(provinces[7]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc9:
                provinceText.setText(provinces[8]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc10:
                provinceText.setText(provinces[9]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc11:
                provinceText.setText(provinces[10]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc12:
                provinceText.setText(provinces[11]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc13:
                provinceText.setText(provinces[12]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc14:
                provinceText.setText(provinces[13]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc15:
                provinceText.setText(provinces[14]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc16:
                provinceText.setText(provinces[15]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc17:
                provinceText.setText(provinces[16]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc18:
                provinceText.setText(provinces[17]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc19:
                provinceText.setText(provinces[18]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc20:
                provinceText.setText(provinces[19]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc21:
                provinceText.setText(provinces[20]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc22:
                provinceText.setText(provinces[21]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc23:
                provinceText.setText(provinces[22]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc24:
                provinceText.setText(provinces[23]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc25:
                provinceText.setText(provinces[24]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc26:
                provinceText.setText(provinces[25]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc27:
                provinceText.setText(provinces[26]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc28:
                provinceText.setText(provinces[27]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc29:
                provinceText.setText(provinces[28]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc30:
                provinceText.setText(provinces[29]);
                provincePopup.dismiss();
                break;
            case R.id.tv_jc31:
                provinceText.setText(provinces[30]);
                provincePopup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up each cell inside popupView rather than the activity layout, then registers this
     * activity as the listener so onClick receives the tap.
     */
    private void initProvinceViews() {
        provinceButton1 = (TextView) popupView.findViewById(R.id.tv_jc1);
        provinceButton2 = (TextView) popupView.findViewById(R.id.tv_jc2);
        provinceButton3 = (TextView) popupView.findViewById(R.id.tv_jc3);
        provinceButton4 = (TextView) popupView.findViewById(R.id.tv_jc4);
        provinceButton5 = (TextView) popupView.findViewById(R.id.tv_jc5);
        provinceButton6 = (TextView) popupView.findViewById(R.id.tv_jc6);
        provinceButton7 = (TextView) popupView.findViewById(R.id.tv_jc7);
        provinceButton8 = (TextView) popupView.findViewById(R.id.tv_jc8);
        provinceButton9 = (TextView) popupView.findViewById(R.id.tv_jc9);
        provinceButton10 = (TextView) popupView.findViewById(R.id.tv_jc10);
        provinceButton11 = (TextView) popupView.findViewById(R.id.tv_jc11);
        provinceButton12 = (TextView) popupView.findViewById(R.id.tv_jc12);
        provinceButton13 = (TextView) popupView.findViewById(R.id.tv_jc13);
        provinceButton14 = (TextView) popupView.findViewById(R.id.tv_jc14);
        provinceButton15 = (TextView) popupView.findViewById(R.id.tv_jc15);
        provinceButton16 = (TextView) popupView.findViewById(R.id.tv_jc16);
        provinceButton17 = (TextView) popupView.findViewById(R.id.tv_jc17);
        provinceButton18 = (TextView) popupView.findViewById(R.id.tv_jc18);
        provinceButton19 = (TextView) popupView.findViewById(R.id.tv_jc19);
        provinceButton20 = (TextView) popupView.findViewById(R.id.tv_jc20);
        provinceButton21 = (TextView) popupView.findViewById(R.id.tv_jc21);
        provinceButton22 = (TextView) popupView.findViewById(R.id.tv_jc22);
        provinceButton23 = (TextView) popupView.findViewById(R.id.tv_jc23);
        provinceButton24 = (TextView) popupView.findViewById(R.id.tv_jc24);
        provinceButton25 = (TextView) popupView.findViewById(R.id.tv_jc25);
        provinceButton26 = (TextView) popupView.findViewById(R.id.tv_jc26);
        provinceButton27 = (TextView) popupView.findViewById(R.id.tv_jc27);
        provinceButton28 = (TextView) popupView.findViewById(R.id.tv_jc28);
        provinceButton29 = (TextView) popupView.findViewById(R.id.tv_jc29);
        provinceButton30 = (TextView) popupView.findViewById(R.id.tv_jc30);
        provinceButton31 = (TextView) popupView.findViewById(R.id.tv_jc31);

        provinceButton1.setOnClickListener(this);
        provinceButton2.setOnClickListener(this);
        provinceButton3.setOnClickListener(this);
        provinceButton4.setOnClickListener(this);
        provinceButton5.setOnClickListener(this);
        provinceButton6.setOnClickListener(this);
        provinceButton7.setOnClickListener(this);
        provinceButton8.setOnClickListener(this);
        provinceButton9.setOnClickListener(this);
        provinceButton10.setOnClickListener(this);
        provinceButton11.setOnClickListener(this);
        provinceButton12.setOnClickListener(this);
        provinceButton13.setOnClickListener(this);
        provinceButton14.setOnClickListener(this);
        provinceButton15.setOnClickListener(this);
        provinceButton16.setOnClickListener(this);
        provinceButton17.setOnClickListener(this);
        provinceButton18.setOnClickListener(this);
        provinceButton19.setOnClickListener(this);
        provinceButton20.setOnClickListener(this);
        provinceButton21.setOnClickListener(this);
        provinceButton22.setOnClickListener(this);
        provinceButton23.setOnClickListener(this);
        provinceButton24.setOnClickListener(this);
        provinceButton25.setOnClickListener(this);
        provinceButton26.setOnClickListener(this);
        provinceButton27.setOnClickListener(this);
        provinceButton28.setOnClickListener(this);
        provinceButton29.setOnClickListener(this);
        provinceButton30.setOnClickListener(this);
        provinceButton31.setOnClickListener(this);

    }

    /**
     * Static, so it can be checked without an activity; null or empty input returns false before
     * the regex runs.
     */
    public static boolean isValidPlate(String plate) {
               if (TextUtils.isEmpty(plate)) {
            return false;
        }

        // 车牌号格式：省份简称 + 字母 + 可选汉字 + 4位字母或数字 + 1位字母、数字或挂学警港澳
        String plateRegex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        // Accepts 7 or 8 characters: a prefix (province, 使, 领 or a letter), one letter, an
        // optional middle character, four letters or digits, and a final letter, digit or one of
        // 挂学警港澳. 京A12345 splits into 京, A, no middle, 1234, 5 and matches; 京A1234 has only six
        // characters and fails. Lowercase letters fail, which is why callers upper-case first.
        Pattern pattern = Pattern.compile(plateRegex);
        Matcher matcher = pattern.matcher(plate);
        return matcher.matches();

    }

    /**
     * Collects every listed permission not yet granted; if any remain they are requested and
     * scanning waits for onRequestPermissionsResult, otherwise the capture screen opens at once.
     */
    private void startScan() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.VIBRATE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WAKE_LOCK);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (!permissionList.isEmpty()) {  //存在未授予的权限，先申请
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {//请求的权限全部授权成功，此处直接跳转开始扫码
            Intent intent = new Intent(AddMyCarActivity.this, CaptureActivity.class);
            // Scanner options travel in an a_2 object under the extra key zxingConfig; the same
            // block is repeated in onRequestPermissionsResult, and both copies should match so
            // scans look the same either way.
            a_2 config = new a_2();
            config.c(false);
            config.d(true);
            config.b(true);
            config.b(R.color.colorPrimary);
            config.a(R.color.colorPrimary);
            config.a(true);
            intent.putExtra("zxingConfig", config);
            // Request code 1122 is what onActivityResult checks before it reads the scan.
            startActivityForResult(intent, 1122);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    // A toast is shown for each denied permission, so denying two shows the
                    // message twice.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//存在未授予的权限
                        String string = permissions[i];
                        T.showToastSafe("请先授权哦");
                        allGranted = false;
                    }
                }

                // 全部授权后只打开一次扫码页
                if (allGranted) {
                    Intent intent = new Intent(AddMyCarActivity.this, CaptureActivity.class);
                    a_2 config = new a_2();
                    config.c(false);
                    config.d(true);
                    config.b(true);
                    config.b(R.color.colorPrimary);
                    config.a(R.color.colorPrimary);
                    config.a(true);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, 1122);
                }

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled scan does not return RESULT_OK and leaves
        // the VIN field as it was.
        if (requestCode == 1122 && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            // The decoded text replaces the whole VIN field; the field shows it upper-cased but
            // stores it as returned.
            vinInput.setText(content);
        }
    }

    @Override
    protected String getPageTitle() {
        // Same title that initViews writes into the header.
        return "添加爱车";
    }

    @Override
    public void setPresenter(CarBindContract.CarBindView carBindPresenter) {

    }


    @Override
    public Context getContext() {
        // Returns the activity itself as the view's context.
        return this;
    }
}
