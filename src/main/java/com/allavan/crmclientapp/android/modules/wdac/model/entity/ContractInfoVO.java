/*
 * Read-only holder for a contract's type, status, begin and end times and site name, all kept as
 * the strings received. With no setters, its fields are filled only by deserialisation, and
 * Serializable lets it travel in an Intent or Bundle.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.entity;

import java.io.Serializable;

/**
 * The contract part of ContractVO, as wdac_Activity shows it in the contract popup.
 */
public class ContractInfoVO implements Serializable {

    private String contractType;

    private String contractStatus;

    private String contractBeginTime;

    private String contractEndTime;

    private String siteName;

    public String getContractType() {
        return contractType;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getSiteName() {
        return siteName;
    }
}
