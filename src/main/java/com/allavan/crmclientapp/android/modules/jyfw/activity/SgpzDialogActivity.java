/*
 * Shows one page of accident-scene photo guidance chosen by an integer passed in the launching
 * Intent. onCreate inflates the layout, reads that integer into type, looks up the views, then
 * fills an image and hint texts for that type. These steps must run in that order, because
 * initValues reads type and writes to the views that initView looks up. The close icon just
 * finishes the activity.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

public class SgpzDialogActivity extends Activity {
    private ImageView ivClose;
    private ImageView ivPicture;
    private TextView tvShotHint;
    private TextView tvMarkHint;
    private TextView tvTipsTitle;
    private TextView tvTips;

    /**
     * Picture set to show, from 0 through 5; any other value matches no case in initValues, so the
     * layout's own image and texts stay as they are.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgpzdialog);
        getIntentData();
        initView();
        // Runs last because it needs type from getIntentData and the view fields set by initView,
        // which would still be null before it.
        initValues();

    }

    private void getIntentData() {
        Intent intent =getIntent();
        // A missing "value" extra yields 0, so a launch without it shows the first set.
        type  = intent.getIntExtra("value",0);
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_gb);
        ivClose.setOnClickListener(view -> {
            finish();
        });

        ivPicture = (ImageView) findViewById(R.id.iv_pic);
        tvShotHint = (TextView) findViewById(R.id.tv_zyp);
        tvMarkHint = (TextView) findViewById(R.id.tv_zd);
        tvTipsTitle = (TextView) findViewById(R.id.tv_jsTitle);
        tvTips = (TextView) findViewById(R.id.tv_js);
    }

    private void initValues() {
        // Cases 0 and 1 differ only in the image. Cases 2, 3 and 5 hide the tips title, and 3 and
        // 5 also hide the tips body, which leaves only the two hint lines.
        switch (type){
            case 0:
                ivPicture.setImageResource(R.mipmap.sgpz_q);
                tvShotHint.setText("车前、车后各一张。");
                tvMarkHint.setText("拍下车轮旁边的标志标线（以便交警判断事发时车辆的具体位置）");
                tvTips.setText("车主可站在车前、车后拍照，请让车在你的屏幕（无论是手机还是相册）占3/4的大小，并注意将车两边的交通标线拍下来，主要是位方便交警判断事发时，两车在到位位置的具体位置。");
                break;
            case 1:
                ivPicture.setImageResource(R.mipmap.sgpz_h);
                tvShotHint.setText("车前、车后各一张。");
                tvMarkHint.setText("拍下车轮旁边的标志标线（以便交警判断事发时车辆的具体位置）");
                tvTips.setText("车主可站在车前、车后拍照，请让车在你的屏幕（无论是手机还是相册）占3/4的大小，并注意将车两边的交通标线拍下来，主要是位方便交警判断事发时，两车在到位位置的具体位置。");
                break;
            case 2:
                ivPicture.setImageResource(R.mipmap.sgpz_cm);
                tvTipsTitle.setVisibility(View.GONE);
                tvShotHint.setText("走到车侧面，拍停车时车轮位置。");
                tvMarkHint.setText("用粉笔或砖头标好四轮位置（避免有争议时还原现场）");
                tvTips.setText("除刹车印记要标明外，车辆四个轮子停车时所在位置也要标记下来，这样做也是避免有争议时还原现场，保证万无一失。");
                break;
            case 3:
                ivPicture.setImageResource(R.mipmap.sgpz_pzd);
                tvTipsTitle.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                tvShotHint.setText("近距离拍摄，对着碰撞位置进行准确清晰拍摄，如碰撞面积大，可以多拍一张。");
                tvMarkHint.setText("拍出碰撞深度、刮痕长度（有利于交警了解碰撞和刮擦程度）。");
                break;
            case 4:
                ivPicture.setImageResource(R.mipmap.sgpz_schj);
                tvShotHint.setText("走到车身后，对着车辆拍摄。");
                tvMarkHint.setText("一定要将车辆和刹车痕迹一并拍下。");
                tvTips.setText("这对于有刹车痕迹的交通事故非常重要，须把刹车痕迹在地面上标记出来。比如用粉笔，或者砖块在地面上画出刹车痕迹和距离，并将车辆和刹车痕迹一并拍下来，方便交警判定事故。");
                break;
            case 5:
                ivPicture.setImageResource(R.mipmap.sgpz_clw);
                tvTipsTitle.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                tvShotHint.setText("拍摄视角与车前轮垂直，对着整车车身拍。");
                tvMarkHint.setText("留下标志参照物，拍下周边的商店、灯杆、路标、树木等。");
                break;
        }
    }
}
