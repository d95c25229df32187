package com.allavan.crmclientapp.android.modules.nearby.bean;

import java.util.List;

/**
 * Answer of map/collection-list (one page of the user's collected places) and of
 * map/cancel-collection.
 */
public class CollectionBean {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String poiName;
        private String poiAddress;
        /** "lat,lng" */
        private String poiCoordinate;
        private String poiCategory;
        private String poiCategoryName;
        /** Checked for deletion in edit mode. */
        private boolean checked;
        /** Every listed place is collected until it is removed. */
        private boolean collectionChecked = true;

        public String getId() {
            return id;
        }

        public String getPoiName() {
            return poiName;
        }

        public String getPoiAddress() {
            return poiAddress;
        }

        public String getPoiCoordinate() {
            return poiCoordinate;
        }

        public String getPoiCategory() {
            return poiCategory;
        }

        public String getPoiCategoryName() {
            return poiCategoryName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isCollectionChecked() {
            return collectionChecked;
        }

        public void setCollectionChecked(boolean collectionChecked) {
            this.collectionChecked = collectionChecked;
        }
    }
}
