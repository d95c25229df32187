/*
 * Lists service sites with a name, a distance text, a five-star score and a call button. getView
 * recycles rows through a SiteHolder tag, fills the stars in bindSite from the site's score
 * string, and routes call taps to an optional SiteCallListener with the site's rescue phone and
 * row position. The listener is read when the tap happens, not when the row is bound, so setting
 * it after the list is shown still takes effect.
 */
package com.allavan.crmclientapp.android.modules.jyfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;

import java.util.List;

public class SiteAdapter extends BaseAdapter {

    private List<Site> sites;
    private Context context;
    /**
     * May stay null. Taps are then ignored, because the click handler checks it first.
     */
    private SiteCallListener listener;

    public SiteAdapter(Context context, List<Site> sites) {
        this.context = context;
        this.sites = sites;
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three text views and five star views of a row so each bind skips findViewById.
     */
    private static class SiteHolder {
        TextView name, way,callButton;
        ImageView star1, star2, star3, star4, star5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载布局
        final SiteHolder holder;
        // A view is inflated from item_site only when none is offered for reuse. Otherwise the
        // holder saved in its tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_site,null);
            holder = new SiteHolder();

            //初始化控件
            holder.star1= convertView.findViewById(R.id.iv1);
            holder.star2= convertView.findViewById(R.id.iv2);
            holder.star3= convertView.findViewById(R.id.iv3);
            holder.star4= convertView.findViewById(R.id.iv4);
            holder.star5= convertView.findViewById(R.id.iv5);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.way = convertView.findViewById(R.id.tv_way);
            holder.callButton = convertView.findViewById(R.id.tv_tel_call);

            convertView.setTag(holder);
        }
        else {
            holder = (SiteHolder)convertView.getTag();
        }

        // The site is captured for this bind, so the click handler set below uses this row's phone
        // number.
        Site site = sites.get(position);

        // Stars are drawn before the text fields. An unmatched score leaves the stars the reused
        // view showed before.
        bindSite(site,holder);

        // When the name is null, the text is cleared.
        if (site.getSiteName() != null)
            holder.name.setText(site.getSiteName());
        else
            holder.name.setText("");
        holder.way.setText(site.getDistance());  //距离

        // The listener is replaced on each bind, so a reused button reports the current site and
        // position.
        holder.callButton.setOnClickListener(v ->
        {
            if (listener != null)
            {
                listener.onCall(site.getServicerescuePhone(), position);
            }
        });

        return convertView;
    }

    /**
     * Receives the site's rescue phone string and the row position. The adapter makes no call
     * itself.
     */
    public interface SiteCallListener
    {
        void onCall(String phone,int position);
    }

    public void setListener(SiteCallListener listener) {
        this.listener = listener;
    }

    /**
     * Same star mapping as the score list: the score string "0" to "5" gives that many leading
     * stars pj_dl and the rest pj_wdl. For "2", star1 and star2 get pj_dl and star3 to star5 get
     * pj_wdl. A null score throws a NullPointerException, and an unlisted value changes no star.
     */
    private void bindSite(Site site,SiteHolder holder){
        switch (site.getScore())  //评分
        {
            case "0":
                holder.star1.setImageResource(R.mipmap.pj_wdl);
                holder.star2.setImageResource(R.mipmap.pj_wdl);
                holder.star3.setImageResource(R.mipmap.pj_wdl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;

            case "1":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_wdl);
                holder.star3.setImageResource(R.mipmap.pj_wdl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;

            case "2":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_wdl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;

            case "3":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;

            case "4":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_dl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;

            case "5":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_dl);
                holder.star5.setImageResource(R.mipmap.pj_dl);
                break;

            default:
                break;
        }
    }
}
