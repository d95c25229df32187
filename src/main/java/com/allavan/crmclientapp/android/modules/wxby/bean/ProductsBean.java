/*
 * Models a maintenance item and the products that can fill it as a Serializable tree, so the item
 * and its nested product list can be written as one object graph by Java serialization. The nested
 * product bean is also Serializable, as every element that serialization reaches must be. Both
 * levels carry a checkStatus flag for selection. The item has setters for most fields so a caller
 * can build or edit one, while a product is read-only apart from projectName and checkStatus.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A maintenance item (project) with the products that can fill it.
 */
public class ProductsBean implements Serializable {

    private String id;
    private String name;
    private String kml;
    private String timeCycle;
    private String remond;
    private int type;
    /**
     * A count set by callers; nothing here ties it to the size of productpramVOS.
     */
    private int groupItemNum;
    /**
     * Starts false and only changes through setCheckStatus.
     */
    private boolean checkStatus;
    private List<ProductpramVOSBean> productpramVOS;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKml() {
        return kml;
    }

    public void setKml(String kml) {
        this.kml = kml;
    }

    /**
     * timeCycle has a getter only, so nothing in this class changes it after the object is built.
     */
    public String getTimeCycle() {
        return timeCycle;
    }

    public String getRemond() {
        return remond;
    }

    public void setRemond(String remond) {
        this.remond = remond;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupItemNum() {
        return groupItemNum;
    }

    public void setGroupItemNum(int groupItemNum) {
        this.groupItemNum = groupItemNum;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public List<ProductpramVOSBean> getProductpramVOS() {
        return productpramVOS;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getProductpramVOS.
     */
    public void setProductpramVOS(List<ProductpramVOSBean> productpramVOS) {
        this.productpramVOS = productpramVOS;
    }

    /**
     * One product of an item.
     */
    public static class ProductpramVOSBean implements Serializable {

        private String id;
        private String typeId;
        private String name;
        private String projectName;
        private String label;
        /**
         * Price kept as text; parse it before any arithmetic.
         */
        private String price;
        private boolean checkStatus;

        public String getId() {
            return id;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        /**
         * The only product field besides checkStatus that a caller can change after the product is
         * built.
         */
        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public boolean isCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(boolean checkStatus) {
            this.checkStatus = checkStatus;
        }
    }
}
