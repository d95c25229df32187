package com.allavan.crmclientapp.android.modules.nearby.bean;

/**
 * Answer of map/add-collection: result is the new collection's id.
 */
public class AddCollectionBean {

    private String code;
    private String message;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
