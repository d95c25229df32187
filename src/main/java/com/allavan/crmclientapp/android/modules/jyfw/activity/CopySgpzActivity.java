/*
 * Drives a six-slot accident photo page: each slot keeps a PicInfo at a fixed list position and a
 * photo count taken from the launching intent. Tapping a slot's image opens CopyPzActivity for a
 * result, and the PicInfo it sends back replaces the matching entry in the list. Tapping the
 * slot's surrounding layout opens SgpzDialogActivity with the slot number. The upload button hands
 * the whole list and the rescue id to a PicUploadPresenter, which reports back through uploadPic.
 * onCreate must run initData before initView, because initView reads the counts to show or hide
 * the count badges.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.contract.PicUploadContract;
import com.allavan.crmclientapp.android.modules.jyfw.presenter.PicUploadPresenter;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;
import com.allavan.crmclientapp.android.util.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the PicUploadContract.PicUploadPresenter callbacks itself and is passed to the
 * presenter through setView, so uploadPic and getContext are the presenter's way back into this
 * screen.
 */
public class CopySgpzActivity extends BaseActivity implements View.OnClickListener,PicUploadContract.PicUploadPresenter {

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView uploadText;
    private ImageView qImage,hImage,cmImage,pzdImage,schjImage,clwImage;
    private LinearLayout qLayout,hLayout,cmLayout,pzdLayout,
            schjLayout,clwLayout;
    /**
     * Photo counts per slot, set only from the launching intent's extras; a count of 3 blocks
     * further shots for that slot and a count of 0 hides its badge.
     */
    private int qCount,hCount,cmCount,pzdCount,schjCount,clwCount;
    private TextView qCountText,hCountText,cmCountText,pzdCountText,schjCountText,clwCountText;
    /**
     * Six PicInfo entries whose list position is the slot number 0 to 5 used by onClick;
     * onActivityResult swaps entries in place so positions never shift.
     */
    private List<PicInfo> picInfos;
    private PicUploadPresenter presenter;
    /**
     * Rescue id from the RESCUE_ID extra, sent with the list on upload; it is null if the extra is
     * absent.
     */
    private String rescueId;
    /**
     * Left empty because the presenter is created and bound in initData instead.
     */
    @Override
    public void setPresenter(PicUploadContract.PicUploadView view) {

    }

    @Override
    protected String getPageTitle() {
        return "事故拍照页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_activity_sgpz);
        initData();
        initView();
    }

    /**
     * Reads all per-screen state from the intent and builds the presenter; must run before
     * initView.
     */
    private void initData(){
        rescueId = getIntent().getStringExtra("RESCUE_ID");
        // Missing extras default to 0, e.g. an intent without Q leaves qCount at 0 and the Q badge
        // hidden.
        qCount = getIntent().getIntExtra("Q",0);
        hCount = getIntent().getIntExtra("H",0);
        cmCount = getIntent().getIntExtra("CM",0);
        pzdCount = getIntent().getIntExtra("PZD",0);
        schjCount = getIntent().getIntExtra("SCHJ",0);
        clwCount = getIntent().getIntExtra("CLW",0);

        // One PicInfo per slot, added in slot order so picInfos.get(n) is slot n in onClick.
        picInfos = new ArrayList<>();
        PicInfo changeInfo = new PicInfo(0,0);
        PicInfo leftInfo = new PicInfo(1,0);
        PicInfo mediumInfo = new PicInfo(2,0);
        PicInfo rightInfo = new PicInfo(3,0);
        PicInfo palletInfo = new PicInfo(4,0);
        PicInfo trackInfo = new PicInfo(5,0);
        picInfos.add(changeInfo);
        picInfos.add(leftInfo);
        picInfos.add(mediumInfo);
        picInfos.add(rightInfo);
        picInfos.add(palletInfo);
        picInfos.add(trackInfo);

        // setView then attachView binds this activity as the target the presenter calls uploadPic
        // on.
        presenter = new PicUploadPresenter();
        presenter.setView(this);
        presenter.attachView();
    }

