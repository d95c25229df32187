/*
 * Renders a mixed list of MultipleItem rows, and the view type picks the layout. Type 3 rows show
 * a heading in text_view_item. Types 1 and 2 both use reservaton_item to show a product with a
 * check mark, a suggestion badge, its name and a service-interval line. convert casts the untyped
 * item and delegates to convertItem, which switches on the holder's view type. The check mark and
 * goto_product_list_im are child click targets, and the check mark is redrawn from isChecked on
 * every bind.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.util.SparseIntArray;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wxby.bean.MultipleItem;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import java.util.List;

public class MultipleItemAdapter extends BaseMultiItemQuickAdapter {

    private SparseIntArray itemTypes;
    private List<MultipleItem> items ;
    public MultipleItemAdapter(List data) {
        super(data);
        items = data;
        // 3: title text, 1: single choice product, 2: multiple choice product
        addItemType(3,R.layout.text_view_item);
        // Types 1 and 2 share one layout and differ only in the view type value they register.
        addItemType(1,R.layout.reservaton_item);
        addItemType(2,R.layout.reservaton_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
       convertItem(helper, (MultipleItem) item);
    }

    protected void convertItem(BaseViewHolder helper, MultipleItem item) {
        // A view type other than 1, 2 or 3 reaches default, and nothing in the row is bound.
        switch (helper.getItemViewType()) {
            case 1:
                ((CheckImageview)helper.getView(R.id.reservation_item_cim)).setChecked(item.isChecked());
                // The badge uses INVISIBLE, not GONE, so it keeps its space and rows line up
                // whether or not remond is "1". A null remond counts as not set.
                helper.getView(R.id.tips_suggest_rtv).setVisibility(item.getProductsBean().getRemond()!=null && item.getProductsBean().getRemond().equals("1") ? View.VISIBLE : View.INVISIBLE);
                // The description is built by concatenation, e.g. kml 5000 and timeCycle 6 give
                // 建议5000公里或6个月/次.
                helper.setText(R.id.reservation_title_tv,item.getProductsBean().getName())
                        .setText(R.id.reservation_describe_tv,"建议"+item.getProductsBean().getKml() +"公里或"+item.getProductsBean().getTimeCycle() +"个月/次")
                        .addOnClickListener(R.id.reservation_item_cim)
                        .addOnClickListener(R.id.goto_product_list_im)
                ;
                break;
                // Multiple-choice binding is identical to case 1, so a change to one branch must
                // be copied to the other to keep both row kinds alike.
                case 2:
                    ((CheckImageview)helper.getView(R.id.reservation_item_cim)).setChecked(item.isChecked());
                    helper.getView(R.id.tips_suggest_rtv).setVisibility(item.getProductsBean().getRemond()!=null && item.getProductsBean().getRemond().equals("1") ? View.VISIBLE : View.INVISIBLE);
                    helper.setText(R.id.reservation_title_tv,item.getProductsBean().getName())
                            .setText(R.id.reservation_describe_tv,"建议"+item.getProductsBean().getKml() +"公里或"+item.getProductsBean().getTimeCycle() +"个月/次")
                            .addOnClickListener(R.id.reservation_item_cim)
                            .addOnClickListener(R.id.goto_product_list_im)
                    ;
                    break;
                // Heading rows read only getTitleText, so a type 3 item needs no ProductsBean.
                case 3:
                    helper.setText(R.id.text_item_tv,item.getTitleText())
                    ;
                    break;
            default:
                break;
        }
    }
}
