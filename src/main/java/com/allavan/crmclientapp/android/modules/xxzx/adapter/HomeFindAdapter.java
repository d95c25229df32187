/*
 * Fills item_home_find rows from HomeFindBean items, showing the title and passing the row's
 * UpRoundImageView and the banner URL to e.a().c. convert casts each untyped item and passes it to
 * bindItem.
 */
package com.allavan.crmclientapp.android.modules.xxzx.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import cn.droidlover.xdroidmvp.d.e;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xxzx.bean.HomeFindBean;
import com.allavan.crmclientapp.android.widget.UpRoundImageView;

import java.util.List;

public class HomeFindAdapter extends BaseQuickAdapter{


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder,(HomeFindBean)o);
    }

    /**
     * Rows come from the list passed to super, so changes the caller makes to that list appear
     * after a notify call.
     */
    public HomeFindAdapter(@Nullable List<HomeFindBean> data, Activity activity) {
        super(R.layout.item_home_find, data);
    }

    protected void bindItem(BaseViewHolder holder, HomeFindBean data) {
        holder.setText(R.id.find_title_tv,data.getTitle());
        // The cast requires find_im in item_home_find to be an UpRoundImageView.
        UpRoundImageView imageView=(UpRoundImageView)holder.getView(R.id.find_im);
        String bannerUrl=data.getBannerUrl();
        com.d.b.a_2.e(bannerUrl);
        e.a().c(imageView,bannerUrl);
    }
}
