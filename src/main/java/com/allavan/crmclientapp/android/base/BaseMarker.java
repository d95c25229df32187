/*
 * Declares an empty public class with no fields or methods.
 */
package com.allavan.crmclientapp.android.base;

public class BaseMarker  {
}
