/*
 * Feeds a list of daily forecasts to an AdapterView, one cell per ForecastInfo, showing the
 * weekday, month/day, weather text and icon, the day and night temperatures and the wind
 * direction. getView inflates the cell layout only when it is not given a recycled view. It caches
 * the child views in a WeatherViewHolder stored as the view's tag, then fills every field from the
 * entry at that position. The list is held by reference, so the adapter shows whatever it contains
 * the next time views are requested.
 */
package com.allavan.crmclientapp.android.modules.tqcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.ForecastInfo;
import com.allavan.crmclientapp.android.util.utils.DateUtils;

import java.util.List;

public class WeatherForecastAdapter extends BaseAdapter{
    /**
     * May be null. getCount then reports zero rows, so getView is not called for any position.
     */
    List<ForecastInfo> forecasts;
    Context context;
    LayoutInflater inflater;
    public WeatherForecastAdapter(List<ForecastInfo> forecasts, Context context){
        this.forecasts = forecasts;
        this.context = context;
        // The inflater is created once from the given context and reused for every cell.
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return forecasts==null?0:forecasts.size();
    }

    @Override
    public Object getItem(int position) {
        return forecasts==null?null:forecasts.get(position);
    }
    @Override
    public long getItemId(int position) { return position; }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is used only when a new view is inflated. For a recycled view it is
        // replaced by the holder saved in that view's tag.
        WeatherViewHolder holder = new WeatherViewHolder();
        if(convertView==null){
            // Inflated with a null parent, so the root's layout params come from the AdapterView
            // rather than from the parent.
            convertView = inflater.inflate(R.layout.item_gridview_weather,null);
            holder.weekText = (TextView) convertView.findViewById(R.id.tv_week_bottom);
            holder.dayText = (TextView) convertView.findViewById(R.id.tv_day_bottom);
            holder.weatherText = (TextView) convertView.findViewById(R.id.tv_weather_bottom);
            holder.weatherIcon = (ImageView) convertView.findViewById(R.id.img_weather_bottom);
            holder.highTempText = (TextView) convertView.findViewById(R.id.tv_gaowenwen_bottom);
            holder.lowTempText = (TextView) convertView.findViewById(R.id.tv_diwenwen_bottom);
            holder.windText = (TextView) convertView.findViewById(R.id.tv_fengxiang_bottom);
            convertView.setTag(holder);
        }else{
            holder = (WeatherViewHolder) convertView.getTag();
        }
        ForecastInfo info = forecasts.get(position);
        holder.weekText.setText(DateUtils.getWeekday(info.getForcastDate()));
        holder.weekText.setTag(position);
        // The forecast date must have at least 8 characters, or substring throws. Characters 4–5
        // and 6–7 become the text, e.g. "ABCD1234" gives "12/34".
        holder.dayText.setText(info.getForcastDate().substring(4,6)+"/"+info.getForcastDate().substring(6,8));
        holder.dayText.setTag(position);
        holder.weatherText.setText(info.getDayWeatherPhenomena());
        holder.weatherText.setTag(position);
        // The degree sign is appended to whatever text the temperature getter returns, with no
        // unit conversion.
        holder.highTempText.setText(info.getDayCTemperature()+"°");
        holder.highTempText.setTag(position);
        holder.lowTempText.setText(info.getNightCTemperature()+"°");
        holder.lowTempText.setTag(position);
        holder.windText.setText(info.getDayWindDirection());
        holder.windText.setTag(position);
        // The icon is chosen by exact string match on the day phenomena text, so compound phrases
        // such as 晴转多云 match only their own branch. The text must be non-null because equals is
        // called on it. Every branch sets an image, so a recycled cell never keeps a stale icon.
        if(info.getDayWeatherPhenomena().equals("晴")){
            holder.weatherIcon.setImageResource(R.mipmap.small_taiyang);
        }else if(info.getDayWeatherPhenomena().equals("多云")){
            holder.weatherIcon.setImageResource(R.mipmap.small_duoyun);
        }else if(info.getDayWeatherPhenomena().equals("大雪")){
            holder.weatherIcon.setImageResource(R.mipmap.small_daxue);
        }else if(info.getDayWeatherPhenomena().equals("大雨")){
            holder.weatherIcon.setImageResource(R.mipmap.small_dayu);
        }else if(info.getDayWeatherPhenomena().equals("多云转小雨")){
            holder.weatherIcon.setImageResource(R.mipmap.small_duoyunzhuanxiaoyu);
        }else if(info.getDayWeatherPhenomena().equals("雷阵雨")){
            holder.weatherIcon.setImageResource(R.mipmap.small_leizhenyu);
        }else if(info.getDayWeatherPhenomena().equals("晴转多云")){
            holder.weatherIcon.setImageResource(R.mipmap.small_qingzhuanduoyun2);
        }else if(info.getDayWeatherPhenomena().equals("多云转晴")){
            holder.weatherIcon.setImageResource(R.mipmap.small_duoyunzhuanqing);
        }else if(info.getDayWeatherPhenomena().equals("小雪")){
            holder.weatherIcon.setImageResource(R.mipmap.small_xiaoxue);
        }else if(info.getDayWeatherPhenomena().equals("雨夹雪")){
            holder.weatherIcon.setImageResource(R.mipmap.small_yujiaxue);
        }else if(info.getDayWeatherPhenomena().equals("雨转小雪")){
            holder.weatherIcon.setImageResource(R.mipmap.small_yuzhuanxiaoxue);
        }else if(info.getDayWeatherPhenomena().equals("中雨")){
            holder.weatherIcon.setImageResource(R.mipmap.small_zhongyu);
        }else if(info.getDayWeatherPhenomena().equals("小雨")){
            holder.weatherIcon.setImageResource(R.mipmap.small_zhongyu);
        }else if(info.getDayWeatherPhenomena().equals("雷阵雨加风")){
            holder.weatherIcon.setImageResource(R.mipmap.small_leizhenyujiafeng);
        }else{
            holder.weatherIcon.setImageResource(R.mipmap.small_duoyun);
        }
        return convertView;
    }
    /**
     * Caches the seven child views of one cell, so findViewById runs only when that cell is first
     * inflated, not on every scroll.
     */
    class WeatherViewHolder{
        private TextView weekText;   //周几
        private TextView dayText;     //日期
        private TextView weatherText;
        private ImageView weatherIcon;
        private TextView highTempText;
        private TextView lowTempText;
        private TextView windText;

    }
}
