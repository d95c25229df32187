// Stand-in for ORMLite @DatabaseTable (obfuscated com.j256.ormlite.h.a_2); a() is the table name.
package com.j256.ormlite.h;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface a_2 {
    String a();
}
