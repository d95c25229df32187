/*
 * Binds each RescueInfo to a row of a BaseQuickAdapter list: site name, dial time, a status label,
 * and buttons wired to a RescueActionListener. The rescue status code chooses which of the main
 * status button and the separate delete link appear, and whether the button cancels, evaluates or
 * deletes. Clicks only forward the row's RescueInfo or phone number to the listener. The adapter
 * changes no data itself.
 */
package com.allavan.crmclientapp.android.modules.jyfw.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import java.util.List;

public class RescueAdapter extends BaseQuickAdapter<RescueInfo,BaseViewHolder>{

    private List<RescueInfo> rescues;

    /**
     * Called without a null check in every click handler, so setListener must run before the user
     * can tap a row.
     */
    private RescueActionListener listener;

    private Activity activity;

    public interface RescueActionListener
    {
        void onCancel(RescueInfo info);

        void onDial(String phone);

        void onDelete(RescueInfo info);

        void onEvaluate(RescueInfo info);
    }

    public void setListener(RescueActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rows are inflated from item_rescue by the base class. The same list is also kept in rescues.
     */
    public RescueAdapter(@Nullable List<RescueInfo> data, Activity activity) {
        super(R.layout.item_rescue, data);
        this.rescues = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RescueInfo item) {

           bindRescue(helper,item);
    }

    /**
     * Views are looked up through itemView on each bind instead of through cached holder fields.
     */
    protected void bindRescue(BaseViewHolder helper, RescueInfo info){

        TextView siteName = helper.itemView.findViewById(R.id.tvSiteName);
        TextView createTime = helper.itemView.findViewById(R.id.tvTime);
        TextView sate = helper.itemView.findViewById(R.id.tvState);
        TextView state_btn = helper.itemView.findViewById(R.id.tvStateBtn);
        TextView delete = helper.itemView.findViewById(R.id.tvDelete);
        ImageView tel = helper.itemView.findViewById(R.id.ivTel);

            //网点
            if (info.getSiteName() != null)
                siteName.setText(info.getSiteName());
            else if (info.getSiteAbbreviationName() != null)
                siteName.setText(info.getSiteAbbreviationName());
            else
                siteName.setText("示例汽车");

            //报案时间
            createTime.setText(info.getDialingTime());

            // Forwards the row's dialing value, which is also what the row would call.
            tel.setOnClickListener(v ->
            {
                listener.onDial(info.getDialing());
            });

        // Switching on a null status string throws a NullPointerException. An unknown code takes
        // the default branch and touches nothing, so a reused row keeps the label and buttons it
        // last showed.
        switch (info.getRescueStatus())
        {
            case "1":
                sate.setText("待安排");
                delete.setVisibility(View.GONE);
                state_btn.setVisibility(View.VISIBLE);
                state_btn.setText("取消救援");
                state_btn.setTextColor(activity.getResources()
                                                    .getColor(R.color.colorPrimary));
                state_btn.setBackgroundResource(R.drawable.shape_booking_item_blue);

                state_btn.setOnClickListener(v ->
                {
                    listener.onCancel(info);
                });
                break;

            // For a finished rescue the evaluation status splits the display: null or "0" both
            // mean not yet evaluated (evaluate button plus delete link), and "1" means done (the
            // main button becomes delete). Any other value sets nothing.
            case "2":
                if (info.getEvaluateStatus() == null)
                {
                    sate.setText("待评价");
                    delete.setVisibility(View.VISIBLE);
                    state_btn.setVisibility(View.VISIBLE);
                    state_btn.setText("评价");
                    state_btn.setTextColor(activity.getResources()
                                                   .getColor(R.color.color_bg_red));
                    state_btn.setBackgroundResource(R.drawable.shape_booking_item_red);

                    state_btn.setOnClickListener(v ->
                    {
                        listener.onEvaluate(info);
                    });

                    delete.setOnClickListener(v ->
                    {
                        listener.onDelete(info);
                    });

                }
                else if ("0".equals(info.getEvaluateStatus()))
                {
                    sate.setText("待评价");
                    delete.setVisibility(View.VISIBLE);
                    state_btn.setVisibility(View.VISIBLE);
                    state_btn.setText("评价");
                    state_btn.setTextColor(activity.getResources().getColor(R.color.color_bg_red));
                    state_btn.setBackgroundResource(R.drawable.shape_booking_item_red);

                    state_btn.setOnClickListener(v ->
                    {
                        listener.onEvaluate(info);
                    });

                    delete.setOnClickListener(v ->
                    {
                        listener.onDelete(info);
                    });
                }
                else if ("1".equals(info.getEvaluateStatus()))
                {
                    // Once evaluated, the delete link is hidden and deletion moves onto the main
                    // button.
                    sate.setText("已完成");
                    delete.setVisibility(View.GONE);
                    state_btn.setVisibility(View.VISIBLE);
                    state_btn.setText("删除");
                    state_btn.setTextColor(activity.getResources().getColor(R.color.color_8e8e8e));
                    state_btn.setBackgroundResource(R.drawable.shape_booking_item_gray);

                    state_btn.setOnClickListener(v ->
                    {
                        listener.onDelete(info);
                    });

                }
                break;

            case "3"://3：已取消
                sate.setText("已取消");
                delete.setVisibility(View.GONE);
                state_btn.setVisibility(View.VISIBLE);
                state_btn.setText("删除");
                state_btn.setTextColor(activity.getResources().getColor(R.color.color_8e8e8e));
                state_btn.setBackgroundResource(R.drawable.shape_booking_item_gray);

                state_btn.setOnClickListener(v ->
                {
                    listener.onDelete(info);
                });

                break;

            case "4"://4：已安排
                sate.setText("已安排");
                delete.setVisibility(View.GONE);
                // An arranged rescue offers no action, so both buttons are hidden.
                state_btn.setVisibility(View.GONE);

                break;
            default:
                break;
        }


    }
}
