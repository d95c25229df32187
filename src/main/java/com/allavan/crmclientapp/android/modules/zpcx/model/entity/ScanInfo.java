/*
 * Plain data holder for the result of a scan lookup: four string fields with getters and setters,
 * filled from the service response and read by callers. No field is validated or defaulted, so
 * each stays null until set.
 */
package com.allavan.crmclientapp.android.modules.zpcx.model.entity;

public class ScanInfo {

    private String order_id;
    private String order_row;
    private String sparepart_label_id;
    private String upOper2;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_row() {
        return order_row;
    }

    public void setOrder_row(String order_row) {
        this.order_row = order_row;
    }

    public String getSparepart_label_id() {
        return sparepart_label_id;
    }

    public void setSparepart_label_id(String sparepart_label_id) {
        this.sparepart_label_id = sparepart_label_id;
    }

    public String getUpOper2() {
        return upOper2;
    }

    public void setUpOper2(String upOper2) {
        this.upOper2 = upOper2;
    }
}
