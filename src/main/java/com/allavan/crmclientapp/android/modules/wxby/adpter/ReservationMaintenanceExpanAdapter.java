/*
 * Feeds a two-level list of maintenance packages: each group is the ProductsBean of one
 * MultipleItem, and its children are that bean's ProductpramVOS entries. Selection lives in the
 * beans' check flags, not in the views. The group checkbox sets or clears all of its children, and
 * a child checkbox flips itself and keeps the group flag consistent; both then pass the shared
 * Message to the SummaryHandler. The child arrow hands the positions to the activity through
 * ChangeProductOnclick.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationMaintenanceActivity;
import com.allavan.crmclientapp.android.modules.wxby.bean.ChangeProductOnclick;
import com.allavan.crmclientapp.android.modules.wxby.bean.MultipleItem;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.CheckImageview;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class ReservationMaintenanceExpanAdapter extends BaseExpandableListAdapter {
    private List<MultipleItem> items; //数据
    /**
     * Called synchronously with message after every check change.
     */
    private ReservationMaintenanceActivity.SummaryHandler listener;
    /**
     * One Message is reused for every notice; what is set to 1 in the constructor and never
     * changed.
     */
    private Message message = new Message();
    /**
     * Must implement ChangeProductOnclick, because the child arrow click casts it.
     */
    private Activity activity;

    public ReservationMaintenanceExpanAdapter(List<MultipleItem> items,
                                              ReservationMaintenanceActivity.SummaryHandler listener,
                                              Activity activity) {
        this.items = items;
        this.listener = listener;
        message.what = 1;
        this.activity=activity;


    }

    @Override
    public int getGroupCount() {
        if (items != null)
            com.d.b.a_2.e(items.size() + "parent 的长度");
        // A null list gives zero groups.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (items != null) {
            if (items.get(groupPosition) != null && items.get(groupPosition).getProductsBean() != null) {
                com.d.b.a_2.e(items.get(groupPosition).getProductsBean().getProductpramVOS()
                        .size() + "parent 的长度");
            }
        }
        // A null group entry gives zero children; otherwise the count is the size of its
        // ProductpramVOS list.
        return items.get(groupPosition) == null ? 0 : items.get(groupPosition)
                .getProductsBean().getProductpramVOS().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the boxed group position rather than a bean.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // Inflates only when no recycled view is given and keeps the holder in the tag; later
        // binds reuse it.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.reservationmaintenance_group_item);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded) {
            holder.indicatorIm.setImageResource(R.mipmap.jiantou_down);
        } else {
            holder.indicatorIm.setImageResource(R.mipmap.jiantou_you);
        }
        final ProductsBean productsBean = items.get(groupPosition).getProductsBean();
        holder.kindOfReservationTv.setText(productsBean.getName());
        // kml 5000 and timeCycle 6 give "建议5000公里或6个月/次".
        holder.describeTv.setText("建议" + productsBean.getKml() + "公里或"
                + productsBean.getTimeCycle() + "个月/次");
        holder.selectItemCIm.setChecked(productsBean.isCheckStatus());
        // The count is read from getGroupItemNum, not counted here.
        holder.chooseNumTv.setText("已选" + productsBean.getGroupItemNum() + "项");
        // Shown only when remond is the string "1"; null or any other value hides it.
        holder.tipsSuggestRtv.setVisibility(productsBean.getRemond() != null &&
                productsBean.getRemond().equals("1") ? View.VISIBLE : View.INVISIBLE);
        com.d.b.a_2.e(holder.selectItemCIm.isChecked() + "group 的选中状态");
        // Set anew on every bind, so a recycled row acts on the group it now shows.
        holder.selectItemCIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productsBean.isCheckStatus()) {   //如果被选中的话得一起取消选中
                    for (int j = 0; j < productsBean.getProductpramVOS().size(); j++) {
                        productsBean.getProductpramVOS().get(j).setCheckStatus(false);
                    }
                } else {  //没被选中的话得一起选中
                    for (int i = 0; i < productsBean.getProductpramVOS().size(); i++) {
                        productsBean.getProductpramVOS().get(i).setCheckStatus(true);
                    }
                }
                // Flipped after the children, so the group flag ends as the opposite of its old
                // value and matches the children just set.
                items.get(groupPosition).getProductsBean().setCheckStatus(!items.get(groupPosition).getProductsBean().isCheckStatus());
                holder.selectItemCIm.setChecked(items.get(groupPosition).getProductsBean().isCheckStatus());
                // Notifies with the shared message only after the beans and the checkbox are
                // updated.
                listener.handleMessage(message);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.reservationmaintenance_child_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The child bean is captured so that both click listeners act on this row's data.
        final ProductsBean.ProductpramVOSBean product = items.get(groupPosition).getProductsBean()
                .getProductpramVOS().get(childPosition);
        holder.productNameTv.setText(product.getName());
        // A price of 80 shows as "¥80元".
        holder.productPriceTv.setText("¥" + product.getPrice() + "元");
        holder.productTagRtv.setText(product.getLabel());
        // The tag is hidden when the check on the label returns true, and shown otherwise.
        holder.productTagRtv.setVisibility(
                cn.droidlover.xdroidmvp.e.b_2.c_2.a(product.getLabel()) ? View.INVISIBLE : View.VISIBLE);
        holder.indicatorIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the child position, the group position and the child's current check flag
                // to the activity's changeProduct.
                ChangeProductOnclick changeProductOnclick= ((ChangeProductOnclick)activity);
                ((ChangeProductOnclick) activity).changeProduct(childPosition,groupPosition,product.isCheckStatus());
            }
        });

        holder.selectChildItemCIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean productState = product.isCheckStatus();
                // When unchecking, a count of 1 means this is the group's only checked child, so
                // the group is cleared as well. Checking any child always checks the group.
                if (productState) {   //选中
                    int count = 0;
                    for (int i = 0; i < items.get(groupPosition).getProductsBean().getProductpramVOS().size(); i++) {
                        if (items.get(groupPosition).getProductsBean().getProductpramVOS().get(i).isCheckStatus()) {
                            count++;
                        }
                    }
                    if (count == 1) {
                        items.get(groupPosition).getProductsBean().setCheckStatus(false);
                    }
                } else {
                    items.get(groupPosition).getProductsBean().setCheckStatus(true);
                }
                // The child flips after the group update, which needed the child's old state.
                product.setCheckStatus(!productState);//点击后的状态
                holder.selectChildItemCIm.setChecked(product.isCheckStatus());
                listener.handleMessage(message);
            }
        });
        // Syncs the checkbox to the bean on every bind, which covers recycled views.
        holder.selectChildItemCIm.setChecked(product.isCheckStatus());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's views; ButterKnife.bind fills these fields from the annotated ids.
     */
    static class GroupViewHolder {
        @BindView(R.id.select_item_cIm)
        CheckImageview selectItemCIm;
        @BindView(R.id.kind_of_reservation_tv)
        TextView kindOfReservationTv;
        @BindView(R.id.tips_suggest_rtv)
        RoundTextView tipsSuggestRtv;
        @BindView(R.id.describe_tv)
        TextView describeTv;
        @BindView(R.id.indicator_im)
        ImageView indicatorIm;
        @BindView(R.id.choose_num_tv)
        TextView chooseNumTv;

        GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a child row's views from reservationmaintenance_child_item, bound the same way.
     */
    static class ViewHolder {
        @BindView(R.id.select_child_item_cIm)
        CheckImageview selectChildItemCIm;
        @BindView(R.id.product_name_tv)
        TextView productNameTv;
        @BindView(R.id.product_tag_rtv)
        RoundTextView productTagRtv;
        @BindView(R.id.product_price_tv)
        TextView productPriceTv;
        @BindView(R.id.indicator_im)
        ImageView indicatorIm;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
