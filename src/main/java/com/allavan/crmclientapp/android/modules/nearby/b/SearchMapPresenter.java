/*
 * Declares a presenter bound to SearchMapActivity that adds no members of its own.
 */
package com.allavan.crmclientapp.android.modules.nearby.b;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.modules.nearby.activity.SearchMapActivity;

public class SearchMapPresenter extends h<SearchMapActivity> {

}
