/*
 * Maps a weather description to a small icon resource through a fixed table that is filled once
 * when the class loads. Lookups need the exact text, so any text not in the table, including null,
 * falls back to the default icon.
 */
package com.allavan.crmclientapp.android.util.utils;

import com.allavan.crmclientapp.android.R;

import java.util.HashMap;
import java.util.Map;

public class WeatherUtil {

    /**
     * Written only in the static initializer and only read afterwards.
     */
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        ICONS.put("晴", R.mipmap.small_taiyang);
        ICONS.put("多云", R.mipmap.small_duoyun);
        ICONS.put("大雪", R.mipmap.small_daxue);
        ICONS.put("大雨", R.mipmap.small_dayu);
        ICONS.put("多云转小雨", R.mipmap.small_duoyunzhuanxiaoyu);
        ICONS.put("雷阵雨", R.mipmap.small_leizhenyu);
        ICONS.put("晴转多云", R.mipmap.small_qingzhuanduoyun2);
        ICONS.put("多云转晴", R.mipmap.small_duoyunzhuanqing);
        ICONS.put("小雪", R.mipmap.small_xiaoxue);
        ICONS.put("雨夹雪", R.mipmap.small_yujiaxue);
        ICONS.put("雨转小雪", R.mipmap.small_yuzhuanxiaoxue);
        ICONS.put("中雨", R.mipmap.small_zhongyu);
        ICONS.put("小雨", R.mipmap.small_zhongyu);
        ICONS.put("雷阵雨加风", R.mipmap.small_leizhenyujiafeng);
    }

    /**
     * The icon of a weather text, as in the forecast list; other texts get the cloudy icon.
     */
    public static int weatherToImage2(String weather) {
        // Needs an exact string match, so a known phrase with extra spaces or other wording gets
        // the fallback icon. For example, "雷阵雨" gives small_leizhenyu, while an unlisted text
        // gives small_duoyun.
        Integer icon = ICONS.get(weather);
        return icon != null ? icon : R.mipmap.small_duoyun;
    }
}
