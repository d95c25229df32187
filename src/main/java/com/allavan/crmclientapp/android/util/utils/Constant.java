/*
 * Holds the string keys and int codes that screens must agree on to store preferences, pass
 * extras, return activity results and log analytics events. It also holds the settings of the push
 * notification channel.
 */
package com.allavan.crmclientapp.android.util.utils;

/**
 * Keys, request/result codes and event ids shared between screens.
 */
public class Constant {

    // Preference keys
    public static final String KEY_CLIENTID = "key_clientid";
    /**
     * Saved values are looked up by these exact strings, so changing one leaves profile data saved
     * earlier unreadable.
     */
    public static final String USERINFO_REALNAME = "userinfo_realname";
    public static final String USERINFO_PHONE = "userinfo_phone";
    public static final String USERINFO_NICKNAME = "userinfo_nickname";
    public static final String USERINFO_SEX = "userinfo_sex";
    public static final String USERINFO_BIRTHDAY = "userinfo_birthday";
    public static final String USERINFO_PIC_URL = "userinfo_pic_url";
    public static final String USERINFO_PROVINCE = "userinfo_province";
    public static final String USERINFO_CITY = "userinfo_city";
    public static final String USERINFO_ADDRESS = "userinfo_address";
    public static final String USERINFO_AUTOGRAPH = "userinfo_autograph";

    // Intent and bundle extras
    public static final String CAR_NAME_KEY = "car_name_key";
    /**
     * Sender and receiver must use the same key; with a mismatch the extra is missing and no error
     * is raised.
     */
    public static final String CAR_TYPE_KEY = "car_type_key";
    public static final String CAR_VIN_KEY = "car_vin_key";
    public static final String CONTACTS_NAME_KEY = "contacts_name_key";
    public static final String CONTACTS_PHONE_KEY = "contacts_phone_key";
    public static final String CONTACTS_PHONE_ID_KEY = "contacts_phone_id_key";
    public static final String PICK_DATE_KEY = "pick_date_key";
    public static final String PICK_HOUR_KEY = "pick_hour_key";
    public static final String PICK_PRODUCT_KEY = "pick_product_key";
    public static final String CHANGE_PRODUCT_KEY = "change_product_key";

    // Request codes (apart from the literal 17-32 used by the booking screens)
    public static final int GOTO_MYCAR = 40;
    /**
     * Each code must differ from every other request code the same activity uses, or
     * onActivityResult cannot tell the results apart.
     */
    public static final int GOTO_ADD_CONTATS = 41;
    public static final int UPDATE_PWD_REQUESTCODE = 42;
    public static final int UPDATE_PHONE_REQUESTCODE = 43;

    // Result codes
    public static final int CERTIFICATION_SUCCESS = 50;
    /**
     * Compared in onActivityResult against the result code the opened screen set.
     */
    public static final int UPDATE_PWD_RESULT_CODE = 51;
    public static final int UPDATE_PHONE_RESULT_CODE = 52;

    // Analytics events and their login-type values
    public static final String MOBUSERLOGIN = "user_login";
    public static final String MOBUSERREGIST = "user_regist";
    public static final String MOBACTIVE = "active";
    public static final String MOBRESCUEORDERTRACK = "rescue_order_track";
    public static final String MOBRESERVATIONORDERTRACK = "reservation_order_track";
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_USERNAME = "login_username";
    public static final String LOGIN_NOMAL = "normal";
    public static final String LOGIN_WEBSITE = "website";
    public static final String LOGIN_TOKEN = "token";

    // Push notification channel (Android 8 and later)
    public static final String NOTIFICATION_CHANNEL_ID = "crm_push";
    /**
     * The system tells channels apart by their id, so a new id makes a new channel and the user's
     * settings for the old one no longer apply. The name and description are the texts the system
     * settings show.
     */
    public static final String NOTIFICATION_CHANNEL_NAME = "消息通知";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "推送的预约、救援和活动消息";
}
