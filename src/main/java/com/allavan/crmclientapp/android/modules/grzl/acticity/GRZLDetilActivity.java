/*
 * Lets the user view and edit their profile: labels are filled from values cached in
 * PreferenceUtils, and each row opens a picker dialog (birthday, region, sex, photo source) or a
 * separate edit screen. Picker choices are packed into a sorted map and passed to
 * UserInfoEditPresenter.saveField with a field name. A photo goes through TakePhoto with crop and
 * compression, and takeSuccess turns it into an upload entry for uploadImages. The presenter
 * reports back through the View2 methods (showSex, showAvatar and the rest), each of which updates
 * one label. Text fields come back from GRZLEditActivity through onActivityResult, keyed by
 * request codes 10001 to 10003.
 */
package com.allavan.crmclientapp.android.modules.grzl.acticity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.util.ConvertUtils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.grzl.contract.UserInfoUpdateContract;
import com.allavan.crmclientapp.android.modules.grzl.presenter.UserInfoEditPresenter;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.ImgParamVOupdate;
import com.allavan.crmclientapp.android.modules.sz.activity.UpdatePhoneNumActivity;
import com.allavan.crmclientapp.android.util.ImageUtils;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.DateUtil;
import com.allavan.crmclientapp.android.util.utils.ImgUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import com.alibaba.fastjson.JSON;

/**
 * Extends TakePhotoActivity and also serves as the TakePhoto result listener and permission
 * InvokeListener, so getTakePhoto can bind a TakePhotoImpl to this activity.
 */
