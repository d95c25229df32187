package com.allavan.crmclientapp.android.modules.wdac.model.entity;

/**
 * One maintenance record of a car, as listed by BaoYangListActivity.
 */
public class MaintainDto {

    private String id;

    private String siteName;

    private String description;

    /**
     * "yyyy-MM-dd HH:mm:ss"; MaintainAdapter shows its first 10 characters.
     */
    private String maintainDate;

    public String getId() {
        return id;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDescription() {
        return description;
    }

    public String getMaintainDate() {
        return maintainDate;
    }
}
