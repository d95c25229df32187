package com.allavan.crmclientapp.android.modules.banner.model.entity;

import java.util.List;

/**
 * The home page data: weather, nearest site, activities and the next appointment.
 */
public class MainBackVO {
    private Weather weather;
    private Site site;
    private List<activictVo> activict;
    private Appointment appointment;

    public Weather getWeather() {
        return weather;
    }

    public Site getSite() {
        return site;
    }

    public List<activictVo> getActivict() {
        return activict;
    }

    public Appointment getAppointment() {
        return appointment;
    }
}