    /**
     * Looks up the shared title bar and the six slots, wires click handling, and fills the count
     * badges from the counts read in initData.
     */
    private void initView(){
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        backLayout.setOnClickListener(v -> {
            finish();
        });


        titleText = (TextView)findViewById(R.id.tv_layer_head);
        titleText.setText("事故拍照");


        // The navigation user area and the save text view are made visible, and the latter is
        // relabelled and reused as the upload action.
        findViewById(R.id.navigation_user_layout).setVisibility(View.VISIBLE);
        uploadText = (TextView)findViewById(R.id.farm_input_save);
        uploadText.setVisibility(View.VISIBLE);
        uploadText.setText("上传");
        uploadText.setTextColor(Color.parseColor("#0592f7"));
        uploadText.setOnClickListener(v -> {
            // Upload goes ahead only if at least one entry reports a non-zero getIndex; the loop
            // stops at the first such entry.
            boolean flag = false;
            for (int i =0;i<picInfos.size();i++){
                if (picInfos.get(i).getIndex()!=0){
                    flag = true;
                    break;
                }
            }
            if (flag){
                if (presenter!=null){
                    presenter.showPics(picInfos,rescueId);
                }
            }else{
                // With every index still 0, nothing is sent and a toast asks for photos first.
                T.showToastSafe("请先上传照片");
            }
        });

        // Each slot wires both its image and its layout to onClick, which tells them apart by view
        // id.
        qImage = findViewById(R.id.iv_q);
        qImage.setOnClickListener(this);
        qLayout = findViewById(R.id.ll_q);
        qLayout.setOnClickListener(this);

        hImage = findViewById(R.id.iv_h);
        hImage.setOnClickListener(this);
        hLayout = findViewById(R.id.ll_h);
        hLayout.setOnClickListener(this);

        cmImage = findViewById(R.id.iv_cm);
        cmImage.setOnClickListener(this);
        cmLayout = findViewById(R.id.ll_cm);
        cmLayout.setOnClickListener(this);

        pzdImage = findViewById(R.id.iv_pzd);
        pzdImage.setOnClickListener(this);
        pzdLayout = findViewById(R.id.ll_pzd);
        pzdLayout.setOnClickListener(this);

        schjImage = findViewById(R.id.iv_schj);
        schjImage.setOnClickListener(this);
        schjLayout = findViewById(R.id.ll_schj);
        schjLayout.setOnClickListener(this);

        clwImage = findViewById(R.id.iv_clw);
        clwImage.setOnClickListener(this);
        clwLayout = findViewById(R.id.ll_clw);
        clwLayout.setOnClickListener(this);

        qCountText = findViewById(R.id.tv_q);
        hCountText = findViewById(R.id.tv_h);
        cmCountText = findViewById(R.id.tv_cm);
        pzdCountText = findViewById(R.id.tv_pzd);
        schjCountText = findViewById(R.id.tv_schj);
        clwCountText = findViewById(R.id.tv_clw);

        // A zero count hides the badge; any other count is shown as text, e.g. qCount 2 shows "2".
        if (qCount==0){
            qCountText.setVisibility(View.GONE);
        }else{
            qCountText.setText(String.valueOf(qCount));
        }

        if (hCount==0){
            hCountText.setVisibility(View.GONE);
        }else{
            hCountText.setText(String.valueOf(hCount));
        }

        if (cmCount==0){
            cmCountText.setVisibility(View.GONE);
        }else{
            cmCountText.setText(String.valueOf(cmCount));
        }
        if (pzdCount==0){
            pzdCountText.setVisibility(View.GONE);
        }else{
            pzdCountText.setText(String.valueOf(pzdCount));
        }

        if (schjCount==0){
            schjCountText.setVisibility(View.GONE);
        }else{
            schjCountText.setText(String.valueOf(schjCount));
        }
        if (clwCount==0){
            clwCountText.setVisibility(View.GONE);
        }else{
            clwCountText.setText(String.valueOf(clwCount));
        }

    }

