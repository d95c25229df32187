package com.allavan.crmclientapp.android.modules.t_nearby.bean;

import java.util.List;

/**
 * Answer of map/t-collection-list: one page of collected places and the home and company places.
 */
public class CollectionPageBean {

    private String code;
    private String message;
    private CollectionGroup result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CollectionGroup getResult() {
        return result;
    }

    public static class CollectionGroup {

        private List<CollectionLocation> collectionList;
        private List<CollectionItem> homeCompanyList;

        public List<CollectionLocation> getCollectionList() {
            return collectionList;
        }

        public List<CollectionItem> getHomeCompanyList() {
            return homeCompanyList;
        }

        /**
         * A collected place: phone is its name, city its address, remark its category name, type
         * its POI type code, status its POI id and province its telephone.
         */
        public static class CollectionLocation {

            private String id;
            private String phone;
            private String city;
            private String remark;
            private String type;
            private String status;
            private String province;
            private double latitude;
            private double longitude;
            /** Checked for deletion in edit mode. */
            private boolean enabled;
            /** Collected until it is removed. */
            private boolean visible = true;

            public String getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getCity() {
                return city;
            }

            public String getRemark() {
                return remark;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getProvince() {
                return province;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }
        }

        /**
         * The home (url "1") or company (url "2") place: createBy is its name, updateBy its
         * longitude, remark its latitude, phone its telephone, type its address and tag its
         * category name.
         */
        public static class CollectionItem {

            private String id;
            private String createBy;
            private String updateBy;
            private String remark;
            private String phone;
            private String type;
            private String tag;
            private String url;

            public String getId() {
                return id;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getRemark() {
                return remark;
            }

            public String getPhone() {
                return phone;
            }

            public String getType() {
                return type;
            }

            public String getTag() {
                return tag;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
