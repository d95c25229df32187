// Stand-in for fastjson JSONObject (obfuscated com.alibaba.a.e): hands on to com.alibaba.fastjson.JSONObject.
package com.alibaba.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class e {

    private final JSONObject object;

    private e(JSONObject object) {
        this.object = object;
    }

    /** parseObject */
    public static e b(String text) {
        return new e(JSON.parseObject(text));
    }

    /** toJSONString */
    public String a() {
        return object.toJSONString();
    }
}
