package com.allavan.crmclientapp.android.data.entity;

/**
 * Envelope of every backend answer. Code "00000" means success; result carries the payload.
 */
public class CuscResult<T> {
    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
