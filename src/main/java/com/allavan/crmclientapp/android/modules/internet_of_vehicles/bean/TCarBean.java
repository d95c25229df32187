/*
 * Holds a code, a message and a list of cars. Each car's fields are read-only Strings except
 * checked, which is false until set and carries the selection in a list.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

import java.util.List;

/**
 * The user's cars, as vehicle/car-list and authentication/realName-certification answer.
 */
public class TCarBean {

    private String code;
    private String message;
    /**
     * This is null when the answer has no result, so check it before iterating.
     */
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
        private String vin;
        private String plateNumber;
        private String carBasicName;
        private String pic;
        private String vehicleState;
        private String tState;
        private boolean checked;

        public String getVin() {
            return vin;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getCarBasicName() {
            return carBasicName;
        }

        public String getPic() {
            return pic;
        }

        public String getVehicleState() {
            return vehicleState;
        }

        /**
         * The getter name keeps the field's lowercase t, giving gettState.
         */
        public String gettState() {
            return tState;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
