/*
 * RecyclerView adapter for nearby POI search results that binds each item's name, distance,
 * address, category label and favourite state into a card layout. Click handling is left to three
 * callbacks set by the host; card taps, navigation-icon taps and taps on the check area each
 * report the item's position. The label is the second segment of the provider's
 * semicolon-separated type description when there is one, otherwise the first.
 */
package com.allavan.crmclientapp.android.modules.czdh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.model.entity.MyPoiItem;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.CheckImageview;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.PoiViewHolder> {

    private List<MyPoiItem> items;  //周边poi搜索结果
    private Context context;
    LayoutInflater inflater;
    NavigateClickListener navigateListener;  //导航监听类
    ItemClickListener itemListener;  //点击ll_check区域
    CardClickListener cardListener;  //监听cardView点击
    int mode = 0;  //适配器显示的模式
    /**
     * Overwritten on each bind while a card listener is set, so these hold the coordinates of the
     * item bound most recently, not of any tapped item.
     */
    double longitude;    //经度
    double latitude;  //纬度

    public PoiListAdapter(Context context, List<MyPoiItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    public void setNavigateClickListener(NavigateClickListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setCardClickListener(CardClickListener listener) {
        this.cardListener = listener;
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed for layout parameters but not attached to; the RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_nearby2, parent, false);
        PoiViewHolder holder = new PoiViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {

        bindPoiItem(holder, position);

    }

    /**
     * Public so it can be called outside onBindViewHolder; position must be a valid index into
     * items, and the click listeners capture it.
     */
    public void bindPoiItem(@NonNull PoiViewHolder holder, final int position) {

        holder.nameView.setText(items.get(position).getPoiItem().getTitle());
        // The raw distance is shown with a metre suffix, e.g. 350 becomes "350m".
        holder.distanceView.setText(items.get(position).getPoiItem().getDistance() + "m");
        // Adding an empty string turns a null snippet into the text "null" instead of throwing.
        holder.addressView.setText(items.get(position).getPoiItem().getSnippet() + "");

        // The type description is split on ';', and the second part is shown when there is one.
        // "A;B;C" shows "B", and "A" shows "A". A string made only of separators splits to
        // nothing. That case, a null description or any other exception shows a toast and clears
        // the text; listeners and the favourite state are still bound.
        try {
            // 显示poi提供商提供网点类别
            String TypeDes = items.get(position).getPoiItem().getTypeDes();
            String s[] = TypeDes.split(";");
            com.d.b.a_2.e(items.get(position).getPoiItem().getTypeDes() + "-------TypeDes");
            if (s.length == 0) {
                T.showToastSafe("网点数据异常");
                holder.fuelButton.setText("");
            } else if (s.length == 1) {
                holder.fuelButton.setText(s[0]);
            } else {
                holder.fuelButton.setText(s[1]);
            }


        } catch (Exception e) {
            T.showToastSafe("网点数据异常");
            holder.fuelButton.setText("");
        }

        // All three handlers are attached only when a card listener is set, and the navigation and
        // check-area handlers then call their listeners without a null check, so those must be set
        // as well before a tap.
        if (cardListener != null) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardListener.onCardClick(position);
                }
            });

            latitude = items.get(position).getPoiItem().getLatLonPoint().getLatitude();
            longitude = items.get(position).getPoiItem().getLatLonPoint().getLongitude();
            holder.navImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateListener.onNavigateClick(position);
                }
            });
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(position);
                }
            });
        }


        // Set outside the listener check on every bind, so a recycled holder never keeps the
        // previous item's favourite state.
        holder.favoriteCheck.setChecked(items.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Finds each row view once per holder, so a bind only sets text, state and listeners.
     */
    class PoiViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;  //poi名字
        private TextView distanceView;  //距离
        private TextView addressView; //详细地址
        private RoundTextView fuelButton; //type
        private ImageView navImage;  //导航图标
        private CardView cardView;  //cardView
        private CheckImageview favoriteCheck; //收藏
        LinearLayout checkLayout;

        public PoiViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            navImage = (ImageView) itemView.findViewById(R.id.img_daohang2);
            fuelButton = (RoundTextView) itemView.findViewById(R.id.rtv_jiayou);
            cardView = (CardView) itemView.findViewById(R.id.cardview);
            favoriteCheck = (CheckImageview) itemView.findViewById(R.id.check_shoucang);
            checkLayout = (LinearLayout) itemView.findViewById(R.id.ll_check);
        }
    }

    public interface NavigateClickListener {
        void onNavigateClick(final int position);
    }

    public interface ItemClickListener {
        void onItemClick(final int position);
    }

    public interface CardClickListener {
        void onCardClick(final int position);
    }

}
