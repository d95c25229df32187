/*
 * Declares the fields of a rescue site record: identity, names, address, coordinates, phone lines,
 * country, province and city IDs and names, distance, score, status flags, contact data and check
 * information.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

import java.util.Date;

/**
 * @desc: 获取救援站点信息类
 */

public class SiteInfo {
        private String id;
        private String corpname;
        private String corpaddress;
        /**
         * lng here and lat further down together give the site's location, both kept as text.
         */
        private String lng;
        /**
         * The sale start, service start and check time are Date objects, while coordinates,
         * distance and score stay strings.
         */
        private Date saleStartDate;
        private Date serviceStartDate;
        private String siteAbbreviationName;
        private String serviceHotline;
        private String servicerescuePhone;
        private String siteName;
        private String countryId;
        private String countryName;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String lat;
        private String distance;
        private String score;

        private String siteNo;        //站点编号
        private String recordStatus;    //站点状态
        private String exclusiveFlag;    //救援合作标识
        private Date operateCheckDate; //核查时间
        private String siteEmail;       //站点邮箱
        private String fax;            //传真
        private String saleHotline;     //销售热线
        private String userId;            //操作人ID
}
