package com.allavan.crmclientapp.android.modules.sz.bean;

/**
 * 关于页面条目：名称、内容，以及按内容区分的条目类型（0 文本，1 邮箱，2 电话）
 */
public class AboutBean {
    private String codeName;
    private String codeValue;
    private int itemType;

    public String getCodeName() {
        return codeName;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
