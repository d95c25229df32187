/*
 * Read-only holder of the starting booking data: vehicle identifiers and contact name and phone at
 * the top level, with the bound site nested in UnionSitesBean.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

/**
 * What the booking screen starts from: the default car, contact and bound site.
 */
public class ReservationBean {

    private String vin;
    private String plnumber;
    private String carLcdv;
    private String name;
    private String phone;
    /**
     * Null when no site data was set, so check it before calling getSiteNo or getSiteName.
     */
    private UnionSitesBean unionSites;

    public String getVin() {
        return vin;
    }

    public String getPlnumber() {
        return plnumber;
    }

    public String getCarLcdv() {
        return carLcdv;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public UnionSitesBean getUnionSites() {
        return unionSites;
    }

    public static class UnionSitesBean {

        private String siteNo;
        private String siteName;

        public String getSiteNo() {
            return siteNo;
        }

        public String getSiteName() {
            return siteName;
        }
    }
}
