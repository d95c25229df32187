/*
 * Mirrors the JSON of a trip list as nested read-only beans with getters only. A single trip is
 * reached as getResult().getDrivingRecordsHistoryDto().get(i).getList().get(j), and today's totals
 * as getResult().getTodayData().getProperties(). Every leaf value is a String, so callers parse
 * numbers and times themselves. Any object or list along these paths is null when the data did not
 * set it.
 */
package com.allavan.crmclientapp.android.modules.xcjl.model.entity;

import java.util.List;

/**
 * One page of vehicle/trip-list: the trips of that page, today's totals and whether more pages
 * follow.
 */
public class DrivingDto {

    /**
     * Status code kept as text.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DrivingRecordsHistoryDtoBean> drivingRecordsHistoryDto;
        private TodayDataBean todayData;
        /**
         * A primitive, so it reads false rather than null when the field was never set.
         */
        private boolean hasNext;

        public List<DrivingRecordsHistoryDtoBean> getDrivingRecordsHistoryDto() {
            return drivingRecordsHistoryDto;
        }

        public TodayDataBean getTodayData() {
            return todayData;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public static class TodayDataBean {
            /**
             * Today's figures sit one level down under properties; both getTodayData() and
             * getProperties() can return null.
             */
            private PropertiesBean properties;

            public PropertiesBean getProperties() {
                return properties;
            }

            public static class PropertiesBean {
                /**
                 * All of today's totals, mileage included, are kept as unparsed strings.
                 */
                private String mileage;
                private String allfuelConsumed;
                private String averageSpeed;
                private String fuelConsumed;
                private String alltime;

                public String getMileage() {
                    return mileage;
                }

                public String getAllfuelConsumed() {
                    return allfuelConsumed;
                }

                public String getAverageSpeed() {
                    return averageSpeed;
                }

                public String getFuelConsumed() {
                    return fuelConsumed;
                }

                public String getAlltime() {
                    return alltime;
                }
            }
        }

        public static class DrivingRecordsHistoryDtoBean {
            /**
             * Holds a group of trips; each element of this list is one trip.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One trip: its start and end points and its figures.
             */
            public static class ListBean {
                private GeometryBean geometry;
                private PropertiesBean properties;

                public GeometryBean getGeometry() {
                    return geometry;
                }

                public PropertiesBean getProperties() {
                    return properties;
                }

                public static class GeometryBean {
                    /**
                     * Only the address of each point is kept in this bean; no coordinate values
                     * are modelled.
                     */
                    private List<NewCoordinatesBean> newCoordinates;

                    public List<NewCoordinatesBean> getNewCoordinates() {
                        return newCoordinates;
                    }

                    public static class NewCoordinatesBean {
                        private String address;

                        public String getAddress() {
                            return address;
                        }
                    }
                }

                /**
                 * Shares its simple name with the today-totals PropertiesBean but is a separate
                 * class with other fields, so refer to the right nested one.
                 */
                public static class PropertiesBean {
                    /**
                     * Start and end times are strings in whatever format the data uses.
                     */
                    private String startTime;
                    private String endTime;
                    private String averageSpeed;
                    private String mileage;

                    public String getStartTime() {
                        return startTime;
                    }

                    public String getEndTime() {
                        return endTime;
                    }

                    public String getAverageSpeed() {
                        return averageSpeed;
                    }

                    public String getMileage() {
                        return mileage;
                    }
                }
            }
        }
    }
}