    /**
     * Returns the activity itself as the Context the presenter contract asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Image ids start the photo screen for a result; layout ids only open the dialog screen, which
     * returns nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_q:
                // A slot already holding 3 photos is capped: the toast shows and no screen opens.
                // Counts 0 to 2 pass, and the current count is sent as PicCount.
                if (qCount==3){
                    T.showToastSafe("该位置照片数量已达上限");
                    return;
                }
                // The slot's current PicInfo travels as the PicInfo extra so the photo screen can
                // return an updated copy; all six slots share request code 100.
                Intent intent = new Intent(CopySgpzActivity.this,CopyPzActivity.class);
                intent.putExtra("PicInfo",picInfos.get(0));
                intent.putExtra("PicCount",qCount);
                startActivityForResult(intent,100);
                break;
            case R.id.iv_h:
                if (hCount==3){
                    T.showToastSafe("该位置照片数量已达上限");
                    return;
                }
                Intent intent2 = new Intent(CopySgpzActivity.this,CopyPzActivity.class);
                intent2.putExtra("PicInfo",picInfos.get(1));
                intent2.putExtra("PicCount",hCount);
                startActivityForResult(intent2,100);
                break;
            case R.id.iv_cm:
                if (cmCount==3){
                    T.showToastSafe("该位置照片数量已达上限");
                    return;
                }
                Intent intent3 = new Intent(CopySgpzActivity.this,CopyPzActivity.class);
                intent3.putExtra("PicInfo",picInfos.get(2));
                intent3.putExtra("PicCount",cmCount);
                startActivityForResult(intent3,100);
                break;
            case R.id.iv_pzd:
                if (pzdCount==3){
                    T.showToastSafe("该位置照片数量已达上限");
                    return;
                }
                Intent intent4 = new Intent(CopySgpzActivity.this,CopyPzActivity.class);
                intent4.putExtra("PicInfo",picInfos.get(3));
                intent4.putExtra("PicCount",pzdCount);
                startActivityForResult(intent4,100);
                break;
            case R.id.iv_schj:
                if (schjCount==3){
                    T.showToastSafe("该位置照片数量已达上限");
                    return;
                }
                Intent intent5 = new Intent(CopySgpzActivity.this,CopyPzActivity.class);
                intent5.putExtra("PicInfo",picInfos.get(4));
                intent5.putExtra("PicCount",schjCount);
                startActivityForResult(intent5,100);
                break;
            case R.id.iv_clw:
                if (clwCount==3){
                    T.showToastSafe("该位置照片数量已达上限");
                    return;
                }
                Intent intent6 = new Intent(CopySgpzActivity.this,CopyPzActivity.class);
                intent6.putExtra("PicInfo",picInfos.get(5));
                intent6.putExtra("PicCount",clwCount);
                startActivityForResult(intent6,100);
                break;
            // Layout taps pass the slot number as value, using the same numbering as the picInfos
            // positions: ll_q is 0, ll_h 1, ll_cm 2, ll_pzd 3, ll_schj 4, ll_clw 5.
            case R.id.ll_cm:
                Intent intent8 = new Intent(CopySgpzActivity.this,SgpzDialogActivity.class);
                intent8.putExtra("value",2);
                startActivity(intent8);
                break;
            case R.id.ll_h:
                Intent intent9 = new Intent(CopySgpzActivity.this,SgpzDialogActivity.class);
                intent9.putExtra("value",1);
                startActivity(intent9);
                break;
            case R.id.ll_pzd:
                Intent intent10 = new Intent(CopySgpzActivity.this,SgpzDialogActivity.class);
                intent10.putExtra("value",3);
                startActivity(intent10);
                break;
            case R.id.ll_schj:
                Intent intent11 = new Intent(CopySgpzActivity.this,SgpzDialogActivity.class);
                intent11.putExtra("value",4);
                startActivity(intent11);
                break;
            case R.id.ll_clw:
                Intent intent12 = new Intent(CopySgpzActivity.this,SgpzDialogActivity.class);
                intent12.putExtra("value",5);
                startActivity(intent12);
                break;
            case R.id.ll_q:
                Intent intent13 = new Intent(CopySgpzActivity.this,SgpzDialogActivity.class);
                intent13.putExtra("value",0);
                startActivity(intent13);
                break;
            default:
                break;
        }
    }


    /**
     * Only request code 100 is handled, and the returned PicInfo is read from the picInfo extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode==100){
            PicInfo info = (PicInfo)data.getSerializableExtra("picInfo");
            //用返回的照片信息替换同一位置的记录
            for (int i=0;i<picInfos.size();i++){
                // Entries are matched by getState, and remove followed by add at the same index
                // keeps six entries in slot order. For example, if the entry at position 2 has the
                // same state as the returned info, position 2 now holds the returned object. Every
                // matching entry is replaced, not just the first.
                if (picInfos.get(i).getState()==info.getState()){
                    picInfos.remove(i);
                    picInfos.add(i,info);
                }
            }
        }
    }


    /**
     * Presenter callback after upload: only the exact string 成功 shows the success toast and closes
     * the page; any other string leaves the page open without a message.
     */
    @Override
    public void uploadPic(String str) {
        if ("成功".equals(str)){
            T.showToastSafe("上传成功");
            finish();
        }
    }


}
