/*
 * Shows one booking's details. onCreate attaches a presenter and reads the booking payload from
 * the intent, and every onStart asks the presenter to load the detail with that payload. The
 * presenter calls back through showLoading, hideLoading and showDetail. showDetail stores the
 * result, and bindDetail fills the header, the contact rows, the product list with its summed
 * total, and a status block chosen by the status code. Because loading runs in onStart, coming
 * back from the rating screen reloads and rebinds the detail.
 */
package com.allavan.crmclientapp.android.modules.yy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.weiget.ListViewForScrollView;
import com.allavan.crmclientapp.android.modules.yy.adapter.BookDetailEvaluateAdapter;
import com.allavan.crmclientapp.android.modules.yy.adapter.BookDetailProductAdapter;
import com.allavan.crmclientapp.android.modules.yy.contract.BookingDetailContract;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookDetailInfo;
import com.allavan.crmclientapp.android.modules.yy.presenter.BookingDetailPresenter;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约单详情
 */
public class BookingDetailActivity extends BaseActivity implements BookingDetailContract.BookingDetailPresenter {

    /**
     * Raw string extra passed unchanged to the presenter's loadDetail; it is null if the extra is
     * absent.
     */
    String bespeakInfo;
    private BookingDetailPresenter presenter;
    private LoadingDialog loadingDialog;
    private LinearLayout backLayout, advisorPhoneLayout;
    private TextView titleText, advisorNameText, advisorPhoneText, mapButton;
    private LinearLayout contentLayout;
    private ImageView statusImage,doneImage;
    private TextView statusTitle;
    private TextView statusTip, bookingCodeText, siteNameText, bespeakTimeText;
    private TextView vinText, contactNameText, contactPhoneText, plateText;
    private ListViewForScrollView productList;
    private List<BookDetailInfo.NtspMaintainProductInfosBean> products;
    private TextView totalPriceText;
    private TextView cancelButton;
    private List<BookDetailInfo.NtspBespeakEvaluateInfosBean> evaluateInfos;
    private ListViewForScrollView evaluateList;
    private LinearLayout evaluateLayout;
    private BookDetailInfo detailInfo;
    private TextView orderTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_detail);
        presenter = new BookingDetailPresenter();
        presenter.setView(this);
        // The view is set before attachView, so the presenter has its callback target before
        // onStart starts any load.
        presenter.attachView();
        readIntentExtras();
        // Views, including the loading dialog, are created here in onCreate, before onStart
        // triggers the first load that may call showLoading.
        initViews();
    }

    private void readIntentExtras() {
        bespeakInfo = getIntent().getStringExtra("BespeakInfoHistoryVO");

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            // Runs on every return to the foreground, not only on first launch, so each visit
            // fetches the detail again and bindDetail runs again.
            presenter.loadDetail(bespeakInfo);
        }
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(view -> finish());
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        titleText.setText("预约单详情");
        // Created once here; showLoading and hideLoading reuse this single dialog.
        loadingDialog = new LoadingDialog(this, R.style.basic_dialog, "正在加载中...");
        //地图
        mapButton = (TextView) findViewById(R.id.tv_look_map);
        //顾问姓名
        advisorNameText = (TextView) findViewById(R.id.tv_slgw);
        //顾问电话
        advisorPhoneText = (TextView) findViewById(R.id.tv_gwdh);
        //内容
        contentLayout = (LinearLayout) findViewById(R.id.ll_yynr);
        //状态图标
        statusImage = (ImageView) findViewById(R.id.iv_zt);
        //状态描述
        statusTitle = (TextView) findViewById(R.id.tv_bt);
        // Secondary status line under statusTitle; the status switch and onCancelResult always set
        // the two together.
        statusTip = (TextView) findViewById(R.id.tv_ts);
        //预约单号
        bookingCodeText = (TextView) findViewById(R.id.tv_yydh);
        //预约网点
        siteNameText = (TextView) findViewById(R.id.tv_yywd);
        //预约时间
        bespeakTimeText = (TextView) findViewById(R.id.tv_yysj);
        //车架号
        vinText = (TextView) findViewById(R.id.tv_vin);
        //联系人
        contactNameText = (TextView) findViewById(R.id.tv_lxr);
        //联系电话
        contactPhoneText = (TextView) findViewById(R.id.tv_lxdh);
        //车牌号码
        plateText = (TextView) findViewById(R.id.tv_cphm);
        //预约内容
        productList = (ListViewForScrollView) findViewById(R.id.lv_yynr);
        //总价
        totalPriceText = (TextView) findViewById(R.id.tv_cczj);
        //底部按钮
        cancelButton = (TextView) findViewById(R.id.tv_qxyy);
        //评价
        evaluateLayout = (LinearLayout) findViewById(R.id.ll_pj);
        evaluateList = (ListViewForScrollView) findViewById(R.id.lv_pj);
        // Shown only in the two completed-status branches.
        doneImage= (ImageView) findViewById(R.id.ivImg);
        //下单时间
        orderTimeText = (TextView) findViewById(R.id.tv_xdsj);
        //顾问电话布局
        advisorPhoneLayout = (LinearLayout) findViewById(R.id.ll_gwdh);

    }

    /**
     * Must run only after showDetail has set detailInfo, since every read below dereferences that
     * field. Each run overwrites texts, visibilities and listeners, so repeated loads replace
     * earlier state rather than adding to it.
     */
    private void bindDetail() {
        //查看地图
        mapButton.setOnClickListener(view -> {
            // log holds the longitude from getLng; the URIs below place lat before it.
            String log = detailInfo.getLng();
            // The click handler reads detailInfo when tapped, so it uses whichever detail was
            // bound last.
            String lat = detailInfo.getLat();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The generic view intent is built first but used only as the third choice: when
            // neither package checked below is installed and some activity can resolve this URI.
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive" +
                    "&to=tvShopName&tocoord=" + lat + "," + log);
            intent.setData(uri);
            // Preference order is this package, then the package checked next, then any handler of
            // the generic intent, then the app store page.
            if (isAppInstalled(this, "com.autonavi.minimap")) {
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse("androidamap://navi?" +
                        "sourceApplication=nyx_super&lat=" + lat +
                        "&lon=" + log +
                        "&dev=0&style=2"));
                startActivity(intent1);
            } else if (isAppInstalled(this, "com.baidu.BaiduMap")) {
                try {
                    // Intent.getIntent parses an intent: URI string into an Intent that carries
                    // its scheme and target package. A malformed string throws URISyntaxException,
                    // which is only logged, so the tap then opens nothing.
                    Intent intent2= Intent.getIntent("intent://map/direction?" +
                            "destination=latlng:"
                            + lat + "," + log + "|name:"+detailInfo.getSiteName()
                            +"&mode=driving" +
                            "&region=武汉" +
                            "&src=示例品牌" +
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent2);
                } catch (URISyntaxException e) {
                    Log.e("intent", e.getMessage());
                }
            } else if (intent.resolveActivity(getPackageManager()) != null) {
                //可以接收地图意图，调用发送地图
                startActivity(intent);
            } else {
                //没有可用的地图应用，提示后跳转应用市场
                T.showToastSafe("您尚未安装地图");
                // Opens the store details page for the first checked package; this branch runs
                // only when no activity resolved the generic intent.
                Uri uri1 = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent2);
            }
        });
        //设置顾问姓名显示条件
        if (detailInfo.getPuserName() != null) {
            advisorNameText.setVisibility(View.VISIBLE);
            advisorNameText.setText("受理顾问：" + detailInfo.getPuserName());
        } else {
            advisorNameText.setVisibility(View.GONE);
        }
        //设置顾问电话显示条件
        if (detailInfo.getSysuserphone() != null) {
            advisorPhoneLayout.setVisibility(View.VISIBLE);
            advisorPhoneText.setText(detailInfo.getSysuserphone());
            // ACTION_DIAL only prefills the number in the dialer; it does not place the call.
            advisorPhoneText.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + detailInfo.getSysuserphone());
                intent.setData(data);
                startActivity(intent);
            });
        } else {
            // The whole layout is hidden, not just the text, so the phone label disappears with
            // it.
            advisorPhoneLayout.setVisibility(View.GONE);
        }
        //预约单号
        bookingCodeText.setText("预约单号：" + detailInfo.getAppointCode());
        //预约网点
        if (detailInfo.getSiteName() == null) {
            siteNameText.setText("");
        } else {
            siteNameText.setText(detailInfo.getSiteName());
        }
        //预约时间
        if (detailInfo.getBespeakTime() != null) {
            bespeakTimeText.setText("预约时间：" + detailInfo.getBespeakTime());
        } else {
            // A null value prints only the label; concatenating the null would otherwise show the
            // word null. The other rows below follow the same pattern.
            bespeakTimeText.setText("预约时间：");
        }
        //下单时间
        if (detailInfo.getCreateTime() != null) {
            orderTimeText.setText("下单时间：" + detailInfo.getCreateTime());
        } else {
            orderTimeText.setText("下单时间：");
        }
        //车架号
        if (detailInfo.getVin() != null) {
            vinText.setText("VIN      号：" + detailInfo.getVin());
        } else {
            vinText.setText("VIN      号：");
        }
        //联系人
        if (detailInfo.getUserName() != null) {
            contactNameText.setText("联  系  人：" + detailInfo.getUserName());
        } else {
            contactNameText.setText("联  系  人：");
        }
        //联系电话
        if (detailInfo.getPhone() == null) {
            contactPhoneText.setText("联系电话：");
        } else {
            contactPhoneText.setText("联系电话：" + detailInfo.getPhone());
        }
        //车牌号码
        if (detailInfo.getCarCode() == null) {
            plateText.setText("车牌号码：");
        } else {
            plateText.setText("车牌号码：" + detailInfo.getCarCode());
        }
        //预约内容
        products = detailInfo.getNtspMaintainProductInfos();
        // A missing list and an empty list both hide the whole content section, including the
        // total.
        if (products == null || products.size() == 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            BookDetailProductAdapter productAdapter = new BookDetailProductAdapter(this, products);
            productList.setAdapter(productAdapter);
            // Each price string is parsed as a float and summed. For example, prices "100" and
            // "50.5" give 150.5, shown as ￥150.5.
            float total = 0;
            for (int i = 0; i < products.size(); i++) {
                total += Float.valueOf(products.get(i).getPrice());
            }
            totalPriceText.setText("￥" + String.valueOf(total));
        }
        //状态说明
        String status = detailInfo.getStatus();
        // Codes not listed below match no case and leave the status views as they are in the
        // layout.
        switch (status) {
            case "1":
                //已提交状态
                statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.yyxq_tj));
                statusTitle.setText("您的预约单已提交");
                statusTip.setText("请耐心等待");
                evaluateList.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            case "2":
            case "3":
            case "6":
                //已生效状态
                statusTitle.setText("您的预约单已生效");
                statusTip.setText("请及时到店接受服务");
                statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.yyxq_ysx));
                evaluateList.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            // Completed bookings split on evaluate status: "0" turns the bottom button into a
            // rating entry, and any other value shows the submitted ratings instead.
            case "4":
                //已完成
                if (detailInfo.getEvaluateStatus().equals("0")){
                    //未评价
                    statusTitle.setText("已完成");
                    statusTip.setText("您可对本次服务进行评价");
                    statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.yyxq_wc));
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setText("立即评价");
                    cancelButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    cancelButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    evaluateList.setVisibility(View.GONE);
                    doneImage.setVisibility(View.VISIBLE);
                    //底部按钮点击事件跳转立即评价
                    cancelButton.setOnClickListener(view -> {
                        // Passes the detail id under the "id" key that the rating screen reads.
                        // Returning to this screen runs onStart, which reloads and rebinds it.
                        Intent intent=new Intent(this,LJPJActivity.class);
                        intent.putExtra("id",detailInfo.getId());
                        startActivityForResult(intent,200);
                    });
                }else {
                    //已评价
                    statusTitle.setText("已评价");
                    statusTip.setText("十分感谢您的光临");
                    statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.yyxq_wc));
                    evaluateList.setVisibility(View.VISIBLE);
                    evaluateLayout.setVisibility(View.VISIBLE);
                    doneImage.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    //设置底部评价列表
                    evaluateInfos = detailInfo.getEvaluadeVOS();
                    // The adapter is set only for a non-empty list; otherwise the list stays
                    // visible but has no rows.
                    if (evaluateInfos != null && evaluateInfos.size() != 0) {
                        BookDetailEvaluateAdapter evaluateAdapter = new BookDetailEvaluateAdapter(this, evaluateInfos);
                        evaluateList.setAdapter(evaluateAdapter);
                    }
                }

                break;
            case "5":
                //已取消状态
                statusTitle.setText("您的预约单已取消");
                statusTip.setText("期待下次为您服务");
                statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.yyxq_qx));
                evaluateList.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setPresenter(BookingDetailContract.BookingDetailView presenter) {

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showDetail(BookDetailInfo detailInfo) {
        // Stored before binding because bindDetail and the click handlers read this field, not the
        // argument.
        this.detailInfo = detailInfo;
        bindDetail();
    }

    @Override
    public void onCancelResult(String s) {
        // Only the exact string 成功 updates the screen; any other result leaves it unchanged and
        // shows no message.
        if (s.equals("成功")) {
            statusTitle.setText("已取消");
            statusTip.setText("期待下次为您服务");
            statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.yyxq_qx));
            evaluateList.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            T.showToastSafe("取消成功");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "预约单详情";
    }
    //判断是否安装了指定包名的应用
    public static boolean isAppInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        // A null package list leaves the name list empty, so the result is false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);

    }
}
