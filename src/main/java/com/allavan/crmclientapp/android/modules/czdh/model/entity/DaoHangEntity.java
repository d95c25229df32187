package com.allavan.crmclientapp.android.modules.czdh.model.entity;

/**
 * The travel mode picked on the car navigation map: "1" bus, "2" drive, "3" walk, "4" ride.
 */
public class DaoHangEntity {

    private String type_go;

    public String getType_go() {
        return type_go;
    }

    public void setType_go(String type_go) {
        this.type_go = type_go;
    }
}
