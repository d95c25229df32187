/*
 * Collects six accident photos before upload, with one fixed slot for each position in picInfos, 0
 * to 5. Tapping a slot's layout opens SgpzDialogActivity with the slot index. Tapping its image
 * opens PzActivity with that slot's PicInfo under request code 100. The returned PicInfo replaces
 * every entry with the same state, and the upload button sends the current list to JyListActivity.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick method handles all twelve slot views, choosing the action by view id.
 */
public class SgpzActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout qLayout,hLayout,cmLayout,pzdLayout,schjLayout,clwLayout,backLayout;
    private ImageView qImage,hImage,cmImage,pzdImage,schjImage,clwImage;
    private TextView layerTitleText,uploadText;
    /**
     * Holds six entries in slot order q, h, cm, pzd, schj, clw, so index i in onClick always
     * refers to the same slot.
     */
    private List<PicInfo> picInfos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgpz);
        // The list must exist before any click, since the upload button and the image handlers
        // read it directly.
        initPicInfos();
        initViews();
    }


    private void initPicInfos() {
        picInfos = new ArrayList<>();
        // The first argument runs from 0 to 5 in slot order; each entry gets 0 as its second
        // argument.
        PicInfo picInfo1 = new PicInfo(0,0);
        PicInfo picInfo2 = new PicInfo(1,0);
        PicInfo picInfo3 = new PicInfo(2,0);
        PicInfo picInfo4 = new PicInfo(3,0);
        PicInfo picInfo5 = new PicInfo(4,0);
        PicInfo picInfo6 = new PicInfo(5,0);
        picInfos.add(picInfo1);
        picInfos.add(picInfo2);
        picInfos.add(picInfo3);
        picInfos.add(picInfo4);
        picInfos.add(picInfo5);
        picInfos.add(picInfo6);
    }

    private void initViews() {
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        layerTitleText = (TextView)findViewById(R.id.tv_layer_head);
        layerTitleText.setText("事故拍照");

        // The header bar is made visible so the upload button in it can be seen.
        findViewById(R.id.navigation_user_layout).setVisibility(View.VISIBLE);
        uploadText = (TextView)findViewById(R.id.farm_input_save);
        uploadText.setVisibility(View.VISIBLE);
        uploadText.setText("上传");
        uploadText.setTextColor(Color.parseColor("#0592f7"));
        uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgpzActivity.this, JyListActivity.class);
                // The list is read when the button is tapped, so it includes any entries replaced
                // by onActivityResult; the cast works because an ArrayList is serializable.
                intent.putExtra("picInfoList", (Serializable) picInfos);
                startActivity(intent);
            }
        });
        qImage = (ImageView)findViewById(R.id.iv_q);
        qImage.setOnClickListener(this);
        qLayout = (LinearLayout)findViewById(R.id.ll_q);
        qLayout.setOnClickListener(this);
        hImage = (ImageView)findViewById(R.id.iv_h);
        hImage.setOnClickListener(this);
        hLayout = (LinearLayout)findViewById(R.id.ll_h);
        hLayout.setOnClickListener(this);
        cmImage = (ImageView)findViewById(R.id.iv_cm);
        cmImage.setOnClickListener(this);
        cmLayout = (LinearLayout)findViewById(R.id.ll_cm);
        cmLayout.setOnClickListener(this);
        pzdImage = (ImageView)findViewById(R.id.iv_pzd);
        pzdImage.setOnClickListener(this);
        pzdLayout = (LinearLayout)findViewById(R.id.ll_pzd);
        pzdLayout.setOnClickListener(this);
        schjImage = (ImageView)findViewById(R.id.iv_schj);
        schjImage.setOnClickListener(this);
        schjLayout = (LinearLayout)findViewById(R.id.ll_schj);
        schjLayout.setOnClickListener(this);
        clwImage = (ImageView)findViewById(R.id.iv_clw);
        clwImage.setOnClickListener(this);
        clwLayout = (LinearLayout)findViewById(R.id.ll_clw);
        clwLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Layout clicks pass only the index 0 to 5 to the dialog activity, while image clicks pass
        // the PicInfo object itself and wait for a result.
        switch (view.getId()){
            case R.id.ll_q:
                intent = new Intent(SgpzActivity.this,SgpzDialogActivity.class);
                intent.putExtra("value",0);
                startActivity(intent);
                break;
            case R.id.ll_h:
                intent = new Intent(SgpzActivity.this,SgpzDialogActivity.class);
                intent.putExtra("value",1);
                startActivity(intent);
                break;
            case R.id.ll_cm:
                intent = new Intent(SgpzActivity.this,SgpzDialogActivity.class);
                intent.putExtra("value",2);
                startActivity(intent);
                break;
            case R.id.ll_pzd:
                intent = new Intent(SgpzActivity.this,SgpzDialogActivity.class);
                intent.putExtra("value",3);
                startActivity(intent);
                break;
            case R.id.ll_schj:
                intent = new Intent(SgpzActivity.this,SgpzDialogActivity.class);
                intent.putExtra("value",4);
                startActivity(intent);
                break;
            case R.id.ll_clw:
                intent = new Intent(SgpzActivity.this,SgpzDialogActivity.class);
                intent.putExtra("value",5);
                startActivity(intent);
                break;
            case R.id.iv_q:
                intent = new Intent(SgpzActivity.this,PzActivity.class);
                intent.putExtra("PicInfo", picInfos.get(0));
                // All six image slots share request code 100, so onActivityResult matches the
                // result to a slot by state, not by request code.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_h:
                intent = new Intent(SgpzActivity.this,PzActivity.class);
                intent.putExtra("PicInfo", picInfos.get(1));
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_cm:
                intent = new Intent(SgpzActivity.this,PzActivity.class);
                intent.putExtra("PicInfo", picInfos.get(2));
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_pzd:
                intent = new Intent(SgpzActivity.this,PzActivity.class);
                intent.putExtra("PicInfo", picInfos.get(3));
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_schj:
                intent = new Intent(SgpzActivity.this,PzActivity.class);
                intent.putExtra("PicInfo", picInfos.get(4));
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_clw:
                intent = new Intent(SgpzActivity.this,PzActivity.class);
                intent.putExtra("PicInfo", picInfos.get(5));
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100){
            // The result intent must carry a PicInfo under the key "picInfo".
            PicInfo newPicInfo = (PicInfo) data.getSerializableExtra("picInfo");
            for (int i = 0; i < picInfos.size(); i++) {
                // Each match is swapped in place by removing and re-adding at the same index,
                // which keeps the list at six entries in the same order. The loop does not stop at
                // the first match, so if several entries share the returned state, all of them
                // become the same new object.
                if(picInfos.get(i).getState() == newPicInfo.getState()){
                    picInfos.remove(i);
                    picInfos.add(i,newPicInfo);
                }
            }
        }
    }

    @Override
    protected String getPageTitle() {
        return "事故拍照页面";
    }
}
