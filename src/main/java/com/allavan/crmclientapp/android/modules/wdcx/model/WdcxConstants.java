/*
 * Holds two shared constants: a string extra key and an integer map type.
 */
package com.allavan.crmclientapp.android.modules.wdcx.model;

public class WdcxConstants {

    public static final String BACK_TO_MAP_LIST_KEY = "backto_map_list_key";

    public static final int MAP_TYPE = 6;

}
