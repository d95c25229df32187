/*
 * Binds booking entries to rows of a quick adapter: convert passes each row to fillItem, which
 * fills the vehicle id, state text and icon, site name, booking time and one or two action
 * buttons. The deal status string decides the labels, colours and which action the main button
 * fires, and clicks are passed to an OnBookingActionListener set by the host, so the adapter
 * itself changes no data. Because rows are recycled, the status branches reset visibility, text
 * and click handlers on the views they use.
 */
package com.allavan.crmclientapp.android.modules.yy.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookInfo;

import java.util.List;

public class BookingAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

    private List<BookInfo> bookings;
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, BookInfo item) {
            fillItem(helper,item);
    }

    // 列表中的按钮的监听
    private  OnBookingActionListener listener;

    // set listener
    public void setListener(OnBookingActionListener listener) {
        this.listener = listener;
    }

    public BookingAdapter(@Nullable List<BookInfo> data, Activity activity) {
        // The base adapter inflates item_booking for every row; the data list may be null.
        super(R.layout.item_booking, data);
        bookings = data;
        this.activity = activity;
    }


    protected void fillItem(BaseViewHolder helper, BookInfo item) {
        TextView dotTextView = helper.itemView.findViewById(R.id.dotTextView);
        TextView dataTextView = helper.itemView.findViewById(R.id.dataTextView);
        ImageView stateImageView = helper.itemView.findViewById(R.id.stateImageView);
        TextView stateTextView = helper.itemView.findViewById(R.id.stateTextView);
        TextView deleteTextView = helper.itemView.findViewById(R.id.deleteTextView);
        TextView btnTextView = helper.itemView.findViewById(R.id.btnTextView);
        TextView cphTextView = helper.itemView.findViewById(R.id.cphTextView);
        // The plate number wins over the VIN. If both are null, the text is cleared.
        if(item.getCarCode()!=null){
            cphTextView.setText(item.getCarCode());
        }else if(item.getVin()!=null){
            cphTextView.setText(item.getVin());
        }else{
            cphTextView.setText("");
        }


        // 状态: 待受理 已受理 待评价 已评价 已取消
        switch (item.getDealStatus()) {
            case "1": // 待受理
                btnTextView.setBackgroundResource(R.drawable.shape_booking_item_blue);
                btnTextView.setText("取消预约");
                btnTextView.setTextColor(Color.parseColor("#49b8db"));
                stateTextView.setText("待受理");
                stateImageView.setVisibility(View.GONE);
                deleteTextView.setVisibility(View.GONE);
                // Each bind replaces the click handler with one capturing the current item, so a
                // recycled row acts on what it now shows; with no listener set the click does
                // nothing.
                btnTextView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCancel(item);
                    }
                });
                break;
            case "2":
            case "6":
            case "3": // 已受理
                btnTextView.setBackgroundResource(R.drawable.shape_booking_item_blue);
                btnTextView.setText("取消预约");
                btnTextView.setTextColor(Color.parseColor("#49b8db"));
                stateTextView.setText("已受理");
                stateImageView.setVisibility(View.GONE);
                deleteTextView.setVisibility(View.GONE);
                btnTextView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCancel(item);
                    }
                });
                break;
            case "4": // 已评价 / 待评价
                // The finished icon is set before the evaluation check so both sub-branches share
                // it: "1" gives a gray delete button, "0" a red evaluate button plus the separate
                // delete text. Any other evaluation value sets only the icon.
                stateImageView.setImageResource(R.mipmap.yyxq_wc);
                if (item.getEvaluateStatus().equals("1")) { // 已评价
                    stateImageView.setVisibility(View.VISIBLE);
                    stateTextView.setText("已评价");
                    btnTextView.setText("删除");
                    btnTextView.setTextColor(Color.parseColor("#989898"));
                    btnTextView.setBackgroundResource(R.drawable.shape_booking_item_gray);
                    deleteTextView.setVisibility(View.GONE);
                    btnTextView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onDelete(item);
                        }
                    });
                } else if (item.getEvaluateStatus().equals("0")) { // 未评价
                    stateImageView.setVisibility(View.VISIBLE);
                    deleteTextView.setVisibility(View.VISIBLE);
                    stateTextView.setText("待评价");
                    btnTextView.setBackgroundResource(R.drawable.shape_booking_item_red);
                    btnTextView.setText("评价");
                    btnTextView.setTextColor(Color.parseColor("#f6141b"));
                    btnTextView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onEvaluate(item);
                        }
                    });
                    // In the unrated state the main button triggers evaluation, so deletion is
                    // offered through deleteTextView instead.
                    deleteTextView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onDelete(item);
                        }
                    });
                }
                break;
            case "5": // 已取消
                stateImageView.setVisibility(View.VISIBLE);
                deleteTextView.setVisibility(View.GONE);
                stateImageView.setImageResource(R.mipmap.wdyy_qx);
                stateTextView.setText("已取消");
                btnTextView.setText("删除");
                btnTextView.setTextColor(Color.parseColor("#989898"));
                btnTextView.setBackgroundResource(R.drawable.shape_booking_item_gray);
                btnTextView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDelete(item);
                    }
                });
                break;
        }
        // The full site name wins over its abbreviation; with neither present the row shows a
        // fixed fallback label.
        if (item.getSiteName() != null) {
            dotTextView.setText(item.getSiteName());
        } else if(item.getSiteAbbreviationName() != null ) {
            dotTextView.setText(item.getSiteAbbreviationName());
        }else{
            dotTextView.setText("示例品牌");
        }

        // A null time clears the text.
        if (item.getBespeakTime() != null) {
            dataTextView.setText(item.getBespeakTime());
        } else {
            dataTextView.setText("");
        }
    }

    /**
     * Receives the row button actions; each method gets the BookInfo bound to the row that was
     * clicked.
     */
    public interface OnBookingActionListener {
        void onCancel(BookInfo bookInfo);

        void onDelete(BookInfo bookInfo);

        void onEvaluate(BookInfo bookInfo);
    }
}
