package com.allavan.crmclientapp.android.modules.czdh.model.entity;

import com.amap.api.services.core.PoiItem;

/**
 * A POI search result with its collected mark in the list.
 */
public class MyPoiItem {

    private PoiItem poiItem;
    private boolean checked;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