public class GRZLDetilActivity extends TakePhotoActivity implements UserInfoUpdateContract.View2,TakePhoto.TakeResultListener,
        InvokeListener {

    /**
     * Created lazily in getTakePhoto and then reused by pickImage and onSaveInstanceState, so one
     * instance keeps the pending output Uri.
     */
    private TakePhoto takePhoto;

    private LinearLayout backLayout;
    private LinearLayout dateLayout;
    private LinearLayout addressLayout;
    private LinearLayout sexLayout;
    private LinearLayout imgLayout;
    private LinearLayout nicknameLayout;
    private LinearLayout phoneLayout;
    private LinearLayout nameLayout;
    private LinearLayout signatureLayout;

    private TextView titleText;
    private ImageView headImage;
    private TextView phoneText;
    private TextView nameText;
    private TextView nicknameText;
    private TextView sexText;
    private TextView birthdayText;
    private TextView addressText;
    private TextView signatureText;

    /**
     * Parts shown in the date picker title; seeded in onYearMonthDayPicker from the stored
     * birthday or from today, then overwritten as the wheels turn.
     */
    private String year = "";
    private String month = "";
    private String day = "";

    private UserInfoEditPresenter presenter;

    /**
     * Original path of the last photo from takeSuccess; showAvatar reads the avatar from this
     * file, so it must be set before that callback.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grzldetil);


        backLayout=(LinearLayout)findViewById(R.id.back_layout);

        backLayout.setOnClickListener(view -> close());

        titleText=(TextView)findViewById(R.id.tv_layer_head);

        titleText.setText("个人信息修改");

        headImage=(ImageView)findViewById(R.id.head_text);
        phoneText=(TextView)findViewById(R.id.phone);
        nameText=(TextView)findViewById(R.id.name);
        nicknameText=(TextView)findViewById(R.id.niname);
        sexText=(TextView)findViewById(R.id.sex);
        birthdayText=(TextView)findViewById(R.id.date);
        addressText=(TextView)findViewById(R.id.address);

        dateLayout=(LinearLayout)findViewById(R.id.pick_date);
        addressLayout=(LinearLayout)findViewById(R.id.pick_address);
        sexLayout=(LinearLayout)findViewById(R.id.pick_sex);
        imgLayout=(LinearLayout)findViewById(R.id.pick_img);
        signatureText=(TextView)findViewById(R.id.qianming);

        phoneLayout=(LinearLayout)findViewById(R.id.phone_layout);
        nameLayout=(LinearLayout)findViewById(R.id.name_layout);
        signatureLayout=(LinearLayout)findViewById(R.id.qianming_layout);
        nicknameLayout=(LinearLayout)findViewById(R.id.nicheng_layout);

        // Each of these four rows opens a dialog picker; the result is saved through the
        // presenter, not returned to this activity.
        dateLayout.setOnClickListener(view -> onYearMonthDayPicker(view));

        addressLayout.setOnClickListener(view -> onAddress2Picker(view));

        sexLayout.setOnClickListener(view -> onOptionPicker(view));

        imgLayout.setOnClickListener(view -> onImgPicker(view));

        // Nickname, signature and real name all open GRZLEditActivity with a field key and a
        // title; the request code tells onActivityResult which label and preference to update.
        nicknameLayout.setOnClickListener(view -> {
            Intent intent = new Intent(GRZLDetilActivity.this, GRZLEditActivity.class);
            intent.putExtra("name", "nickName");
            intent.putExtra("title", "昵称");
            startActivityForResult(intent, 10001);
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change-phone screen opens only when the c_2.a check on the stored phone
                // returns false.
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(PreferenceUtils.getInstance(GRZLDetilActivity.this).getString(Constant.USERINFO_PHONE))) {
                    UpdatePhoneNumActivity.start(GRZLDetilActivity.this);
                }
            }
        });

        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GRZLDetilActivity.this, GRZLEditActivity.class);
                intent.putExtra("name","realName");
                intent.putExtra("title","真实姓名");
                startActivityForResult(intent,10003);
            }
        });

        signatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GRZLDetilActivity.this, GRZLEditActivity.class);
                intent.putExtra("name","autograph");
                intent.putExtra("title","签名");
                startActivityForResult(intent,10002);
            }
        });

        // Created after all listeners are registered; that is enough, because no click or picker
        // callback can run before onCreate returns.
        presenter=new UserInfoEditPresenter();
        presenter.setView(this);
        presenter.attachView();

        // Fills the labels from cached preferences only; no request is made here.
        refreshUserInfo();

    }

    /**
     * Copies each cached profile value from PreferenceUtils into its label; any failure while
     * resolving the address ids is swallowed by the empty catch.
     */
    private void refreshUserInfo(){

        ImgUtil.showCircle(this, PreferenceUtils.getInstance(this).getString(Constant.USERINFO_PIC_URL), headImage);
        phoneText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_PHONE));
        nameText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_REALNAME));
        nicknameText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_NICKNAME));
        // Sex code "1" shows 男, "0" shows 女, and any other value (null included) also shows 男.
        if ("1".equals(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_SEX))){
            sexText.setText("男");
        }else {
            if ("0".equals(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_SEX))){
                sexText.setText("女");
            }else {
                sexText.setText("男");
            }
        }

        // A null or empty stored birthday leaves the label with its layout text.
        if (PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY)!=null
                &&!PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY).equals("")){
            birthdayText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY));
        }

        // Looks up the stored address, split on ';' into a province id and a city id, in the
        // bundled city.json tree and appends the matching names to buffer. A null address or one
        // with no ';' throws inside the try and is ignored.
        StringBuffer buffer = new StringBuffer();

        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));

            String info[] = PreferenceUtils.getInstance(this).getString(Constant.USERINFO_ADDRESS).split(";");

            for (Province province : data) {
                if (info[0].equals(province.getAreaId())) {
                    buffer.append(province.getAreaName()).append(" ");
                    for (City city : province.getCities()) {
                        if (info[1].equals(city.getAreaId())) {
                            buffer.append(city.getAreaName());
                        }
                    }
                }
            }
        }catch (Exception e){

        }

        // equals is called on the stored province, so it is expected to be non-null here. When
        // province and city are equal, e.g. both "北京", the name is shown once; otherwise they are
        // joined by a space.
        if (PreferenceUtils.getInstance(this).getString(Constant.USERINFO_PROVINCE)
                .equals(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_CITY))){
            addressText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_CITY));
        }else {
            addressText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_PROVINCE) + " "
                    + PreferenceUtils.getInstance(this).getString(Constant.USERINFO_CITY));
        }
        signatureText.setText(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_AUTOGRAPH));
    }

    /**
     * 保存拍照之后的Uri
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存图片的存储地址
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens a date wheel from 1900-01-01 to today, preselected on the stored birthday or on today,
     * and saves the chosen date as epoch milliseconds under birthDay.
     */
    public void onYearMonthDayPicker(View view) {
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1900, 1, 1);
        Calendar cd = Calendar.getInstance();
        int curyear = cd.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month the picker expects.
        int curmonth = cd.get(Calendar.MONTH) + 1;
        int curday = cd.get(Calendar.DAY_OF_MONTH);
        picker.setRangeEnd(curyear, curmonth, curday);

        // When the c_2.a check on the stored birthday is true, the picker starts at today and the
        // title parts are zero-padded, e.g. month 3 becomes "03" and day 7 becomes "07".
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY))) {
            picker.setSelectedItem(curyear, curmonth, curday);
            year =curyear+"";
            if ((curmonth+"").length()==1){
                month = "0" + curmonth;
            }else {
                month = curmonth+"";
            }
            if ((curday+"").length()==1){
                day = "0" + curday;
            }else {
                day = curday+"";
            }
        }else{
            // Otherwise the stored birthday passes through DateUtil.formatUserInfoTime, and a_2.m,
            // n and o give the year, month and day used for both the title and the preselection.
            year = cn.droidlover.xdroidmvp.e.b_2.a_2.m(
                    DateUtil.formatUserInfoTime(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY)))+"";
            month = cn.droidlover.xdroidmvp.e.b_2.a_2.n(
                    DateUtil.formatUserInfoTime(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY)))+"";
            day = cn.droidlover.xdroidmvp.e.b_2.a_2.o(
                    DateUtil.formatUserInfoTime(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY)))+"";
            picker.setSelectedItem(
                    cn.droidlover.xdroidmvp.e.b_2.a_2.m(DateUtil.formatUserInfoTime(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY)))
                    , cn.droidlover.xdroidmvp.e.b_2.a_2.n(DateUtil.formatUserInfoTime(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY)))
                    ,cn.droidlover.xdroidmvp.e.b_2.a_2.o(DateUtil.formatUserInfoTime(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_BIRTHDAY))));
        }
        // The title shows the selected date as year-month-day and is rewritten by the wheel
        // listener below.
        picker.setTitleText(year+"-"+month+"-"+day);
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                try {
                    SortedMap<String, String> map = new TreeMap<>();
                    // The three picked strings are parsed as yyyy-MM-dd in the device time zone
                    // and sent as a millisecond timestamp string, e.g. 2000-01-02 becomes the
                    // epoch milliseconds of that local midnight. A parse failure goes to
                    // com.d.b.a_2.e with the class name appended, and nothing is saved.
                    map.put("birthDay", new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-" + day).getTime() + "");
                    presenter.saveField(map,"birthDay");
                } catch (Exception e){
                   com.d.b.a_2.e(e.toString()+ String.valueOf(GRZLDetilActivity.class));
                }

            }
        });
        // The wheel callbacks only change the title text: turning the year resets month and day to
        // 01, and turning the month resets the day to 01.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                GRZLDetilActivity.this.year = year;
                GRZLDetilActivity.this.month = "01";
                GRZLDetilActivity.this.day = "01";
                picker.setTitleText(GRZLDetilActivity.this.year + "-" + GRZLDetilActivity.this.month + "-" + GRZLDetilActivity.this.day);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                GRZLDetilActivity.this.month = month;
                GRZLDetilActivity.this.day = "01";
                picker.setTitleText(GRZLDetilActivity.this.year + "-" + GRZLDetilActivity.this.month + "-" + GRZLDetilActivity.this.day);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                GRZLDetilActivity.this.day = day;
                picker.setTitleText(GRZLDetilActivity.this.year + "-" + GRZLDetilActivity.this.month + "-" + GRZLDetilActivity.this.day);
            }
        });
        picker.show();
    }


    /**
     * Loads province and city data from city.json and preselects the stored province and city
     * names with the county wheel hidden. The chosen names and area ids are saved under field
     * "address". An asset or parse error is passed to com.d.b.a_2.e, and no picker is shown.
     */
    public void onAddress2Picker(View view) {
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setCanLoop(true);
            picker.setHideCounty(true);
            picker.setWheelModeEnable(false);
            picker.setSelectedItem(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_PROVINCE)
                    ,PreferenceUtils.getInstance(this).getString(Constant.USERINFO_CITY),"");
            picker.setOnLinkageListener(new OnLinkageListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    SortedMap<String, String> map = new TreeMap<>();
                    // County is not sent, since the county wheel is hidden.
                    map.put("city", city.getAreaName());
                    map.put("cityCode", city.getAreaId());
                    map.put("province", province.getAreaName());
                    map.put("provinceCode", province.getAreaId());
                    presenter.saveField(map,"address");
                }
            });
            picker.show();
        }catch (Exception e){
            com.d.b.a_2.e(e.toString());
        }
    }

    /**
     * Option 0 is 女 and 1 is 男, so the picked index is sent directly as the sex code, matching
     * refreshUserInfo where "0" means 女. The picker preselects 0 only when the stored code is "0".
     */
    public void onOptionPicker(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add("女");
        list.add("男");
        SinglePicker<String> picker = new SinglePicker<>(this, list);
        picker.setLineVisible(true);
        picker.setTextSize(14);
        picker.setSelectedIndex("0".equals(PreferenceUtils.getInstance(this).getString(Constant.USERINFO_SEX)) ? 0 : 1);
        picker.setWheelModeEnable(false);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                SortedMap<String, String> map = new TreeMap<>();
                map.put("sex", index+"");
                presenter.saveField(map,"sex");
            }
        });
        picker.show();
    }

    /**
     * Lets the user choose a photo source: index 0 (相册) picks from documents, index 1 (相机) takes a
     * picture, and both go through pickImage.
     */
    public void onImgPicker(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add("相册");
        list.add("相机");
        SinglePicker<String> picker = new SinglePicker<>(this, list);
        picker.setLineVisible(true);
        picker.setTextSize(14);
        picker.setSelectedIndex(8);
        picker.setWheelModeEnable(false);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                pickImage(index);
            }
        });
        picker.show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uses only the first returned image: its original path is kept for showAvatar, and its string
     * form from ImageUtils is stripped of every CR and LF, then sent as one jpg entry through
     * uploadImages with format "img".
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        imagePath=result.getImages().get(0).getOriginalPath();
        List<ImgParamVOupdate> list=new ArrayList<>();
        ImgParamVOupdate param=new ImgParamVOupdate();
        param.setImgType("jpg");
        param.setImgData(ImageUtils.bitmapToString(result.getImages().get(0).getOriginalPath())
                .replaceAll("\r\n","")
                .replaceAll("\r","")
                .replaceAll("\n",""));
        list.add(param);
        presenter.uploadImages("img",list);
    }

    /**
     * Built on first use and wrapped by TakePhotoInvocationHandler, so permission handling routes
     * through this activity as InvokeListener; later calls return the same instance.
     */
    @Override
    public TakePhoto getTakePhoto() {
        if(takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    /**
     * 选择图片逻辑
     */
    private void pickImage(int index) {
        // Crops to a square (aspect 800 by 800) with TakePhoto's own cropper and enables
        // compression with max size 1024*100 = 102400 and max pixel 400 before the pick starts.
        TakePhoto takePhoto = getTakePhoto();

        CropOptions.Builder builder=new CropOptions.Builder();
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(true);

        // The timestamp gives each pick a new file under temp on external storage. If the folder
        // cannot be created, a toast is shown, but the pick still goes ahead.
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()){
                showToast("文件目录创建失败");
            }
        }
        Uri imageUri = Uri.fromFile(file);

        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(1024*100).setMaxPixel(400).create(),true);

        // Index 0 picks an existing image; any other index opens the camera. Both write the
        // cropped result to imageUri.
        if (index==0){//相册
            takePhoto.onPickFromDocumentsWithCrop(imageUri,builder.create());
        }else {//相机
            takePhoto.onPickFromCaptureWithCrop(imageUri,builder.create());
        }
    }

    /**
     * Presenter and local messages all go through T.showToastSafe.
     */
    @Override
    public void showToast(String msg) {
        T.showToastSafe(msg);
    }

    /**
     * close is called by the back row and is also part of the contract the presenter can call.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * These show methods are called by the presenter to refresh one label each; they do not write
     * preferences.
     */
    @Override
    public void showPhone(String phone) {
        phoneText.setText(phone);
    }

    @Override
    public void showName(String name) {
        nameText.setText(name);
    }

    @Override
    public void showNickname(String nickname) {
        nicknameText.setText(nickname);
    }

    @Override
    public void showSex(String sex) {
        com.d.b.a_2.e(sex);
        sexText.setText(sex);
    }

    @Override
    public void showBirthday(String birthday) {
        birthdayText.setText(birthday);
    }

    @Override
    public void showAddress(String address) {
        addressText.setText(address);
    }

    @Override
    public void onUploadSuccess() {

    }

    /**
     * Draws the local file from takeSuccess rather than any server URL, so imagePath must be set
     * first.
     */
    @Override
    public void showAvatar() {
        ImgUtil.showCircle(this, new File(imagePath), headImage);
    }

    /**
     * The presenter is wired in onCreate through presenter.setView, so this contract hook does
     * nothing.
     */
    @Override
    public void setPresenter(UserInfoUpdateContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * resultCode is not checked, and results with null data are ignored. Otherwise the "name"
     * extra goes to both the label and the matching preference key, chosen by request code: 10001
     * nickname, 10002 signature, 10003 real name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null!=data){
            if (requestCode==10001){
                nicknameText.setText(data.getStringExtra("name"));
                PreferenceUtils.getInstance(this).setString(Constant.USERINFO_NICKNAME,data.getStringExtra("name"));
            }
            if (requestCode==10002){
                signatureText.setText(data.getStringExtra("name"));
                PreferenceUtils.getInstance(this).setString(Constant.USERINFO_AUTOGRAPH,data.getStringExtra("name"));
            }
            if (requestCode==10003){
                nameText.setText(data.getStringExtra("name"));
                PreferenceUtils.getInstance(this).setString(Constant.USERINFO_REALNAME,data.getStringExtra("name"));
            }
        }
    }


}
