/*
 * Drives a maintenance-booking screen. It asks the presenter for reservation data at startup, and
 * updateHeader fills a header view above an expandable list of chosen maintenance items. Each
 * header row and the submit button open a picker activity with its own request code.
 * onActivityResult stores each answer in fields and on the header views, and it rebuilds or edits
 * multipleItems, the list the adapter shows. Totals are recomputed on the Handler thread through
 * refreshSummary, and submission checks the collected fields before sending a sorted parameter map
 * to the presenter. The header views stay null until updateHeader has run, so the click and result
 * paths depend on that call having happened first.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.e.b_2.c_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.wdac.activity.AddMyCarActivity;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.modules.wxby.adpter.ReservationMaintenanceExpanAdapter;
import com.allavan.crmclientapp.android.modules.wxby.presenter.ReservationMaintenancePresenter;
import com.allavan.crmclientapp.android.modules.wxby.bean.ChangeProductOnclick;
import com.allavan.crmclientapp.android.modules.wxby.bean.MultipleItem;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean.ProductpramVOSBean;
import com.allavan.crmclientapp.android.modules.wxby.bean.ShopBean;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The activity is its own click listener for every header row and for the submit button. It also
 * receives changeProduct callbacks from the list adapter.
 */
public class ReservationMaintenanceActivity extends BaseCopyActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ChangeProductOnclick {
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.reservationmaintenance_fexpanls)
    FloatingGroupExpandableListView reservationmaintenanceFexpanls;
    @BindView(R.id.commit_product_order_tv)
    RoundTextView commitProductOrderTv;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.product_describe_tv)
    TextView productDescribeTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.navigation_user)
    ImageView navigationUser;
    /**
     * Built in initData around multipleItems itself, so the list must be changed in place and
     * followed by notifyDataSetChanged for the screen to follow.
     */
    protected ReservationMaintenanceExpanAdapter expanAdapter;
    /**
     * Stays null until the first updateHeader call builds it from expanAdapter. That null check is
     * what makes the header setup run only once.
     */
    protected com.diegocarloslima.fgelv.lib.c_2 wrapperAdapter;
    /**
     * The fields from here to chooseReservationLayout are looked up from the inflated header in
     * updateHeader. They are null before that call.
     */
    ImageView shopImage;
    TextView shopNameTv;
    TextView distanceTv;
    LinearLayout distanceParentLayout;
    RoundTextView personalTv;
    RelativeLayout shopLayout;
    ImageView timeArrowImage;
    TextView reservationTimeTv;
    RelativeLayout reservationTimeLayout;
    ImageView carArrowImage;
    TextView carNameTv;
    RelativeLayout reservationCarLayout;
    ImageView contactsArrowImage;
    TextView contactsNumTv;
    RelativeLayout contactsLayout;
    ImageView distanceArrowImage;
    EditText distanceEdit;
    RelativeLayout distanceLayout;
    TextView suggestReservationTv;
    RelativeLayout chooseReservationLayout;
    /**
     * The car, contact, site and time fields are filled by updateHeader or by picker results. They
     * are read back when a picker is launched and when the order is submitted.
     */
    private String carName;
    private String carType = "";
    private String vin = "";
    private String contactPhoneId;
    private String pickDate;
    private String pickHour;
    private String contactName;
    private String phone;
    /**
     * These start as empty strings, not null, so the c_2.a guards on them are reached before
     * anything is chosen.
     */
    private String mileage = "";
    private String siteNo = "";
    private String bespeakTime = "";

    /**
     * Set only by SummaryHandler from the BigDecimal sum, then shown with a "¥" prefix.
     */
    private double totalPrice;
    /**
     * Shared with expanAdapter. Product picks, swaps and clears all edit this same instance.
     */
    private List<MultipleItem> multipleItems = new ArrayList<>();
    /**
     * Created during field initialisation, so it binds to the Looper of the thread building the
     * activity. Summary work queued to it runs after the current callback returns.
     */
    private ReservationMaintenanceActivity.SummaryHandler summaryHandler = new ReservationMaintenanceActivity.SummaryHandler(this);


    //当前要更换的项目位置
    private int selectedGroupIndex = 0;
    /**
     * Together with selectedGroupIndex, this records which child changeProduct opened the swap
     * screen for, so that result code 28 can put the replacement in the same slot.
     */
    private int selectedChildIndex = 0;
    private String contactNameCache = "";
    private String phoneCache = "";
    /**
     * mileageBefore and mileageAfter hold the edit text before and after each change, so the
     * watcher can tell whether the mileage really changed.
     */
    private String mileageBefore = "";
    private String mileageAfter = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_maintenance;
    }


    @Override
    protected String getTitleText() {
        return "预约保养";
    }


    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return buildPresenter(presenterArgs);
    }

    /**
     * The reservation request starts before the adapter exists. The adapter is built on the
     * multipleItems list, which is still empty at this point.
     */
    @Override
    protected void initData() {
        loadReservationInfo();
        showLoading("正在加载...");
        expanAdapter = new ReservationMaintenanceExpanAdapter(multipleItems, summaryHandler, this);
    }

    /**
     * Sends an empty sorted map. The same call is reused to reload after a car is added or after
     * result codes 31 and 32.
     */
    private void loadReservationInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        ((ReservationMaintenancePresenter) getPresenter()).loadReservation(params);
    }


    /**
     * The title text is applied to the head TextView after the base class has bound its views.
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        tvLayerHead.setText("预约保养");

    }


    /**
     * Kept separate from createPresenter so the presenter type can be replaced by overriding just
     * this method.
     */
    protected ReservationMaintenancePresenter buildPresenter(CompositeSubscription presenterArgs) {
        return new ReservationMaintenancePresenter(presenterArgs);

    }

    /**
     * Recomputes the price and count summary from multipleItems and refreshes the list. It only
     * acts on messages with what equal to 1.
     */
    public class SummaryHandler extends Handler {
        private final WeakReference<ReservationMaintenanceActivity> activityRef;

        SummaryHandler(ReservationMaintenanceActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        /**
         * If the weak reference is already cleared, the message is dropped without touching any
         * views.
         */
        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (activityRef.get() == null) {
                return;
            }
            // For example, take one checked group whose products priced "12.5" and "30" are both
            // checked. The result is groupNum 1, productNum 2 and a total of 42.5.
            if (msg.what == 1) {
                BigDecimal price = BigDecimal.ZERO;
                int groupNum = 0;
                int productNum = 0;
                for (int i = 0; i < multipleItems.size(); i++) {
                    int groupItemNum = 0;
                    // Products inside an unchecked group are never counted or priced. A checked
                    // group adds to groupNum even when none of its products are checked.
                    if (multipleItems.get(i).getProductsBean().isCheckStatus()) {
                        groupNum++;
                        for (int j = 0; j < multipleItems.get(i).getProductsBean().getProductpramVOS().size(); j++) {
                            if (multipleItems.get(i).getProductsBean().getProductpramVOS().get(j).isCheckStatus()) {
                                productNum++;
                                groupItemNum++;
                                // Each price string is parsed as a double and summed through
                                // BigDecimal, which keeps the sum from piling up binary rounding.
                                price = price.add(BigDecimal.valueOf(Double.parseDouble(multipleItems.get(i).getProductsBean().getProductpramVOS().get(j).getPrice())));
                            }
                        }
                    }
                    //每个项目中选中的产品数
                    multipleItems.get(i).getProductsBean().setGroupItemNum(groupItemNum);
                }
                // Unchecked groups also get setGroupItemNum(0) in the loop above, so the adapter
                // can read a fresh per-group count for every row.
                totalPrice = price.doubleValue();
                productPriceTv.setText("¥" + totalPrice);
                productDescribeTv.setText("共选择了" + groupNum + "项," + productNum + "个产品");
                expanAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * The back layout only closes the screen. Nothing is saved.
     */
    @OnClick({R.id.back_layout})
    public void onViewClicked() {
        finish();
    }


    /**
     * Request codes pair with result codes in onActivityResult: 19/20 site, 21/22 time, 23/24 car,
     * 17/18 contact, 25/26 items. The swap screen opened from changeProduct uses 27/28.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Extra value 6 tells the map list activity that it was opened to pick a site.
            case R.id.goto_shop_rl://选择维保网点

                Intent intent = new Intent(this, Wdcx_Activity.class);
                intent.putExtra("goto_map_list_key", 6);//在地图列表页中选择
                startActivityForResult(intent, 19);

                break;
            case R.id.goto_reservation_time_rl://选择预约时间
                // The time picker is given the current siteNo, so a site must come first. When
                // c_2.a holds for siteNo, T.showToastSafe is called and nothing opens.
                if (c_2.a(siteNo)) {
                    T.showToastSafe("请选择预约网点");
                    return;
                }
                Intent intent1 = new Intent(this, PickDateActivity.class);
                intent1.putExtra("siteId", siteNo);
                startActivityForResult(intent1, 21);
                break;
            case R.id.goto_reservation_car_rl://选择爱车
                // The current car choice is passed in, presumably so the picker can mark it.
                Intent intentt = new Intent(this, ReservationCarActivity.class);
                intentt.putExtra(Constant.CAR_TYPE_KEY, carType);
                intentt.putExtra(Constant.CAR_NAME_KEY, carName);
                intentt.putExtra(Constant.CAR_VIN_KEY, vin);
                startActivityForResult(intentt, 23);
                break;

            case R.id.goto_contacts_rl://选择联系人
                Intent contact = new Intent(this, ContactsListActivity.class);
                contact.putExtra(Constant.CONTACTS_PHONE_ID_KEY, contactPhoneId);
                startActivityForResult(contact, 17);
                break;

            case R.id.goto_choose_reservation_rl://选择保养项目
                // Mileage is read straight from the header edit box on each click, because no
                // other path copies it into the field.
                mileage = distanceEdit.getText().toString();

                // The checks run in order: a car (vin), then a car type, then a mileage. The first
                // one that c_2.a flags calls T.showToastSafe and stops the launch.
                if (!c_2.a(vin)) {
                    if (c_2.a(carType)) {
                        T.showToastSafe("当前车型无产品");
                        return;
                    }
                    if (c_2.a(mileage)) {
                        T.showToastSafe("请输入您的里程");
                        return;
                    }

                    Intent intent2 = new Intent(this, ReservationDetailActivity.class);
                    intent2.putExtra("carType", carType);
                    intent2.putExtra("distance", mileage);
                    startActivityForResult(intent2, 25);

                } else {
                    T.showToastSafe("请选择您的爱车");
                    return;
                }

                break;
            // Each required field is checked in the order site, time, vin, contact name, phone,
            // mileage. The first one that c_2.a flags stops the submission.
            case R.id.commit_product_order_tv://提交下单
                if (c_2.a(siteNo)) {
                    T.showToastSafe("请选择维保网点");
                    return;
                }
                if (c_2.a(bespeakTime)) {
                    T.showToastSafe("请选择预约时间");
                    return;
                }
                if (c_2.a(vin)) {
                    T.showToastSafe("请选择爱车");
                    return;
                }
                if (c_2.a(contactName)) {
                    T.showToastSafe("请选择联系人");
                    return;
                }
                if (c_2.a(phone)) {
                    T.showToastSafe("请选择联系人");
                    return;
                }
                mileage = distanceEdit.getText().toString();
                if (c_2.a(mileage)) {
                    T.showToastSafe("请输入里程");
                    return;
                }

                // A raw TreeMap keeps the keys sorted. This map mixes String values with the
                // product list.
                SortedMap params = new TreeMap();
                params.put("bespeakTime", bespeakTime);
                params.put("mileage", mileage);
                params.put("name", contactName);
                params.put("phone", phone);
                params.put("vin", vin);
                params.put("siteNo", siteNo);//网点编号
                // Becomes true only if at least one checked product exists inside a checked group.
                boolean isCheckData = false;
                List<ProductsBean> arrayList = new ArrayList<>();
                // Each checked group is rebuilt as a new ProductsBean that carries only id, kml,
                // remond, type, name and the products that are checked.
                for (int i = 0; i < multipleItems.size(); i++) {
                    if (multipleItems.get(i).getProductsBean().isCheckStatus()) {

                        // A checked group with no checked products is still added here, with an
                        // empty product list.
                        ProductsBean productsBean = new ProductsBean();
                        productsBean.setId(multipleItems.get(i).getProductsBean().getId());
                        productsBean.setKml(multipleItems.get(i).getProductsBean().getKml());
                        productsBean.setRemond(multipleItems.get(i).getProductsBean().getRemond());
                        productsBean.setType(multipleItems.get(i).getProductsBean().getType());
                        productsBean.setName(multipleItems.get(i).getProductsBean().getName());

                        List<ProductpramVOSBean> prolist = new ArrayList<>();
                        for (int j = 0; j < multipleItems.get(i).getProductsBean().getProductpramVOS().size(); j++) {
                            if (multipleItems.get(i).getProductsBean().getProductpramVOS().get(j).isCheckStatus()) {
                                prolist.add(multipleItems.get(i).getProductsBean().getProductpramVOS().get(j));
                                isCheckData = true;
                            }
                        }
                        productsBean.setProductpramVOS(prolist);
                        arrayList.add(productsBean);
                    }
                }

                // If no product is checked anywhere, the projectpramVOS key is left out entirely,
                // even when arrayList holds groups with empty lists.
                if (isCheckData) {
                    params.put("projectpramVOS", arrayList);
                }

                ((ReservationMaintenancePresenter) getPresenter()).submitReservation(params);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from loaded reservation data and stores the site, contact, car and vin
     * values that the pickers and submission read later. The first call also inflates the header,
     * binds its views and installs the list adapter.
     */
    public void updateHeader(String reservationTime, String carName, String carType, String siteNo, String siteName, String vin, String phone, String username, boolean isPersonal) {

        // Everything inside this block runs once. Later calls only update text and visibility.
        if (wrapperAdapter == null) {
            wrapperAdapter = new com.diegocarloslima.fgelv.lib.c_2(expanAdapter);
            reservationmaintenanceFexpanls.setAdapter(wrapperAdapter);

            View header = getLayoutInflater().inflate(R.layout.reservation_maintenance_expand_header, reservationmaintenanceFexpanls, false);
            shopImage = header.findViewById(R.id.shop_im);
            shopNameTv = header.findViewById(R.id.shop_name_tv);
            distanceTv = header.findViewById(R.id.distance_tv);
            distanceParentLayout = header.findViewById(R.id.distance_parent_ll);
            personalTv = header.findViewById(R.id.is_personal_tv);
            shopLayout = header.findViewById(R.id.goto_shop_rl);
            timeArrowImage = header.findViewById(R.id.time_right_im);
            reservationTimeTv = header.findViewById(R.id.reservation_time_tv);
            reservationTimeLayout = header.findViewById(R.id.goto_reservation_time_rl);
            carArrowImage = header.findViewById(R.id.car_right_im);
            carNameTv = header.findViewById(R.id.car_name_tv);
            reservationCarLayout = header.findViewById(R.id.goto_reservation_car_rl);
            contactsArrowImage = header.findViewById(R.id.contacts_right_im);
            contactsNumTv = header.findViewById(R.id.contacts_num_tv);
            contactsLayout = header.findViewById(R.id.goto_contacts_rl);
            distanceArrowImage = header.findViewById(R.id.distace_right_im);
            distanceEdit = header.findViewById(R.id.diving_distance_edt);
            distanceLayout = header.findViewById(R.id.diving_distance_rl);
            suggestReservationTv = header.findViewById(R.id.suggest_reservation_tv);
            chooseReservationLayout = header.findViewById(R.id.goto_choose_reservation_rl);
            reservationTimeLayout.setOnClickListener(this);
            contactsLayout.setOnClickListener(this);
            chooseReservationLayout.setOnClickListener(this);
            shopLayout.setOnClickListener(this);
            reservationCarLayout.setOnClickListener(this);
            // The header has to be inflated against the list and added here, before any onClick
            // path touches its views.
            reservationmaintenanceFexpanls.addHeaderView(header);
            commitProductOrderTv.setOnClickListener(this);
            // Any real edit to the mileage throws away the chosen items, because the item picker
            // was opened with the old distance.
            distanceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Holds the text from before the edit, for the comparison in afterTextChanged.
                    mileageBefore = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    mileageAfter = s.toString();
                    if (multipleItems != null && multipleItems.size() > 0) {
                        // Setting text that equals the current text changes nothing. An actual
                        // edit such as going from "5000" to "6000" clears the list and recomputes
                        // the summary.
                        if (!mileageBefore.equals(mileageAfter)) {
                            T.showToastSafe("里程变化,请重新选择项目");
                            multipleItems.clear();
                            expanAdapter.notifyDataSetChanged();

                            refreshSummary();
                        }

                    }


                }
            });

        }

        // A false isPersonal hides only the personal tag. The visibility of the distance parent
        // layout is then left as it was.
        if (isPersonal) {
            distanceParentLayout.setVisibility(View.VISIBLE);
            personalTv.setVisibility(View.VISIBLE);
        } else {
            personalTv.setVisibility(View.GONE);

        }


        reservationTimeTv.setText(reservationTime);
        // If c_2.a holds for both carName and vin, the car row shows a prompt. If vin is usable,
        // the row shows carName, or the vin when there is no name. If only carName is present, the
        // row text is not changed.
        if (c_2.a(carName) && c_2.a(vin)) {
            carNameTv.setText("请选择爱车");
        } else if (!c_2.a(vin)) {
            if (!c_2.a(carName)) {
                carNameTv.setText(carName);
            } else {
                carNameTv.setText(vin);
            }
        }

        // With no username, only the phone number is shown. Otherwise the name and the phone are
        // shown on two lines.
        String contactsStr = "";
        if (c_2.a(username)) {
            contactsStr = phone;
        } else {
            contactsStr = username + "\n" + phone;

        }
        //是个人还是分公司
        if (isPersonal) {
            shopNameTv.setText(siteName);
        } else {
            shopNameTv.setText(siteName);

        }
        // No distance comes with the loaded data. It is shown only after a site is picked on the
        // map list.
        distanceTv.setVisibility(View.GONE);

        // The contact values are stored twice, in the working fields and in the cache fields. The
        // car values replace whatever the car picker last set.
        this.siteNo = siteNo;
        this.phone = phone;
        this.phoneCache = phone;
        this.contactName = username;
        this.contactNameCache = username;
        this.carType = carType;
        this.carName = carName;
        this.vin = vin;
        this.phone = phone;
        com.d.b.a_2.e(isPersonal + "---------");
        contactsNumTv.setText(contactsStr);
    }


    /**
     * Each case acts only on its matching result code. Cases 29 and 25 also react to other codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 19:
                if (resultCode == 20) {
                    // The shop arrives as a Serializable extra. A null shop hides the distance row
                    // and keeps the previous siteNo.
                    ShopBean shopBean = (ShopBean) data.getExtras().getSerializable("backto_map_list_key");

                    if (shopBean != null) {
                        distanceParentLayout.setVisibility(View.VISIBLE);
                        shopNameTv.setText(shopBean.getSiteName());
                        if (c_2.a(shopBean.getDistance())) {
                            distanceTv.setVisibility(View.GONE);
                        } else {
                            distanceTv.setText("距离您" + shopBean.getDistance());
                            distanceTv.setVisibility(View.VISIBLE);

                        }
                        if (shopBean.isPersenal()) {
                            personalTv.setVisibility(View.VISIBLE);
                        } else {
                            personalTv.setVisibility(View.GONE);

                        }

                        // Changing the site clears bespeakTime and resets the time text, because
                        // the chosen slot belonged to the old site.
                        siteNo = shopBean.getSiteNo();
                        bespeakTime = "";
                        reservationTimeTv.setText("请选择保养时间");
                    } else {
                        distanceParentLayout.setVisibility(View.GONE);

                    }

                }
                break;
            case 21:
                if (resultCode == 22) {
                    // With pickHour equal to "9", the label reads the date and then "9:00" on a
                    // new line, and bespeakTime becomes the date followed by " 9:00:00".
                    pickDate = data.getStringExtra(Constant.PICK_DATE_KEY);
                    pickHour = data.getStringExtra(Constant.PICK_HOUR_KEY);
                    reservationTimeTv.setText(pickDate + "\n" + pickHour + ":00");
                    bespeakTime = pickDate + " " + pickHour + ":00:00";
                }
                break;
            case 23://选择爱车
                if (resultCode == 24) {
                    // A new car clears the chosen items and recomputes the summary, since items
                    // depend on the car type.
                    carName = data.getStringExtra(Constant.CAR_NAME_KEY);
                    carType = data.getStringExtra(Constant.CAR_TYPE_KEY);
                    vin = data.getStringExtra(Constant.CAR_VIN_KEY);
                    com.d.b.a_2.e(carName + "carName" + carType + "carType" + vin + "vin");
                    if (c_2.a(carName)) {
                        carNameTv.setText(vin);
                    } else {
                        carNameTv.setText(carName);
                    }
                    multipleItems.clear();
                    expanAdapter.notifyDataSetChanged();

                    refreshSummary();
                } else if (31 == resultCode) {
                    loadReservationInfo();
                }
                break;
            case 17://选择联系人
                // The contact id is kept so the contact list can be opened on the same entry next
                // time.
                if (resultCode == 18) {
                    contactName = data.getStringExtra(Constant.CONTACTS_NAME_KEY);
                    phone = data.getStringExtra(Constant.CONTACTS_PHONE_KEY);
                    contactPhoneId = data.getStringExtra(Constant.CONTACTS_PHONE_ID_KEY);
                    contactsNumTv.setText(contactName + "\n" + phone);

                } else if (resultCode == 32) {
                    com.d.b.a_2.e("删除联系人,更新数据");
                    loadReservationInfo();
                }
                break;
            case 25://选择产品
                if (resultCode == 26) {
                    // The list is emptied and refilled rather than replaced, so expanAdapter keeps
                    // showing the same instance.
                    if (multipleItems == null) {
                        multipleItems = new ArrayList<>();
                    } else {
                        multipleItems.clear();
                    }


                    List<MultipleItem> lif = (List<MultipleItem>) data.getExtras().getSerializable(Constant.PICK_PRODUCT_KEY);
                    // The returned list is appended only when c_2.a does not hold for it.
                    if (!c_2.a(lif))
                        multipleItems.addAll(lif);

                    expanAdapter.notifyDataSetChanged();
                    // Every group is expanded after the list is refreshed, so the picked products
                    // are visible right away.
                    if (multipleItems != null) {
                        for (int i = 0; i < multipleItems.size(); i++) {
                            reservationmaintenanceFexpanls.expandGroup(i);
                        }
                    }

                }
                // This sits outside the result check, so cancelling the item picker still triggers
                // a summary pass.
                refreshSummary();
                break;
            case 27://更换项目


                // The replacement overwrites the child at the indices saved by changeProduct.
                // Those indices must still be in range in multipleItems.
                if (resultCode == 28) {
                    ProductpramVOSBean productpramVOSBean = (ProductpramVOSBean) data.getExtras().getSerializable(Constant.CHANGE_PRODUCT_KEY);

                    if (!c_2.a(productpramVOSBean)) {
                        com.d.b.a_2.e("收到数据");

                        multipleItems.get(selectedGroupIndex).getProductsBean().getProductpramVOS().set(selectedChildIndex, productpramVOSBean);
                        expanAdapter.notifyDataSetChanged();
                        refreshSummary();

                    }

                }


                break;
            // Comes back from the add-car screen opened by the no-car dialog. Result 30 reloads
            // the data, and any other result closes this screen.
            case 29:

                if (resultCode == 30) {
                    loadReservationInfo();
                } else {
                    finish();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Queues a message with what set to 1. The recount therefore runs later on the Handler's
     * thread, not inside the caller.
     */
    private void refreshSummary() {
        Message message = new Message();
        message.what = 1;

        summaryHandler.sendMessage(message);
    }


    /**
     * Saves the group and child positions before launching the swap list, which gets that
     * product's typeId, the car type and the group's check state.
     */
    @Override
    public void changeProduct(int position, int parentPosition, boolean isGroupcheck) {


        selectedGroupIndex = parentPosition;//产品大项
        selectedChildIndex = position;//产品小项
        //更换产品
        Intent intent = new Intent(this, ChangeProductListActivity.class);
        intent.putExtra("typeId", multipleItems.get(parentPosition).getProductsBean().getProductpramVOS().get(position).getTypeId());
        intent.putExtra("carType", carType);
        intent.putExtra("checkStatus", isGroupcheck);
        startActivityForResult(intent, 27);


    }

    /**
     * Confirming opens the add-car screen with request code 29. Declining closes this screen. The
     * dialog is dismissed either way.
     */
    public void showBindCarDialog() {
        DialogUtil.showBasicDialog(this, "", "您还未绑定爱车", "暂不绑定", "去绑定", (dialog, isConfirm) -> {
            if (isConfirm) {
                Intent add = new Intent(this, AddMyCarActivity.class);
                startActivityForResult(add, 29);
            } else {
                finish();

            }
            dialog.dismiss();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Hands out this activity as a plain Activity.
     */
    public Activity getActivity() {
        return this;
    }


}
