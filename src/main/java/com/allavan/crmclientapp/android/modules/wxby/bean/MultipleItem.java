/*
 * Represents one row of a multi-type list. getItemType returns the type given to the constructor,
 * which is one of the SINGLE_SELECTION, MULTIPLE_CHOICES or DESCRIBE_TITLE constants, and the
 * adapter uses it to choose a layout. Each row also carries a checked flag, a title text and an
 * optional ProductsBean. The class implements Serializable, so serializing it also serializes the
 * attached ProductsBean.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultipleItem implements MultiItemEntity,Serializable {

    //单选
    public static final int SINGLE_SELECTION = 1;
    //多选
    public static final int MULTIPLE_CHOICES = 2;
    //描述的title
    public static final int DESCRIBE_TITLE = 3;

    /**
     * Set only by the constructor and never changed afterwards, so a row keeps its layout type for
     * its whole life.
     */
    private int itemType;

    private boolean isChecked = false;

    /**
     * Starts as an empty string, so getTitleText returns null only if null is passed to
     * setTitleText.
     */
    private String titleText = "";

    public ProductsBean productsBean;
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public ProductsBean getProductsBean() {
        return productsBean;
    }

    public void setProductsBean(ProductsBean productsBean) {

        this.productsBean = productsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
