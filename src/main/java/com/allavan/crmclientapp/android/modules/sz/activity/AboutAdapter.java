/*
 * Binds a list of AboutBean rows into about_item views that each hold a SettingItemView.
 * BaseQuickAdapter calls convert once per visible row, and convert hands off to bindAboutItem.
 * There the bean's item type chooses between a title-only row and a row that shows a detail value
 * and a right icon.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.sz.bean.AboutBean;
import com.allavan.crmclientapp.android.widget.SettingItemView;

import java.util.List;

public class AboutAdapter extends BaseQuickAdapter<AboutBean,BaseViewHolder> {
    public AboutAdapter(@Nullable List<AboutBean> data) {
        super(R.layout.about_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutBean item) {
        bindAboutItem(helper,item);
    }
    protected void bindAboutItem(BaseViewHolder cell, AboutBean aboutBean) {

        SettingItemView settingItemView= (SettingItemView) cell.getView(R.id.about_item_siv);
        // Rows are recycled, so both branches set the title, detail and icon. Type 0 clears the
        // detail to "" and hides the icon with INVISIBLE, which keeps its space. Any other type
        // shows codeValue and the icon.
        if(aboutBean.getItemType()==0){
            settingItemView.setTitleText(aboutBean.getCodeName());
            settingItemView.setDetailText("");
            settingItemView.getIvSettingRightIcon().setVisibility(View.INVISIBLE);

        } else {
            settingItemView.setTitleText(aboutBean.getCodeName());
            settingItemView.setDetailText(aboutBean.getCodeValue());
            settingItemView.getIvSettingRightIcon().setVisibility(View.VISIBLE);

        }

    }
}
