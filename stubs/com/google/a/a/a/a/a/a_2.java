// Stand-in for the desugar runtime ThrowableExtension (obfuscated com.google.a.a.a.a.a.a_2).
package com.google.a.a.a.a.a;

public class a_2 {

    /** printStackTrace */
    public static void b(Throwable throwable) {
        throwable.printStackTrace();
    }
}
