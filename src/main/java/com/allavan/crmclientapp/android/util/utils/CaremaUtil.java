/*
 * Declares an empty class with no fields or methods.
 */
package com.allavan.crmclientapp.android.util.utils;

public class CaremaUtil{
}
