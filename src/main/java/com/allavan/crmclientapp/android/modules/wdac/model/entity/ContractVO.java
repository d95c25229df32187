/*
 * Holds a contract lookup result in three parts: contract info, a list of ServiceListVO entries
 * and service package info. Each part is read and replaced whole through plain accessors and stays
 * null until set.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.entity;

import java.io.Serializable;
import java.util.List;

public class ContractVO implements Serializable{

    private ContractInfoVO ContractInfo;

    private List<ServiceListVO> ServiceList;

    private ServicePackageInfoVO ServicePackageInfo;

    public ContractInfoVO getContractInfo() {
        return ContractInfo;
    }

    public void setContractInfo(ContractInfoVO contractInfo) {
        // The parameter differs from the field only in letter case, so this assignment writes the
        // field without needing this.
        ContractInfo = contractInfo;
    }

    public List<ServiceListVO> getServiceList() {
        return ServiceList;
    }

    public void setServiceList(List<ServiceListVO> serviceList) {
        ServiceList = serviceList;
    }

    public ServicePackageInfoVO getServicePackageInfo() {
        return ServicePackageInfo;
    }

    public void setServicePackageInfo(ServicePackageInfoVO servicePackageInfo) {
        ServicePackageInfo = servicePackageInfo;
    }
}
