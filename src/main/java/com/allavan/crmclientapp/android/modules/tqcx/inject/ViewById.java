/*
 * Marks a field to be filled by ViewInjector with the view whose resource id is viewId.
 */
package com.allavan.crmclientapp.android.modules.tqcx.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})//只能用于字段
@Retention(RetentionPolicy.RUNTIME)//表示需要在运行时去动态获取注解信息
public @interface ViewById {
    int viewId();
}
