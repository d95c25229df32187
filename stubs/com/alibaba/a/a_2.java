// Stand-in for fastjson JSON (obfuscated com.alibaba.a.a_2): hands on to com.alibaba.fastjson.JSON.
package com.alibaba.a;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class a_2 {

    /** toJSONString */
    public static String a(Object object) {
        return JSON.toJSONString(object);
    }

    /** parseArray */
    public static <T> List<T> b(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
