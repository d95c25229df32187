package com.allavan.crmclientapp.android.modules.czdh.model.entity;

import com.amap.api.services.core.PoiItem;

/**
 * A POI search result with its collected mark in the list, and the collection id that marked it.
 */
public class MyPoiItem {

    private PoiItem poiItem;
    private boolean checked;
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
