/*
 * Shows the details of one rescue order, whose id is read from the "id" intent extra and requested
 * from a RescueDetailPresenter on every onStart. The contract methods loadDetail and finishDetail
 * show and hide a loading dialog, and showDetail stores the returned RescueDetailInfo and hands it
 * to bindDetail. bindDetail fills the header texts, builds a three-photos-per-page pager and sets
 * the bottom button according to the order status. User actions (cancel, delete a photo, evaluate,
 * add photos, open navigation) go either to the presenter or to other activities. After the
 * presenter reports success for a submit or a delete, the order is requested again so the screen
 * is rebuilt from fresh data.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.adapter.RescueScoreAdapter;
import com.allavan.crmclientapp.android.modules.jyfw.contract.RescueDetailContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescuePictureInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueScore;
import com.allavan.crmclientapp.android.modules.jyfw.presenter.RescueDetailPresenter;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.BasicDialog;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 救援详情页面
 */
public class JyDetailActivity extends BaseActivity implements RescueDetailContract.RescueDetailPresenter {
    /**
     * Attached in onCreate and detached in onDestroy, so every presenter call made from a click
     * handler happens while the view is attached.
     */
    private RescueDetailPresenter presenter;
    private ViewPager vpJy;
    /**
     * Replaced on each bindDetail; long-press delete and the take-photo button read it when they
     * fire, so they always see the most recently bound list.
     */
    private List<RescuePictureInfo> rescuePicList;
    private LinearLayout backLayout;
    private TextView tvHead;
    private ListView lv_pj;
    private TextView tvBt, tvTs, tvjywd, tvJYSJ, tvJYDH, tv_look_map, tvBtn, tvjydh;
    /**
     * Filled only when the order is completed and already evaluated, then shown through
     * RescueScoreAdapter.
     */
    private List<RescueScore> score;
    private ImageView iv_zt;
    private LinearLayout LL_pic, LL_noPic, llEvaluate;
    /**
     * Read once in onCreate and reused for every reload, cancel, evaluate and take-photo request;
     * stays null if the launching intent carried no "id" extra.
     */
    private String rescueId;
    private LoadingDialog mDialog;
    /**
     * Kept so the map click handler reads the coordinates and site name of the latest detail, not
     * of the first one bound.
     */
    private RescueDetailInfo rescueDetailInfo;
    private TextView tvTakePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jy_detail);
        // Created before the presenter is attached, because loadDetail only calls show() and needs
        // the dialog to exist already.
        mDialog = new LoadingDialog(this, R.style.basic_dialog, "正在加载中...");
        readRescueId();
        presenter = new RescueDetailPresenter();
        presenter.setView(this);
        // setView must come before attachView so the presenter has a view to attach; the views are
        // looked up afterwards, before onStart issues the first request.
        presenter.attachView();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running in onStart rather than onCreate reloads the order whenever this screen becomes
        // visible again, for example after returning from the evaluation or photo screens.
        presenter.showOrderNo(rescueId);
    }

    private void readRescueId() {
        rescueId = getIntent().getStringExtra("id");
    }

    /**
     * Looks up every view once; bindTakePhotoClick comes last because it needs tvTakePhoto to be
     * found already.
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(v -> {
            finish();
        });
        tvHead = (TextView) findViewById(R.id.tv_layer_head);
        tvHead.setText("救援单详情");
        lv_pj = (ListView) findViewById(R.id.lv_pj);
        LL_pic = (LinearLayout) findViewById(R.id.ll_pic);
        LL_noPic = (LinearLayout) findViewById(R.id.ll_noPic);
        iv_zt = (ImageView) findViewById(R.id.iv_zt);
        tvBt = (TextView) findViewById(R.id.tv_bt);
        tvTs = (TextView) findViewById(R.id.tv_ts);
        tvjywd = (TextView) findViewById(R.id.tv_jywd);
        tvJYSJ = (TextView) findViewById(R.id.tv_jysj);
        tvJYDH = (TextView) findViewById(R.id.tv_jydh);
        tvBtn = (TextView) findViewById(R.id.tvBtn);
        tv_look_map = (TextView) findViewById(R.id.tv_look_map);
        tvjydh = (TextView) findViewById(R.id.tvJYDH);
        vpJy = (ViewPager) findViewById(R.id.vp_jy);
        llEvaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        tvTakePhoto = (TextView) findViewById(R.id.tvAccidentTakePhoto);
        bindTakePhotoClick();
    }

    /**
     * Shows the loading dialog; finishDetail is the matching call that dismisses it.
     */
    @Override
    public void loadDetail() {
        mDialog.show();
    }

    @Override
    public void finishDetail() {
        mDialog.dismiss();
    }

    @Override
    public void showDetail(RescueDetailInfo rescueDetailInfo) {
        this.rescueDetailInfo = rescueDetailInfo;
        // The field is set before binding because bindDetail and the click handlers it installs
        // read the field, not a parameter.
        bindDetail();
    }

    @Override
    public void submitDetail(String success) {
        // Only the exact text "成功" counts as success; any other message leaves the screen
        // unchanged.
        if (success.equals("成功")) {
            // A local broadcast with this action goes only to receivers registered through
            // LocalBroadcastManager inside this app.
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Requests the order again so the redrawn screen reflects the submitted change.
            presenter.showOrderNo(rescueId);
        }
    }

    @Override
    public void submitRemark(String msg) {
        // The constant is compared first, so a null message is treated as failure instead of
        // throwing.
        if ("成功".equals(msg)) {
            T.showToastSafe("删除成功");
            presenter.showOrderNo(rescueId);
        }
    }

    /** A long press on a filled slot asks, then deletes the picture at that list position. */
    private void deleteOnLongPress(ImageView iv, int position) {
        // The position is captured at bind time, but the list is read when the press happens, so
        // the index always refers to the list from the latest bindDetail.
        iv.setOnLongClickListener(v -> {
            DialogUtil.showBasicDialog(this, "取消", "确定删除这张救援照片吗?", (dialog, success) -> {
                if (success) {
                    // Only a confirmed dialog sends the picture's id; the dialog is dismissed
                    // either way.
                    presenter.showRemark(rescuePicList.get(position).getId());
                }
                dialog.dismiss();
            });
            // Returning true consumes the long press, so the ImageView's ordinary click listener
            // does not also open the gallery.
            return true;
        });
    }

    private void bindDetail() {
        // The navigation handler tries three packages in a fixed order, and the first one
        // installed wins; coordinates are read at click time and inserted as raw strings, latitude
        // first.
        tv_look_map.setOnClickListener(v -> {
            String Lon = rescueDetailInfo.getLongitude();
            String Lat = rescueDetailInfo.getLatitude();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Built up front but used only as the third choice, after the two package checks fail.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=tvShopName&tocoord=" + Lat + "," + Lon));
            if (isAppInstalled(this, "com.autonavi.minimap")) {
                Intent i1 = new Intent();
                i1.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat=" + Lat + "&lon=" + Lon + "&dev=0&style=2"));
                startActivity(i1);
            } else if (isAppInstalled(this, "com.baidu.BaiduMap")) {
                try {
                    Intent i2 = Intent.getIntent("intent://map/direction?" +
                            "destination=latlng:" + Lat + "," + Lon + "|name:" + rescueDetailInfo.getSiteName() + //终点
                            "&mode=driving&" +          //导航路线方式
                            "region=武汉" +
                            "&src=示例出行#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                    startActivity(i2);  //启动调用
                } catch (URISyntaxException e) {
                    Log.e("intent", e.getMessage());
                }
            } else if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                T.showToastSafe("您尚未安装地图");
                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
            }
        });
        // Each text is written only when the value is present, so on a reload with an empty value
        // the view keeps its previous text.
        if (rescueDetailInfo.getSiteName() != null) {
            tvjywd.setText(rescueDetailInfo.getSiteName());
        }
        if (!TextUtils.isEmpty(rescueDetailInfo.getDialingTime())) {
            tvJYSJ.setText("救援时间：" + rescueDetailInfo.getDialingTime());
        }
        if (!TextUtils.isEmpty(rescueDetailInfo.getDialing())) {
            tvJYDH.setText("救援电话：" + rescueDetailInfo.getDialing());
        }
        if (!TextUtils.isEmpty(rescueDetailInfo.getRescueCode())) {
            tvjydh.setText("救援单号：" + rescueDetailInfo.getRescueCode());
        }

        // The picture list replaces the field here, before the pager is rebuilt and before any
        // long press can read it.
        rescuePicList = rescueDetailInfo.getPictureList();
        // Every thumbnail click passes this same full list of URLs to BigPhotoActivity, whatever
        // slot was tapped.
        final ArrayList<String> urls = new ArrayList<String>();

        // A null or empty list shows the no-picture layout and leaves the pager adapter as it was.
        if (rescuePicList != null && rescuePicList.size() > 0) {
            for (int i = 0; i < rescuePicList.size(); i++) {
                urls.add(rescuePicList.get(i).getPicUrl());
            }
            LL_pic.setVisibility(View.VISIBLE);
            LL_noPic.setVisibility(View.GONE);
            final List<View> viewslist = new ArrayList<>();
            // Pictures are laid out three per page: size1 is the number of full pages and the
            // remainder decides whether one partial last page is added. Example: 7 pictures give
            // size1 = 2 and remainder 1, so 3 pages.
            int size1 = rescuePicList.size() / 3;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The three cases differ only in how the last page is filled; each page inflates
            // item_jy_vp with slots iv1, iv2 and iv3.
            switch (rescuePicList.size() % 3) {
                case 0:

                    // Remainder 0: every page is full. Example: 6 pictures give pages 0 and 1,
                    // holding indices 0–2 and 3–5.
                    for (int i = 0; i < size1; i++) {

                        View view = View.inflate(this, R.layout.item_jy_vp, null);
                        final ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
                        final ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
                        final ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);


                        // Page i holds list indices i*3, i*3+1 and i*3+2.
                        final String url1 = rescuePicList.get(i * 3).getPicUrl();
                        final String url2 = rescuePicList.get(i * 3 + 1).getPicUrl();
                        final String url3 = rescuePicList.get(i * 3 + 2).getPicUrl();
                        cn.droidlover.xdroidmvp.d.e.a().c(iv1, url1);
                        cn.droidlover.xdroidmvp.d.e.a().c(iv2, url2);
                        cn.droidlover.xdroidmvp.d.e.a().c(iv3, url3);
                        iv1.setOnClickListener(view12 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        // Delete positions follow the same i*3 offsets as the images, so a long
                        // press always targets the picture shown in that slot.
                        deleteOnLongPress(iv1, i * 3);
                        deleteOnLongPress(iv2, i * 3 + 1);
                        deleteOnLongPress(iv3, i * 3 + 2);
                        iv2.setOnClickListener(view13 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        iv3.setOnClickListener(view14 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        viewslist.add(view);
                    }
                    break;
                case 1:
                    // Remainder 1 adds one extra page, the one where i equals size1.
                    for (int i = 0; i < size1 + 1; i++) {

                        View view = View.inflate(this, R.layout.item_jy_vp, null);
                        final ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
                        final ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
                        final ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);

                        // Every page before the last is full; the last page fills only iv1.
                        // Example: 7 pictures, i = 2, shows index 6.
                        if (i != size1) {
                            final String url1 = rescuePicList.get(i * 3).getPicUrl();
                            final String url2 = rescuePicList.get(i * 3 + 1).getPicUrl();
                            final String url3 = rescuePicList.get(i * 3 + 2).getPicUrl();
                            cn.droidlover.xdroidmvp.d.e.a().c(iv1, url1);
                            cn.droidlover.xdroidmvp.d.e.a().c(iv2, url2);
                            cn.droidlover.xdroidmvp.d.e.a().c(iv3, url3);
                        } else {
                            final String url = rescuePicList.get(i * 3).getPicUrl();
                            cn.droidlover.xdroidmvp.d.e.a().c(iv1, url);
                        }
                        final int index = i;
                        iv1.setOnClickListener(view120 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        // iv1 is the only slot that gets a delete handler on the last page; index
                        // holds i for use in the offsets.
                        deleteOnLongPress(iv1, index * 3);
                        iv2.setOnClickListener(view130 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        // On the last page iv2 and iv3 get no delete handler, so a long press
                        // there does nothing.
                        if (i != size1) {
                            deleteOnLongPress(iv2, index * 3 + 1);
                            deleteOnLongPress(iv3, index * 3 + 2);
                        }
                        iv3.setOnClickListener(view110 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        viewslist.add(view);
                    }
                    break;
                // Remainder 2: the extra last page fills iv1 and iv2. Example: 8 pictures give
                // size1 = 2, and page 2 shows indices 6 and 7.
                case 2:
                    for (int i = 0; i < size1 + 1; i++) {

                        View view = View.inflate(this, R.layout.item_jy_vp, null);
                        final ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
                        final ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
                        final ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);
                        if (i != size1) {
                            final String url1 = rescuePicList.get(i * 3).getPicUrl();
                            final String url2 = rescuePicList.get(i * 3 + 1).getPicUrl();
                            final String url3 = rescuePicList.get(i * 3 + 2).getPicUrl();
                            cn.droidlover.xdroidmvp.d.e.a().c(iv1, url1);
                            cn.droidlover.xdroidmvp.d.e.a().c(iv2, url2);
                            cn.droidlover.xdroidmvp.d.e.a().c(iv3, url3);


                        } else {
                            final String url1 = rescuePicList.get(i * 3).getPicUrl();
                            final String url2 = rescuePicList.get(i * 3 + 1).getPicUrl();
                            cn.droidlover.xdroidmvp.d.e.a().c(iv1, url1);
                            cn.droidlover.xdroidmvp.d.e.a().c(iv2, url2);
                        }
                        // iv1 and iv2 get delete handlers on every page; iv3 only on full pages,
                        // since the last page has no picture for it.
                        deleteOnLongPress(iv1, i * 3);
                        deleteOnLongPress(iv2, i * 3 + 1);
                        if (i != size1) {
                            deleteOnLongPress(iv3, i * 3 + 2);
                        }
                        iv1.setOnClickListener(view131 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        iv2.setOnClickListener(view132 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        iv3.setOnClickListener(view133 -> {
                            Intent intent = new Intent(this, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("URL", urls);
                            startActivity(intent);
                        });
                        viewslist.add(view);
                    }
                    break;
                default:
                    break;
            }

            // Each bind sets a new adapter over viewslist, so the previous pages are dropped.
            vpJy.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return viewslist.size();
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removes the page view the pager hands back; the view itself stays in
                    // viewslist and is added again if that page is instantiated later.
                    container.removeView((View) object);

                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Returns the view itself as the page key; isViewFromObject below relies on
                    // this identity.
                    View view = viewslist.get(position);
                    container.addView(view);
                    return view;
                }


                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }
            });
        } else {
            // The no-picture layout is shown in place of the pager.
            LL_noPic.setVisibility(View.VISIBLE);
            LL_pic.setVisibility(View.GONE);
        }

        // The status decides the icon, two texts and the bottom button: "1" submitted, "2"
        // completed, "3" cancelled, "4" in effect. Any other value leaves these views as they
        // were.
        switch (rescueDetailInfo.getStatus()) {
            case "1":
                iv_zt.setImageResource(R.mipmap.yyxq_tj);
                llEvaluate.setVisibility(View.GONE);
                tvBt.setText("您的救援单已提交");
                tvTs.setText("耐心等待");
                // In status "1" the button asks for confirmation; on confirmation it dismisses the
                // dialog and passes rescueId to presenter.showAddress.
                tvBtn.setOnClickListener(v -> DialogUtil.showBasicDialog(this, "取消救援",
                        "确定要取消此救援单吗？", new BasicDialog.OnCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean success) {
                                if (success) {
                                    dialog.dismiss();
                                    presenter.showAddress(rescueId);
                                }
                            }
                        }));
                break;
            case "2":
                // A null evaluate status is handled exactly like "0": the button becomes an
                // evaluate button that opens JypjActivity with the same id. The null check must
                // come first, because equals is then called on the value.
                if (rescueDetailInfo.getEvaluateStatus() == null) {
                    iv_zt.setImageResource(R.mipmap.yyxq_wc);
                    llEvaluate.setVisibility(View.GONE);
                    tvBt.setText("已完成");
                    tvTs.setText("您可对本次服务进行评价");
                    tvBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    tvBtn.setText("评价");
                    tvBtn.setTextColor(getResources().getColor(R.color.result_view));
                    tvBtn.setOnClickListener(v -> {
                        Intent intent = new Intent(this, JypjActivity.class);
                        intent.putExtra("id", rescueId);
                        startActivity(intent);
                    });
                } else {
                    if (rescueDetailInfo.getEvaluateStatus().equals("0")) {
                        iv_zt.setImageResource(R.mipmap.yyxq_wc);
                        llEvaluate.setVisibility(View.GONE);
                        tvBt.setText("已完成");
                        tvTs.setText("您可对本次服务进行评价");
                        tvBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        tvBtn.setText("评价");
                        tvBtn.setTextColor(getResources().getColor(R.color.result_view));
                        tvBtn.setOnClickListener(v -> {
                            Intent intent = new Intent(this, JypjActivity.class);
                            intent.putExtra("id", rescueId);
                            startActivity(intent);
                        });
                    } else {
                        // Evaluate status "1" hides the button and shows the score list, but only
                        // when scores are present; any other value changes nothing in this branch.
                        if (rescueDetailInfo.getEvaluateStatus().equals("1")) {
                            tvBt.setText("已完成");
                            tvTs.setText("十分感谢您的光临");
                            iv_zt.setImageResource(R.mipmap.yyxq_wc);
                            tvBtn.setVisibility(View.GONE);
                            score = rescueDetailInfo.getRescureScores();
                            if (score != null && score.size() != 0) {
                                llEvaluate.setVisibility(View.VISIBLE);
                                lv_pj.setAdapter(new RescueScoreAdapter(this, score));
                            }
                        }
                    }
                }
                break;
            // Cancelled and in-effect orders have no action, so the button is hidden and the
            // evaluation area collapsed.
            case "3":
                llEvaluate.setVisibility(View.GONE);
                tvBt.setText("已取消");
                tvTs.setText("救援单已失效");
                iv_zt.setImageResource(R.mipmap.yyxq_qx);
                tvBtn.setVisibility(View.GONE);
                break;
            case "4":
                llEvaluate.setVisibility(View.GONE);
                tvBt.setText("您的救援单已生效");
                tvTs.setText("我们正在快马加鞭的赶过来");
                iv_zt.setImageResource(R.mipmap.yyxq_ysx);
                tvBtn.setVisibility(View.GONE);
                break;
        }


    }


    @Override
    public void setPresenter(RescueDetailContract.RescueDetailView detailPresenter) {

    }

    private void bindTakePhotoClick() {
        tvTakePhoto.setOnClickListener(view -> {
                    // Counts the current pictures per picCode "0" to "5" and passes each count as
                    // an extra, so CopySgpzActivity knows how many of each kind already exist.
                    // Example: codes "0", "0", "3" give Q = 2, PZD = 1 and 0 for the rest.
                    if (rescuePicList != null && rescuePicList.size() > 0) {
                        int Q = 0;
                        int H = 0;
                        int CM = 0;
                        int PZD = 0;
                        int SCHJ = 0;
                        int CLW = 0;
                        for (int i = 0; i < rescuePicList.size(); i++) {
                            String picCode = rescuePicList.get(i).getPicCode();
                            switch (picCode) {
                                case "0":
                                    Q++;
                                    break;
                                case "1":
                                    H++;
                                    break;
                                case "2":
                                    CM++;
                                    break;
                                case "3":
                                    PZD++;
                                    break;
                                case "4":
                                    SCHJ++;
                                    break;
                                case "5":
                                    CLW++;
                                    break;
                                // Any code outside "0"–"5" is not counted in any extra.
                                default:
                                    break;
                            }
                        }
                        Intent intent = new Intent(JyDetailActivity.this, CopySgpzActivity.class);
                        intent.putExtra("RESCUE_ID", rescueId);
                        intent.putExtra("Q", Q);
                        intent.putExtra("H", H);
                        intent.putExtra("CM", CM);
                        intent.putExtra("PZD", PZD);
                        intent.putExtra("SCHJ", SCHJ);
                        intent.putExtra("CLW", CLW);
                        startActivity(intent);
                    } else {
                        // With no pictures bound yet, every count is sent as 0 so the receiver
                        // always finds all six extras.
                        Intent intent = new Intent(this, CopySgpzActivity.class);
                        intent.putExtra("RESCUE_ID", rescueId);
                        intent.putExtra("Q", 0);
                        intent.putExtra("H", 0);
                        intent.putExtra("CM", 0);
                        intent.putExtra("PZD", 0);
                        intent.putExtra("SCHJ", 0);
                        intent.putExtra("CLW", 0);
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the superclass teardown, matching the attachView call in onCreate.
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "救援详情";
    }

    /**
     * Returns the activity itself as the Context required by the contract.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Collects the package name of every installed package and tests whether packagename is among
     * them; a null list from the package manager simply yields false.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        List<String> labels = new ArrayList<String>();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                labels.add(infos.get(i).packageName);
            }
        }
        return labels.contains(packagename);
    }
}
