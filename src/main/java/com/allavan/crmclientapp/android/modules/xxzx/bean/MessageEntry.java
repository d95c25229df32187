/*
 * Declares an empty serializable type with no fields or behavior of its own.
 */
package com.allavan.crmclientapp.android.modules.xxzx.bean;

import java.io.Serializable;

public class MessageEntry implements Serializable{

}
