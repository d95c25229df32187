package com.allavan.crmclientapp.android.modules.nearby.bean;

/**
 * Answer of map/query-collection: result is "0" when the coordinate is not collected, otherwise
 * "id#poiName".
 */
public class QueryCollectionBean {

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
