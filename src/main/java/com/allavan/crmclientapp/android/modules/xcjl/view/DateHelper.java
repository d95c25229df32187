/*
 * Computes the moment one day before now and returns it as Date.toString text.
 */
package com.allavan.crmclientapp.android.modules.xcjl.view;

import java.util.Calendar;

public class DateHelper {

    public String getYesterdayDate(){
        Calendar cal = Calendar.getInstance();//获取当前日期
        cal.add(Calendar.DATE, -1);//设置为前一天
        return cal.getTime().toString();
    }

}
