package com.allavan.crmclientapp.android.modules.nearby.bean;

/**
 * Answer of vehicle/locate-car: the car's last reported position.
 */
public class vehLocationVo {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private PositionBean position;

        public PositionBean getPosition() {
            return position;
        }
    }

    public static class PositionBean {

        private String latitude;
        private String longitude;
        private String address;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }
    }
}
