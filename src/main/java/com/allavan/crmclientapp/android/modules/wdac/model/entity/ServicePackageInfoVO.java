package com.allavan.crmclientapp.android.modules.wdac.model.entity;

import java.io.Serializable;

/**
 * The service package part of ContractVO, as wdac_Activity shows it in the contract popup.
 */
public class ServicePackageInfoVO implements Serializable {

    private String name;

    private String isValid;

    private String packNum;

    public String getName() {
        return name;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getPackNum() {
        return packNum;
    }
}
