// Stand-in for ORMLite @DatabaseField (obfuscated com.j256.ormlite.c.e); a() is the column name, g() marks the id.
package com.j256.ormlite.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface e {
    String a();

    boolean g() default false;
}
