package com.allavan.crmclientapp.android.modules.nearby.bean;

/**
 * The entries of the "appMapCollection" list sent to map/cancel-collection.
 */
public class DeleteCollectionBean {

    public static class AppMapCollectionBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
