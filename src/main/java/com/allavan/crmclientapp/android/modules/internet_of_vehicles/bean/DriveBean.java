/*
 * Wraps the statistics in a nested result that has getters only. getResult gives null when the
 * answer carried no result, so callers must check it before reading any figure.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

/**
 * Driving statistics of vehicle/drive-data for one week or month. Every figure is text as sent.
 */
public class DriveBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Holds nine figures, none with a setter; any figure missing from the answer stays null.
     */
    public static class ResultBean {
        /**
         * The event counts are Strings like the rest, so summing or comparing them needs parsing
         * and a null check first.
         */
        private String harshDecelerationTimes;
        private String harshAccelerationTimes;
        private String harshTurnTimes;
        private String mileage;
        private String avgSpeed;
        private String allmintues;
        private String averageFuelConsumed;
        private String autoBrakeTimes;
        private String driverAttentionTimes;

        public String getHarshDecelerationTimes() {
            return harshDecelerationTimes;
        }

        public String getHarshAccelerationTimes() {
            return harshAccelerationTimes;
        }

        public String getHarshTurnTimes() {
            return harshTurnTimes;
        }

        public String getMileage() {
            return mileage;
        }

        public String getAvgSpeed() {
            return avgSpeed;
        }

        public String getAllmintues() {
            return allmintues;
        }

        public String getAverageFuelConsumed() {
            return averageFuelConsumed;
        }

        public String getAutoBrakeTimes() {
            return autoBrakeTimes;
        }

        public String getDriverAttentionTimes() {
            return driverAttentionTimes;
        }
    }
}
