/*
 * Callback interface that receives an int check, a list position and an isTerChoose flag.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

public interface ChangeProductOnclick {
    void changeProduct(int check, int position, boolean isTerChoose);
}
