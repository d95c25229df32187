/*
 * Holds the car home answer: scores, maintenance figures and address as Strings, plus banner
 * pictures and the user's vehicles as nested lists, all read through getters.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Car home data of vehicle/car-home-data. The result is handed to InternetOfVehiclesFragment
 * through a Bundle, so it and its items are Serializable.
 */
public class HomeCarDataBean {

    /**
     * The outer class is not Serializable; only the result is, and the result is the part passed
     * in the Bundle.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String activite;
        private String wifi;
        private String score;
        private String maintenanceMileage;
        private String maintenanceDay;
        private String address;
        /**
         * Java serialization also needs the list objects themselves to be serializable, as
         * ArrayList is. Either list can be null when the answer lacks it.
         */
        private List<NtspAppBannersBean> ntspAppBanners;
        private List<VehinfosBean> vehinfos;

        public String getActivite() {
            return activite;
        }

        public String getWifi() {
            return wifi;
        }

        public String getScore() {
            return score;
        }

        public String getMaintenanceMileage() {
            return maintenanceMileage;
        }

        public String getMaintenanceDay() {
            return maintenanceDay;
        }

        public String getAddress() {
            return address;
        }

        public List<NtspAppBannersBean> getNtspAppBanners() {
            return ntspAppBanners;
        }

        public List<VehinfosBean> getVehinfos() {
            return vehinfos;
        }

        public static class NtspAppBannersBean implements Serializable {
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }

        /**
         * checked is the only field with a setter and is false by default, so a list can mark
         * vehicles without changing the received data.
         */
        public static class VehinfosBean implements Serializable {
            private String vin;
            private String plateNumber;
            private boolean checked;

            public String getVin() {
                return vin;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
