// Stand-in for fastjson @JSONField (obfuscated com.alibaba.a.a.b_2); b() is the JSON name.
package com.alibaba.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    String b();
}
