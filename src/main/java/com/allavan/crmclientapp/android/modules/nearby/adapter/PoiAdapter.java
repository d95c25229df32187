/*
 * Renders AMap PoiItem search results as cards showing title, distance, address and a category
 * tag. The tag is chosen by the viewType given at construction. Item clicks go to an optional
 * OnItemClickListener, and the navigation icon starts MapNavigator toward that item's coordinates.
 * Both handlers are attached only if a listener was set before the row is bound.
 */
package com.allavan.crmclientapp.android.modules.nearby.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.nearby.navigation.MapNavigator;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PoiItem> poiItems;
    LayoutInflater inflater;
    /**
     * Hold only the coordinates of the most recently bound item, because every bind overwrites
     * them.
     */
    Double latitude, longitude;
    /**
     * Chooses the tag: values 1 to 4 show a fixed category label, and 5 hides the tag. Any other
     * value, including the default 0, leaves the tag view as the layout or an earlier bind left
     * it.
     */
    int viewType = 0;

    public PoiAdapter(Context context, List<PoiItem> poiItems, int viewType) {
        this.context = context;
        this.poiItems = poiItems;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return poiItems == null ? 0 : poiItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view-type int RecyclerView passes in is forwarded
        // but not used for inflation.
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createItemViewHolder is the only place this adapter creates
        // holders.
        bindItem((PoiViewHolder) viewHolder, i);
    }

    @NonNull
    public PoiViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout's own layout parameters apply.
        View view = inflater.inflate(R.layout.item_nearby, parent, false);
        return new PoiViewHolder(view);
    }

    public void bindItem(@NonNull PoiViewHolder holder, int position) {
        holder.nameText.setText(poiItems.get(position).getTitle());
        // Distance is shown as the raw number with an m suffix, so 350 becomes "350m".
        holder.distanceText.setText(poiItems.get(position).getDistance() + "m");
        holder.addressText.setText(poiItems.get(position).getSnippet() + "");
        if (viewType == 1) {
            holder.tagText.setText("加油站");
            holder.tagText.setVisibility(View.VISIBLE);
        } else if (viewType == 2) {
            holder.tagText.setText("洗车店");
            holder.tagText.setVisibility(View.VISIBLE);
        } else if (viewType == 3) {
            holder.tagText.setText("卫生间");
            holder.tagText.setVisibility(View.VISIBLE);
        } else if (viewType == 4) {
            holder.tagText.setText("停车场");
            holder.tagText.setVisibility(View.VISIBLE);
        } else if (viewType == 5) {
            holder.tagText.setVisibility(View.INVISIBLE);
        }
        // Without a listener, neither the card nor the navigation icon gets a click handler. With
        // one, the card reports the position captured at this bind.
        if (itemClickListener != null) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
            // Both handlers are replaced on every bind, so a recycled holder always navigates to
            // the item it now shows.
            latitude = poiItems.get(position).getLatLonPoint().getLatitude();
            longitude = poiItems.get(position).getLatLonPoint().getLongitude();
            // Each item navigates to its own coordinates, not the last bound ones
            final Double targetLatitude = latitude;
            final Double targetLongitude = longitude;
            holder.navigationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MapNavigator().navigateTo(targetLatitude, targetLongitude);
                }
            });
        }
    }

    /**
     * Looks up the six child views of item_nearby once per holder, so binding does not repeat
     * findViewById calls.
     */
    class PoiViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView distanceText;
        private TextView addressText;
        private ImageView navigationImage;
        private RoundTextView tagText;
        private CardView cardView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            distanceText = itemView.findViewById(R.id.tv_distance);
            addressText = itemView.findViewById(R.id.tv_address);
            navigationImage = itemView.findViewById(R.id.img_daohang);
            tagText = itemView.findViewById(R.id.rtv_jiayou);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position that was captured when the row was bound.
         */
        void onItemClick(int position);
    }
}
