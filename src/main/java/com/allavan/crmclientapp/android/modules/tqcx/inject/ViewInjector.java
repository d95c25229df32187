/*
 * Fills annotated fields with views by reflection. injectActivity takes the activity's window
 * decor view as the search root and hands it to injectFields, which looks up each ViewById field's
 * id in that view and assigns the result.
 */
package com.allavan.crmclientapp.android.modules.tqcx.inject;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class ViewInjector {
    public static void injectActivity(Activity activity) {
        // Content views are found only after setContentView has inflated them; before that
        // findViewById yields null and the field stays null.
        View decorView = activity.getWindow().getDecorView();//Window代表一个Android中的窗口，Window对View进行管理
        injectFields(activity, decorView);
    }

    public static void injectFields(Object object, View view) {
        // Only fields declared by the runtime class itself are seen, so fields inherited from a
        // superclass are not injected.
        Field[] fields = object.getClass().getDeclaredFields();//获取当前运行类声明的所有属性
        if (fields == null || fields.length <= 0) return;//如果没有任何属性,直接结束方法

        //遍历所有属性
        for (Field field : fields) {
            try {
                field.setAccessible(true);//设置true表示反射使用时的合法访问检查可以取消。
                // A field that is already non-null is left untouched, so calling this twice does
                // not replace views.
                if (field.get(object) != null) continue;//属性已有值则跳过

                ViewById annotation = field.getAnnotation(ViewById.class);//获取属性上的注解
                if (annotation != null) {
                    //查找view并赋值给属性
                    field.set(object, view.findViewById(annotation.viewId()));
                }
            } catch (Exception e) {
                // A failure on one field, such as a view of an incompatible type, is printed and
                // the loop goes on to the next field.
                e.printStackTrace();
            }
        }
    }


}
